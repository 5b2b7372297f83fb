// Stand-in for the game engine: buildable bitmap texture atlas.
package org.andengine.opengl.c.a.a;

import org.andengine.opengl.c.TextureManager;

public class c extends a_2 {
    public c(TextureManager manager, int width, int height, org.andengine.opengl.c.f options) {
        super(manager, width, height, options);
    }

    /** Build: the regions need no packing here. */
    public void a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f {
    }
}
