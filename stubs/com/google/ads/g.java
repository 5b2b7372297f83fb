// Stand-in for the second ad SDK's ad size.
package com.google.ads;

public class g {
    /** The standard banner. */
    public static final g b = new g(320, 50);

    public final int width;
    public final int height;

    g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
