// Stand-in for the game engine: menu item.
package org.andengine.c.b.b.b;

public interface b extends org.andengine.c.b.d, org.andengine.c.c_2 {
    /** Item id. */
    int e();

    /** Selected. */
    void c();

    /** Unselected. */
    void d();
}
