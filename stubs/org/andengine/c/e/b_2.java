// Stand-in for the game engine: text, measured from its font's size.
package org.andengine.c.e;

import org.andengine.c.Shape;

public class b_2 extends Shape {
    private final org.andengine.opengl.a.e font;
    private String text;

    public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, org.andengine.opengl.d.e vertexBuffers) {
        super(x, y, 0, 0, vertexBuffers);
        this.font = font;
        a(String.valueOf(text));
    }

    /** Sets the text; the size is the longest line at 0.6 x font size a character, 1.2 x font size a line. */
    public void a(String text) {
        // Any length fits here; AndEngine's text throws OutOfCharactersException beyond the length
        // it was built with.
        this.text = text;
        String[] lines = text.split("\n", -1);
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        setSize(longest * font.getSize() * 0.6f, lines.length * font.getSize() * 1.2f);
    }

    @Override
    protected void a_(org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera) {
        glState.print("  text \"" + text.replace("\n", "\\n") + "\"" + place());
    }
}
