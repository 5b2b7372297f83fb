// Stand-in for the game engine: button click listener.
package org.andengine.c.d;

public interface e {
    void a(d button, float localX, float localY);
}
