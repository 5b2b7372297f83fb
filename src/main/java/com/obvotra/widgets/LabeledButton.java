/*
 * Clickable sprite with a text label kept at its middle, a stored colour and a stored font. Touch
 * handling shifts the label by 5 on both axes on ACTION_DOWN and back on ACTION_UP, then defers to
 * the superclass. setText swaps the label text and recomputes its offset, and recreates the label
 * if a() had dropped it.
 */
package com.obvotra.widgets;

import android.view.MotionEvent;

import org.andengine.c.d.d;
import org.andengine.c.e.b_2;
import org.andengine.opengl.a.a_2;
import org.andengine.opengl.d.e;

public class LabeledButton extends d {
    private a_2 font;
    private float labelX = 0;
    private float labelY = 0;
    /**
     * Checked before any touch handling. While it is true, touches return false and never reach
     * the superclass.
     */
    private boolean disabled = false;
    private org.andengine.e.d.a color = org.andengine.e.d.a.a;
    private b_2 label;
    public LabeledButton(float pX, float pY, org.andengine.opengl.c.c.c pBackgroundTextureRegion, e pVertexBufferObjectManager,
                         org.andengine.c.d.e pOnClickListener, String text, a_2 pFont, org.andengine.e.d.a pColor) {
        super(pX, pY, pBackgroundTextureRegion, pVertexBufferObjectManager, pOnClickListener);
        color = pColor;
        this.a(color);
        label = new b_2(0, 0, pFont, text, pVertexBufferObjectManager);
        // Centre the label on the button
        labelX = (this.i() - label.i()) / 2;
        labelY = (this.f() - label.f()) / 2;
        label.a_(labelX, labelY);
        font = pFont;
        this.b(label);
    }
    @Override
    public void a() {
        if (label != null) {
            label.x();
            label.a();
            label = null;
        }
        super.a();
    }
    public void setText(String text) {
        this.setText(text, null);
    }
    /**
     * A null pFont keeps the stored font. While no font is stored, the text is not
     * changed. After the text changes, the label is re-centred from its new size.
     */
    public void setText(String text, a_2 pFont) {
        if (pFont != null) {
            font = pFont;
        }
        if (font != null) {
            if (label == null) {
                // This branch is reached after a() nulled the label. A new label is built with m()
                // as its last argument and attached again.
                label = new b_2(0, 0, font, text, m());
                this.b(label);
            } else {
                label.a(text);
            }
            // Example: a button i() of 200 and a new label i() of 150 give labelX = 25.
            labelX = (this.i() - label.i()) / 2;
            labelY = (this.f() - label.f()) / 2;
            label.a_(labelX, labelY);
        }
    }
    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        boolean retvalue = false;
        if (!disabled) {
            // The label shifts while pressed
            if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
                if (label != null) {
                    label.b(labelX + 5f);
                    label.c(labelY + 5f);
                }
            } else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
                if (label != null) {
                    label.b(labelX);
                    label.c(labelY);
                }
            }
            retvalue = super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
        return retvalue;
    }
    @Override
    public void b() {
        super.b();
        // Re-applies the constructor's colour after super.b().
        this.a(color);
    }
}
