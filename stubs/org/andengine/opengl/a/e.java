// Stand-in for the game engine: font interface.
package org.andengine.opengl.a;

public interface e {
    float getSize();
}
