// Stand-in for the game engine: tiled texture region; b() and c() give one tile's size.
package org.andengine.opengl.c.c;

/**
 * Has no tile count or current tile index.
 */
public class f extends d implements c {
    public f(String path, float tileWidth, float tileHeight) {
        super(path, tileWidth, tileHeight);
    }
}
