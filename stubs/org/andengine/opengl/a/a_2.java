// Stand-in for the game engine: font (only its size).
package org.andengine.opengl.a;

public class a_2 implements e {
    private final float size;

    a_2(float size) {
        this.size = size;
    }

    @Override
    public float getSize() {
        return size;
    }

    /** Load: nothing to upload here. */
    public void d() {
    }
}
