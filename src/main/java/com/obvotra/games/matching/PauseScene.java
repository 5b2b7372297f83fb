/*
 * Singleton pause menu with Continue, Restart, Settings and Main Menu items, loaded and built
 * lazily. Two flags guard these steps. createScene loads resources first if needed and builds only
 * once. destroyScene tears the items down but keeps the atlas. The a() override tears down, frees
 * the atlas and clears the singleton, so the next getInstance() starts afresh. Each item's id
 * picks a branch in the click handler.
 */
package com.obvotra.games.matching;

import com.obvotra.games.matching.graphics.ButtonTextures;
import com.obvotra.widgets.IndexedButton;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.b.b.b.b;

public class PauseScene extends org.andengine.c.b.b.a_2 implements org.andengine.c.b.b.b_2 {
    private static PauseScene instance;
    private org.andengine.opengl.c.c.d backgroundTexture;
    private org.andengine.c.d.h menu;
    private b continueButton, restartButton, mainMenuButton;
    protected org.andengine.opengl.c.c.f buttonRegion;
    private org.andengine.opengl.c.a.a.a_2 atlas;
    private org.andengine.c.e.b_2 title;
    private boolean loaded = false;
    private boolean built = false;
    private PauseScene() {
        // loaded is still false when the constructor runs, so b(...) receives the engine's f() on
        // every construction.
        if (!loaded) {
            b(BaseGameActivity.getInstance().getEngine().f());
        }
    }
    public static PauseScene getInstance() {
        if (instance == null) {
            instance = new PauseScene();
        }
        return instance;
    }
    @Override
    public void a() {
        destroyScene();
        if (loaded) {
            buttonRegion = null;
            atlas.j();
            atlas = null;
            loaded = false;
        }
        super.a();
        instance = null;
    }
    @Override
    public boolean a(org.andengine.c.b.b.a_2 pMenuScene, b pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        switch(pMenuItem.e()) {
        case 0:
            BaseGameActivity.getInstance().resumeGame();
            b();
            return true;
        case 1:
            // Restart stops the running game before the activity restarts it. Main Menu also stops
            // it before showing the menu and unloading GameScene.
            GameScene.getInstance().stopGame();
            BaseGameActivity.getInstance().restartGame();
            b();
            return true;
        case 2:
            BaseGameActivity.getInstance().showOptions(instance);
            return true;
        case 3:
            GameScene.getInstance().stopGame();
            BaseGameActivity.getInstance().showMenu();
            GameScene.getInstance().unloadScene();
            return true;
        default:
            return false;
        }
    }
    protected void loadResources() {
        org.andengine.opengl.c.a.a.b.a("gfx/");
        atlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance().getTextureManager(), 512, 512, org.andengine.opengl.c.f.i);
        
        backgroundTexture = org.andengine.opengl.c.a.a.b.a(atlas, BaseGameActivity.getInstance(), "bg_menu_medium.png", 0, 0);
        atlas.f();
        buttonRegion = ButtonTextures.getInstance().getButtonRegion();
        loaded = true;
    }
    protected void createScene() {
        if (!built) {
            if (!loaded) {
                loadResources();
            }
            float x = (BaseGameActivity.getCameraWidth() / 2 - backgroundTexture.b() / 2);
            // This is 10 less than the midpoint formula gives. For example, a camera height of 480
            // and c() of 300 give 240 - 150 - 10 = 80.
            float y = (BaseGameActivity.getCameraHeight() / 2 - backgroundTexture.c() / 2) - 10;
            menu = new PauseBackdrop(this, x, y, backgroundTexture, BaseGameActivity.getInstance().getVertexBufferObjectManager());
            menu.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            menu.a(BaseGameActivity.getInstance().textColor);

            this.b((org.andengine.c.c_2) menu);
            title = new org.andengine.c.e.b_2(0, 20, BaseGameActivity.getInstance().getLargeFont(), "Paused",  BaseGameActivity.getInstance().getVertexBufferObjectManager());
            title.b((menu.i() / 2) - (title.i() / 2));
            menu.b(title);
            continueButton = new IndexedButton(0, buttonRegion, BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Continue", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor);
            this.a(continueButton);

            restartButton = new IndexedButton(1, buttonRegion, BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Restart", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor);
            this.a(restartButton);
            // Settings, id 2, is not kept in a field, so only the three stored items are nulled in
            // destroyScene.
            this.a(new IndexedButton(2, buttonRegion, BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Settings", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor));
            
            mainMenuButton = new IndexedButton(3, buttonRegion, BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Main Menu", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor);
            this.a(mainMenuButton);
            this.a(false);
            
            this.i();
            this.a((org.andengine.c.b.b.b_2) this);
            built = true;
            }
        }
    public void destroyScene() {
        if (built) {
            menu.x();
            menu = null;
            // g() runs after menu.x(). loaded stays true, so the next createScene rebuilds from
            // the same atlas without loading again.
            g();
            continueButton = null;
            restartButton = null;
            mainMenuButton = null;
            built = false;
        }
        }
}
