/*
 * Builds an about screen: a backdrop sprite carrying an "About" heading, a multi-line credits text
 * and a Close button. createScene first passes BackgroundHolder's scene to this.a(...).
 * loadResources has to run before createScene, because createScene reads the background region's
 * b() and c() to place the backdrop and the button; in the other order that field is still null.
 * Pressing Close reaches the click handler, which returns the player through
 * BaseGameActivity.showMenu().
 */
package com.obvotra.games.matching;

import com.obvotra.games.matching.graphics.BackgroundHolder;
import com.obvotra.games.matching.graphics.ButtonTextures;
import com.obvotra.widgets.LabeledButton;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.c.a.a.b;

public class AboutScene extends org.andengine.c.b.e implements org.andengine.c.d.e {
    private static org.andengine.c.e.b_2 aboutText, creditsText;
    private org.andengine.c.d.h menu;
    private org.andengine.opengl.c.a.a.a_2 atlas;
    private org.andengine.opengl.c.c.d background;
    LabeledButton closeButton;
    @Override
    public void b() {
    }
    @Override
    public void a(org.andengine.c.d.d pButton,float pTouchAreaLocalX, float pTouchAreaLocalY) {
        BaseGameActivity.getInstance().showMenu();
    }
    protected void loadResources() {
        b.a("gfx/");
        atlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance().getTextureManager(), 512, 512, org.andengine.opengl.c.f.i);
        background  = b.a(atlas, BaseGameActivity.getInstance(), "bg_menu_large.png", 0, 0);
        atlas.f();
    }
    protected void createScene() {
        this.a(BackgroundHolder.getInstance().getScene());
        // Example: a camera width of 800 and a region b() of 400 give x = 400 - 200 = 200. y is
        // worked out the same way from the camera height and c().
        float x = (BaseGameActivity.getCameraWidth() / 2 - background.b() / 2);
        float y = (BaseGameActivity.getCameraHeight() / 2 - background.c() / 2);
        menu = new CreditsBackdrop(this, x, y, background, BaseGameActivity.getInstance().getVertexBufferObjectManager());
        menu.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.a(BaseGameActivity.getInstance().textColor);
        this.b((org.andengine.c.c_2) menu);
        aboutText = new org.andengine.c.e.b_2(0, 20, BaseGameActivity.getInstance().getLargeFont(), "About",  BaseGameActivity.getInstance().getVertexBufferObjectManager());
        aboutText.b(BaseGameActivity.getCameraWidth() / 2 - aboutText.i() / 2);
        menu.b(aboutText);
	creditsText= new org.andengine.c.e.b_2(0, 70, BaseGameActivity.getInstance().getSmallFont(), "Developer: Jordan Example\nImages: Jordan Example\nor free for public domain.\n\nMusic: Kevin Macleod (incompetech.com)\nLicensed under Creative Commons:\nBy Attribution 3.0\nhttp://creativecommons.org/licenses/by/3.0/",  BaseGameActivity.getInstance().getVertexBufferObjectManager());
	creditsText.b(BaseGameActivity.getCameraWidth() / 2 - creditsText.i() / 2);
	menu.b(creditsText);
	// The button's y is 15 above the backdrop's c() less the button region's c(). For example, 400
	// and 60 give y = 400 - 60 - 15 = 325.
	closeButton = new LabeledButton(0, background.c() - ButtonTextures.getInstance().getButtonRegion().c() - 15,  ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), this, "Close", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor);
        closeButton.b((menu.i() / 2) - (closeButton.i() / 2));
        menu.b(closeButton);
        this.a((org.andengine.c.b.d) closeButton);
        this.a(BaseGameActivity.getInstance());
	}
}
