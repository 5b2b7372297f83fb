// Stand-in for the game engine: sound factory.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public final class b {
    private static String base = "";

    private b() {
    }

    public static void a(String basePath) {
        base = basePath;
    }

    /** Opens the asset base+name (missing: IOException). */
    public static a_2 a(SoundManager manager, Context context, String name) throws IOException {
        String path = base + name;
        // Only checks that the asset opens; AndEngine loads it into the manager's SoundPool.
        context.getAssets().open(path).close();
        return new a_2(manager, path);
    }
}
