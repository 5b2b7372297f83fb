// Stand-in for the game engine: bitmap texture atlas.
package org.andengine.opengl.c.a.a;

import org.andengine.opengl.c.TextureManager;

public class a_2 {
    private final TextureManager manager;

    public a_2(TextureManager manager, int width, int height, org.andengine.opengl.c.f options) {
        this.manager = manager;
    }

    /** Load. */
    public void f() {
        manager.a(this);
    }

    /** Unload. */
    public void j() {
        manager.unload(this);
    }
}
