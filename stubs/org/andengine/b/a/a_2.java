// Stand-in for the game engine: camera.
package org.andengine.b.a;

public class a_2 {
    private final float width;
    private final float height;

    /**
     * x and y are dropped, unlike AndEngine's camera, which keeps them as its position.
     */
    public a_2(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
