// Stand-in for the game engine: GL state; here it collects the lines of a text frame.
package org.andengine.opengl.util;

/**
 * Tracks no enabled GL flags or bound objects, unlike AndEngine's GLState.
 */
public class e {
    private final StringBuilder frame = new StringBuilder();

    /** Enable dithering: nothing to do here. */
    public void d() {
    }

    public void print(String line) {
        frame.append(line).append('\n');
    }

    @Override
    public String toString() {
        return frame.toString();
    }
}
