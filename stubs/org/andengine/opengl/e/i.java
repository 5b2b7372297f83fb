// Stand-in for the game engine: render view; gives touches to the engine and draws frames as text.
package org.andengine.opengl.e;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.b.Engine;

/**
 * A plain View, where AndEngine's RenderSurfaceView is a GLSurfaceView that draws with OpenGL ES.
 */
public class i extends View {
    private Engine engine;

    public i(Context context) {
        super(context);
    }

    /** Keeps the engine to draw and to give touches to. */
    public void a(Engine engine, org.andengine.d.a.h activity) {
        // The activity argument is ignored, and no GL renderer is installed.
        this.engine = engine;
    }

    public Engine getEngine() {
        return engine;
    }

    /** Maps the view's pixels to camera units (as is while the view has no size). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (engine == null) {
            return false;
        }
        org.andengine.b.a.a_2 camera = engine.f();
        float x = getWidth() == 0 ? event.getX() : event.getX() * camera.getWidth() / getWidth();
        float y = getHeight() == 0 ? event.getY() : event.getY() * camera.getHeight() / getHeight();
        engine.touch(new org.andengine.input.a.a_2(event.getActionMasked(), x, y));
        return true;
    }

    /** The current scene and its child scenes as text, one line per visible entity in draw order. */
    public String drawFrame() {
        org.andengine.opengl.util.e glState = new org.andengine.opengl.util.e();
        org.andengine.c.b.e scene = engine.d();
        if (scene != null) {
            scene.render(glState, engine.f());
        }
        return glState.toString();
    }
}
