// Stand-in for the game engine: touch area.
package org.andengine.c.b;

public interface d {
    /** A touch on the area, with its place in the area's own units; true ends the dispatch. */
    boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
