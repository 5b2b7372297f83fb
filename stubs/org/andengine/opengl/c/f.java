// Stand-in for the game engine: texture options.
package org.andengine.opengl.c;

/**
 * Carries no filter or wrap settings, unlike AndEngine's TextureOptions.
 */
public final class f {
    public static final f b = new f();
    public static final f f = new f();
    public static final f i = new f();

    private f() {
    }
}
