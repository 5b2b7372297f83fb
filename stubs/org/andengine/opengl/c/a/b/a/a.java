// Stand-in for the game engine: texture atlas builder.
package org.andengine.opengl.c.a.b.a;

public class a {
    public a(int sourceSpacing, int sourcePadding, int targetSpacing) {
    }
}
