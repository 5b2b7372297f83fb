// Stand-in for the game engine: entity interface.
package org.andengine.c;

public interface c_2 {
    void a_(float x, float y);

    void b(float x);

    void c(float y);

    /** Detaches from the parent. */
    void x();
}
