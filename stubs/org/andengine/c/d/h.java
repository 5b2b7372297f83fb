// Stand-in for the game engine: sprite, sized by its texture region; a tiled region shows one tile.
package org.andengine.c.d;

import org.andengine.c.Shape;

public class h extends Shape {
    private final org.andengine.opengl.c.c.b region;
    private int tile;

    public h(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBuffers) {
        super(x, y, region.b(), region.c(), vertexBuffers);
        this.region = region;
    }

    /** Shows the tile with this index. */
    public void a(int tile) {
        this.tile = tile;
    }

    @Override
    protected void a_(org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera) {
        String shown = region instanceof org.andengine.opengl.c.c.c ? " tile " + tile : "";
        glState.print("  image " + region.getPath() + shown + place());
    }
}
