// Stand-in for the game engine: scene (children over a background, touch areas, update handlers, child scene).
package org.andengine.c.b;

import java.util.ArrayList;

import org.andengine.c.Entity;
import org.andengine.c.Shape;

public class e extends Entity {
    private final ArrayList<org.andengine.b.b.c> handlers = new ArrayList<>();
    private final ArrayList<d> areas = new ArrayList<>();
    private org.andengine.c.b.a.d background;
    private boolean backgroundEnabled = true;
    private e childScene;

    public e() {
        super(0, 0);
    }

    /** Sets the child scene, drawn over this one and offered touches first. */
    public void a(e scene) {
        childScene = scene;
    }

    public boolean G() {
        return childScene != null;
    }

    public e H() {
        return childScene;
    }

    public void I() {
        childScene = null;
    }

    public void a(d area) {
        areas.add(area);
    }

    public void b(d area) {
        areas.remove(area);
    }

    public void a(org.andengine.b.b.c handler) {
        handlers.add(handler);
    }

    public void b(org.andengine.b.b.c handler) {
        handlers.remove(handler);
    }

    public void a(org.andengine.c.b.a.d background) {
        this.background = background;
    }

    public void a(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }

    /** Reset: clears the child scene, then resets the children. */
    @Override
    public void b() {
        I();
        super.b();
    }

    @Override
    public void update(float seconds) {
        for (org.andengine.b.b.c handler : new ArrayList<>(handlers)) {
            handler.a(seconds);
        }
        super.update(seconds);
        e child = childScene;
        if (child != null) {
            child.update(seconds);
        }
    }

    @Override
    public void render(org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera) {
        glState.print("scene " + getClass().getSimpleName());
        if (backgroundEnabled && background != null) {
            background.render(glState, camera);
        }
        super.render(glState, camera);
        if (childScene != null) {
            childScene.render(glState, camera);
        }
    }

    /**
     * A touch in scene units: a child scene takes it; otherwise the touch areas get it, last
     * registered first, skipping hidden ones and those not under the point.
     */
    public boolean touch(org.andengine.input.a.a_2 event) {
        if (childScene != null) {
            return childScene.touch(event);
        }
        ArrayList<d> snapshot = new ArrayList<>(areas);
        for (int n = snapshot.size() - 1; n >= 0; n--) {
            Shape area = (Shape) snapshot.get(n);
            if (area.isShown() && area.contains(event.getX(), event.getY())) {
                float s = area.sceneScale();
                if (touchArea(area, event, (event.getX() - area.sceneX()) / s, (event.getY() - area.sceneY()) / s)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean touchArea(d area, org.andengine.input.a.a_2 event, float localX, float localY) {
        return area.a(event, localX, localY);
    }
}
