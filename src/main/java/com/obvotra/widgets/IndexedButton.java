/*
 * Menu item with a numeric id, a stored colour and a text label. c() moves the label by 5 on both
 * axes after a(1), and d() restores it after a(0). b() re-applies the constructor's colour after
 * super.b().
 */
package com.obvotra.widgets;

import org.andengine.c.e.b_2;
import org.andengine.opengl.a.a_2;
import org.andengine.opengl.d.e;

public class IndexedButton extends org.andengine.c.b.b.b.a {
    private float labelX = 0;
    private float labelY = 0;
    private org.andengine.e.d.a color = org.andengine.e.d.a.a;
    private b_2 label;
    public IndexedButton(int pIndex, org.andengine.opengl.c.c.c pBackgroundTextureRegion, e pVertexBufferObjectManager,String text, a_2 pFont, org.andengine.e.d.a pColor) {
        super(pIndex, pBackgroundTextureRegion, pVertexBufferObjectManager);
        color = pColor;
        this.a(pColor);
        label = new b_2(0, 0, pFont, text, pVertexBufferObjectManager);
        // Centre the label on the button
        labelX = (this.i() - label.i()) / 2;
        labelY = (this.f() - label.f()) / 2;
        label.a_(labelX, labelY);
        this.b(label);
    }
    @Override
    public void a() {
        // label is nulled here, and c() and d() check for null, so both still run after a().
        if (label != null) {
            label.x();
            label.a();
            label = null;
        }
        super.a();
    }
    @Override
    public void b() {
        super.b();
        this.a(color);
    }
    @Override
    public void c() {
        // Pressed state: shift the label
        this.a(1);
        if (label != null) {
            label.b(labelX + 5f);
            label.c(labelY + 5f);
        }
        super.c();
    }
    @Override
    public void d() {
        this.a(0);
        if (label != null) {
            label.b(labelX);
            label.c(labelY);
        }
        super.d();
    }
}
