/*
 * Singleton menu that offers three difficulty items and starts a game with the chosen one. The
 * private constructor passes the engine's f() to b(...), loads the small menu background into a
 * 512x512 atlas and then builds the items, so getInstance() returns an already built scene. A
 * pressed item's id goes straight to GameScene.startGame.
 */
package com.obvotra.games.matching;

import com.obvotra.games.matching.graphics.ButtonTextures;
import com.obvotra.widgets.IndexedButton;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.c.a.a.b;

public class DifficultyScene extends org.andengine.c.b.b.a_2 implements org.andengine.c.b.b.b_2 {
    private static DifficultyScene instance;
    private org.andengine.c.d.h menu;
    private org.andengine.opengl.c.a.a.a_2 atlas;
    private org.andengine.opengl.c.c.d backgroundTexture;
    private org.andengine.c.e.b_2 title;
    private DifficultyScene() {
        b(BaseGameActivity.getInstance().getEngine().f());
        b.a("gfx/");
        atlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance().getTextureManager(), 512, 512, org.andengine.opengl.c.f.i);
        backgroundTexture = b.a(atlas, BaseGameActivity.getInstance(), "bg_menu_small.png", 0, 0);
        atlas.f();
        // This must follow the texture load above, because createScene reads backgroundTexture's
        // b() and c() to place the backdrop.
        createScene();
    }
    public static DifficultyScene getInstance() {
        if (instance == null) {
            instance = new DifficultyScene();
        }
        return instance;
    }
    @Override
    public boolean a(org.andengine.c.b.b.a_2 pMenuScene, org.andengine.c.b.b.b.b pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
        // Item ids 0-2 are the difficulty levels
        if (pMenuItem.e() < 3) {
            GameScene.getInstance().startGame(pMenuItem.e());
        }
        return false;
    }
    @Override
    public void b() {
        super.b();
    }
    protected void createScene() {
        this.a(false);
        float x = (BaseGameActivity.getCameraWidth() / 2 - backgroundTexture.b() / 2);
        float y = (BaseGameActivity.getCameraHeight() / 2 - backgroundTexture.c() / 2);
        menu = new DifficultyBackdrop(this, x, y, backgroundTexture, BaseGameActivity.getInstance().getVertexBufferObjectManager());
        menu.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.a(BaseGameActivity.getInstance().textColor);
        this.b((org.andengine.c.c_2) menu);
        title = new org.andengine.c.e.b_2(0, 20, BaseGameActivity.getInstance().getMediumFont(), "Select Difficulty",  BaseGameActivity.getInstance().getVertexBufferObjectManager());
        title.b((menu.i() / 2) - (title.i() / 2));
        menu.b(title);
        // The ids given here (0, 1, 2) are the values the handler forwards, so their order decides
        // which label maps to which startGame argument.
        this.a(new IndexedButton(0, ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Easy", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor));
        this.a(new IndexedButton(1, ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Medium", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor));
        this.a(new IndexedButton(2, ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Hard", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor));
        this.i();
        // The scene registers itself as its own item listener, which is how presses reach the
        // handler above.
        this.a((org.andengine.c.b.b.b_2) this);
    }
}
