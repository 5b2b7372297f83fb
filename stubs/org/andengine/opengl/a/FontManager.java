// Stand-in for the game engine: font manager.
package org.andengine.opengl.a;

public class FontManager {
}
