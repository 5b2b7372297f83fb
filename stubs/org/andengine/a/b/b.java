// Stand-in for the game engine: music factory.
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public final class b {
    private static String base = "";

    private b() {
    }

    public static void a(String basePath) {
        base = basePath;
    }

    /** Opens the asset base+name (missing: IOException) and registers the track with the manager. */
    public static a_2 a(MusicManager manager, Context context, String name) throws IOException {
        String path = base + name;
        context.getAssets().open(path).close();
        a_2 music = new a_2(path);
        manager.add(music);
        return music;
    }
}
