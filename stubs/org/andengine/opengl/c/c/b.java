// Stand-in for the game engine: texture region.
package org.andengine.opengl.c.c;

public interface b {
    float b();

    float c();

    /** Asset path of the image. */
    String getPath();
}
