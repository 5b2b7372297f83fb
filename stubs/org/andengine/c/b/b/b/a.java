// Stand-in for the game engine: sprite menu item with an id.
package org.andengine.c.b.b.b;

public class a extends org.andengine.c.d.h implements b {
    private final int id;

    public a(int id, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBuffers) {
        super(0, 0, region, vertexBuffers);
        this.id = id;
    }

    @Override
    public int e() {
        return id;
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
