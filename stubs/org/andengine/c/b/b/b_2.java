// Stand-in for the game engine: menu item click listener.
package org.andengine.c.b.b;

public interface b_2 {
    boolean a(a_2 menuScene, org.andengine.c.b.b.b.b item, float localX, float localY);
}
