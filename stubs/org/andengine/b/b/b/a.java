// Stand-in for the game engine: timer callback.
package org.andengine.b.b.b;

public interface a {
    void a(b timer);
}
