// Stand-in for the game engine: font factory.
package org.andengine.opengl.a;

import android.content.res.AssetManager;

import java.io.IOException;

public final class b {
    private b() {
    }

    /** Opens the font asset (missing: IllegalArgumentException). */
    public static a_2 a(FontManager manager, org.andengine.opengl.c.a.a.a_2 atlas, AssetManager assets, String path,
            int size, boolean antiAlias, int color) {
        try {
            assets.open(path).close();
        } catch (IOException ex) {
            throw new IllegalArgumentException("font asset missing: " + path, ex);
        }
        return new a_2(size);
    }
}
