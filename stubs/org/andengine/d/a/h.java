// Stand-in for the game engine: base game activity (builds the engine, its resources and first scene; runs it while resumed).
package org.andengine.d.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import org.andengine.a.b.MusicManager;
import org.andengine.b.Engine;
import org.andengine.opengl.a.FontManager;
import org.andengine.opengl.c.TextureManager;

public abstract class h extends Activity {
    public Engine v;
    public org.andengine.opengl.e.i w;

    /** Engine options. */
    public abstract org.andengine.b.c.b d();

    /** Creates the resources. */
    protected abstract void e();

    /** Creates the first scene. */
    protected abstract org.andengine.c.b.e f();

    /** Sets the content view; a render view that gets the engine makes the game start. */
    protected abstract void g();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v = new Engine(d());
        g();
        // Resources and the first scene are built at once in onCreate, and only if g() put a view
        // holding this engine into w; AndEngine builds them through callbacks when the GL surface
        // is created.
        if (w != null && w.getEngine() == v) {
            e();
            v.a(f());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        v.start();
    }

    @Override
    protected void onPause() {
        v.stop();
        super.onPause();
    }

    public Engine J() {
        return v;
    }

    public Engine getEngine() {
        return J();
    }

    public org.andengine.opengl.d.e K() {
        return v.getVertexBufferObjectManager();
    }

    public org.andengine.opengl.d.e getVertexBufferObjectManager() {
        return K();
    }

    public TextureManager L() {
        return v.i();
    }

    public TextureManager getTextureManager() {
        return L();
    }

    public FontManager M() {
        return v.getFontManager();
    }

    public MusicManager O() {
        return v.getMusicManager();
    }

    /** Layout params of the render view: fills the parent. */
    public ViewGroup.LayoutParams P() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Shows a toast on the UI thread. */
    public void a(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }
}
