// Stand-in for the game engine: entity (place relative to the parent, scale about the top-left corner, visibility, colour, children).
package org.andengine.c;

import java.util.ArrayList;

import org.andengine.b.a.a_2;
import org.andengine.opengl.util.e;

public class Entity implements c_2 {
    private float left;
    private float top;
    private float scale = 1;
    private boolean visible = true;
    private org.andengine.e.d.a color = org.andengine.e.d.a.a;
    private Entity parent;
    private final ArrayList<Entity> children = new ArrayList<>();

    public Entity(float x, float y) {
        left = x;
        top = y;
    }

    @Override
    public void a_(float x, float y) {
        left = x;
        top = y;
    }

    @Override
    public void b(float x) {
        left = x;
    }

    @Override
    public void c(float y) {
        top = y;
    }

    /**
     * Every entity here scales about its top-left corner; in AndEngine a sprite or text scales
     * about its centre by default.
     */
    public void d(float scale) {
        this.scale = scale;
    }

    public void b(boolean visible) {
        this.visible = visible;
    }

    public void a(org.andengine.e.d.a color) {
        this.color = color;
    }

    /** Attaches a child; an entity has at most one parent. */
    public void b(c_2 entity) {
        Entity child = (Entity) entity;
        if (child.parent != null) {
            throw new IllegalStateException(child + " already has a parent");
        }
        child.parent = this;
        children.add(child);
    }

    @Override
    public void x() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    /** Detaches all children. */
    public void y() {
        for (Entity child : children) {
            child.parent = null;
        }
        children.clear();
    }

    /** Dispose: nothing to free here. */
    public void a() {
    }

    /** Reset: visible, unscaled and white again, and the children reset too. */
    public void b() {
        visible = true;
        scale = 1;
        color = org.andengine.e.d.a.a;
        for (Entity child : new ArrayList<>(children)) {
            child.b();
        }
    }

    public void reset() {
        b();
    }

    public void dispose() {
        a();
    }

    public float sceneX() {
        return parent == null ? left : parent.sceneX() + left * parent.sceneScale();
    }

    public float sceneY() {
        return parent == null ? top : parent.sceneY() + top * parent.sceneScale();
    }

    public float sceneScale() {
        return parent == null ? scale : parent.sceneScale() * scale;
    }

    /** Visible itself and through all its parents. */
    public boolean isShown() {
        return visible && (parent == null || parent.isShown());
    }

    public void update(float seconds) {
        for (Entity child : new ArrayList<>(children)) {
            child.update(seconds);
        }
    }

    /** Draws itself through a_, then its children in attach order; an invisible entity hides its children. */
    public void render(e glState, a_2 camera) {
        if (!visible) {
            return;
        }
        a_(glState, camera);
        for (Entity child : children) {
            child.render(glState, camera);
        }
    }

    /** Draws this entity alone. */
    protected void a_(e glState, a_2 camera) {
    }
}
