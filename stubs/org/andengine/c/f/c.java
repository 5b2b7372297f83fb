// Stand-in for the game engine: frames-per-second logger (logs nothing here).
package org.andengine.c.f;

public class c implements org.andengine.b.b.c {
    @Override
    public void a(float seconds) {
    }

    @Override
    public void b() {
    }
}
