// Stand-in for the game engine: tiled texture region; its size is one tile's.
package org.andengine.opengl.c.c;

/**
 * Declares no tile methods, unlike AndEngine's ITiledTextureRegion.
 */
public interface c extends b {
}
