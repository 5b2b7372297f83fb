// Stand-in for the game engine: texture atlas build failure.
package org.andengine.opengl.c.a.b.a;

public class f extends Exception {
    public f(String message) {
        super(message);
    }
}
