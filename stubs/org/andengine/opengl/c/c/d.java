// Stand-in for the game engine: texture region of a whole image.
package org.andengine.opengl.c.c;

/**
 * Holds only a path and a fixed size, whereas AndEngine's TextureRegion wraps a texture with its
 * coordinates.
 */
public class d implements b {
    private final String path;
    private final float width;
    private final float height;

    public d(String path, float width, float height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    @Override
    public float b() {
        return width;
    }

    @Override
    public float c() {
        return height;
    }

    @Override
    public String getPath() {
        return path;
    }
}
