// Stand-in for the game engine: menu scene (items in a column centred on the camera, click listener).
package org.andengine.c.b.b;

import java.util.ArrayList;

import org.andengine.c.Shape;

public class a_2 extends org.andengine.c.b.e {
    private static final float SPACING = 1;

    private final ArrayList<org.andengine.c.b.b.b.b> items = new ArrayList<>();
    private org.andengine.b.a.a_2 camera;
    private b_2 listener;
    private org.andengine.c.b.b.b.b selected;

    public void b(org.andengine.b.a.a_2 camera) {
        this.camera = camera;
    }

    /** Adds an item: a child and a touch area of this scene. */
    public void a(org.andengine.c.b.b.b.b item) {
        items.add(item);
        b((org.andengine.c.c_2) item);
        a((org.andengine.c.b.d) item);
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Lays the items out in a column centred on the camera. */
    public void i() {
        float height = -SPACING;
        for (org.andengine.c.b.b.b.b item : items) {
            height += ((Shape) item).f() + SPACING;
        }
        float y = (camera.getHeight() - height) / 2;
        for (org.andengine.c.b.b.b.b item : items) {
            Shape shape = (Shape) item;
            shape.a_((camera.getWidth() - shape.i()) / 2, y);
            y += shape.f() + SPACING;
        }
    }

    /** Removes all items. */
    public void g() {
        for (org.andengine.c.b.b.b.b item : items) {
            item.x();
            b((org.andengine.c.b.d) item);
        }
        items.clear();
        selected = null;
    }

    @Override
    public boolean touch(org.andengine.input.a.a_2 event) {
        boolean handled = super.touch(event);
        if (!handled && selected != null) {
            selected.d();
            selected = null;
        }
        return handled;
    }

    /** Down or move on an item selects it; up calls the listener and unselects it. */
    @Override
    protected boolean touchArea(org.andengine.c.b.d area, org.andengine.input.a.a_2 event, float localX, float localY) {
        if (!items.contains(area)) {
            return super.touchArea(area, event, localX, localY);
        }
        org.andengine.c.b.b.b.b item = (org.andengine.c.b.b.b.b) area;
        if (event.e() == 1) {
            boolean handled = listener != null && listener.a(this, item, localX, localY);
            item.d();
            selected = null;
            return handled;
        }
        if (selected != item) {
            if (selected != null) {
                selected.d();
            }
            selected = item;
            item.c();
        }
        return true;
    }
}
