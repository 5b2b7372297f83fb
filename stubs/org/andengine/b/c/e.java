// Stand-in for the game engine: screen orientation.
package org.andengine.b.c;

public enum e {
    PORTRAIT_FIXED
}
