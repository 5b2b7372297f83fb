// Stand-in for the game engine: touch event in camera units.
package org.andengine.input.a;

public class a_2 {
    private final int action;
    private final float x;
    private final float y;

    public a_2(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    /** Action: 0 down, 1 up, 2 move, 3 cancel. */
    public int e() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
