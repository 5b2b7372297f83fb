// Stand-in for the game engine: vertex buffer object manager.
package org.andengine.opengl.d;

/**
 * Empty here; AndEngine's VertexBufferObjectManager tracks and unloads buffer objects.
 */
public class e {
}
