// Stand-in for the game engine: device check.
package org.andengine;

import android.os.SystemProperties;

public final class a_2 {
    private a_2() {
    }

    /** Whether the device offers OpenGL ES 2, read from ro.opengles.version; a device that states no version counts as GLES 2. */
    public static boolean a() {
        return SystemProperties.getInt("ro.opengles.version", 0x20000) >= 0x20000;
    }
}
