// Stand-in for the game engine: texture manager, keeps the loaded atlases.
package org.andengine.opengl.c;

import java.util.HashSet;
import java.util.Set;

import org.andengine.opengl.c.a.a.a_2;

public class TextureManager {
    private final Set<a_2> loaded = new HashSet<>();

    /** Loads the atlas. */
    public void a(a_2 atlas) {
        loaded.add(atlas);
    }

    public void unload(a_2 atlas) {
        loaded.remove(atlas);
    }
}
