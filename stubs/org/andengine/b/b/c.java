// Stand-in for the game engine: update handler.
package org.andengine.b.b;

public interface c {
    /** Called each frame with the seconds elapsed. */
    void a(float seconds);

    /** Reset. */
    void b();
}
