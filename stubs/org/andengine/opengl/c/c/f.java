// Stand-in for the game engine: tiled texture region; b() and c() give one tile's size.
package org.andengine.opengl.c.c;

public class f implements c {
    private final String path;
    private final float tileWidth;
    private final float tileHeight;

    public f(String path, float tileWidth, float tileHeight) {
        this.path = path;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    @Override
    public float b() {
        return tileWidth;
    }

    @Override
    public float c() {
        return tileHeight;
    }

    @Override
    public String getPath() {
        return path;
    }
}
