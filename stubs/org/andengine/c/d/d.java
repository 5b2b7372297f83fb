// Stand-in for the game engine: button sprite (pressed tile while down, click on up).
package org.andengine.c.d;

public class d extends h {
    private e listener;
    private boolean pressed;

    public d(float x, float y, org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vertexBuffers) {
        super(x, y, region, vertexBuffers);
    }

    public d(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBuffers, e listener) {
        super(x, y, region, vertexBuffers);
        this.listener = listener;
    }

    public void a(e listener) {
        this.listener = listener;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
        // A cancel or a move off the button leaves it pressed here, while AndEngine's button goes
        // back to its normal state.
        if (event.e() == 0) {
            pressed = true;
            a(1);
        } else if (event.e() == 1 && pressed) {
            pressed = false;
            a(0);
            if (listener != null) {
                listener.a(this, localX, localY);
            }
        }
        return true;
    }
}
