// Stand-in for the game engine: colour.
package org.andengine.e.d;

public class a {
    public static final a a = new a(1, 1, 1);
    public static final a b_3 = new a(1, 0.84f, 0);
    public static final a c = new a(0, 0.39f, 0);
    public static final a e = new a(1, 0, 0);

    /**
     * Unlike AndEngine's Color, there is no alpha and there are no getters.
     */
    private final float red;
    private final float green;
    private final float blue;

    public a(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
