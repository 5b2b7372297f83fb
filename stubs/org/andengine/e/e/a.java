// Stand-in for the game engine: debug log.
package org.andengine.e.e;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void a(Throwable throwable) {
        Log.e("AndEngine", String.valueOf(throwable), throwable);
    }
}
