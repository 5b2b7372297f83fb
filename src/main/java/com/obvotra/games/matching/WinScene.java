/*
 * Singleton end-of-game menu with Play Again, Settings and Main Menu items plus a high-score text.
 * As in PauseScene, the loaded and built flags make the bodies of loadResources and createScene
 * run once. destroyScene undoes the build but keeps the atlas, and the a() override also frees the
 * atlas and clears the singleton. showNewHighScore and the b() override pass true and false,
 * respectively, to the high-score text's b(...).
 */
package com.obvotra.games.matching;

import com.obvotra.games.matching.graphics.ButtonTextures;
import com.obvotra.widgets.IndexedButton;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.b.b.b.b;

public class WinScene extends org.andengine.c.b.b.a_2 implements org.andengine.c.b.b.b_2 {
    /**
     * This field is static, so showNewHighScore and b() reach whichever text the latest
     * createScene made. Both check for null, because the field is unset before createScene and
     * after destroyScene.
     */
    private static org.andengine.c.e.b_2 newHighScoreText;
    private static WinScene instance;
    private org.andengine.c.d.h menu;
    private b playAgainButton, mainMenuButton;
    private org.andengine.opengl.c.a.a.a_2 atlas;
    private org.andengine.opengl.c.c.d backgroundTexture;
    private org.andengine.c.e.b_2 youWinText;
    private boolean loaded = false;
    private boolean built = false;
    private WinScene() {
        b(BaseGameActivity.getInstance().getEngine().f());
    }
    public static WinScene getInstance() {
        if (instance == null) {
            instance = new WinScene();
        }
        return instance;
    }
    @Override
    public void a() {
        destroyScene();
        if (loaded) {
            atlas.j();
            atlas = null;
            loaded = false;
        }
        super.a();
        instance = null;
    }
    @Override
    public boolean a(org.andengine.c.b.b.a_2 pMenuScene, b pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
        switch(pMenuItem.e()) {
        case 0:
            // restartGame() runs before b() resets this scene.
            BaseGameActivity.getInstance().restartGame();
            b();
            return true;
        case 1:
            BaseGameActivity.getInstance().showOptions(instance);
            return true;
        case 2:
            BaseGameActivity.getInstance().showMenu();
            GameScene.getInstance().unloadScene();
            return true;
        default:
            return false;
        }
    }
    @Override
    public void b() {
        super.b();
        // After super.b() the text gets b(false), while showNewHighScore passes true, so whichever
        // of the two ran last decides the flag.
        if (newHighScoreText != null) newHighScoreText.b(false);
    }
    /** Shows the "New High Score!" text; HighScoresScene's Close calls it after a saved score. */
    protected void showNewHighScore() {
        if (newHighScoreText != null) newHighScoreText.b(true);
    }
    protected void loadResources() {
        if (!loaded) {
            org.andengine.opengl.c.a.a.b.a("gfx/");
            atlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance().getTextureManager(), 512, 512, org.andengine.opengl.c.f.i);
            backgroundTexture = org.andengine.opengl.c.a.a.b.a(atlas, BaseGameActivity.getInstance(), "bg_menu_small.png", 0, 0);
            atlas.f();
            loaded = true;
        }
    }
    protected void createScene() {
        if (!built) {
            if (!loaded) loadResources();
            float x = (BaseGameActivity.getCameraWidth() / 2 - backgroundTexture.b() / 2);
            // This is 20 less than the midpoint formula gives. For example, a camera height of 480
            // and c() of 300 give 240 - 150 - 20 = 70.
            float y = (BaseGameActivity.getCameraHeight() / 2 - backgroundTexture.c() / 2) - 20;
            menu = new WinBackdrop(this, x, y, backgroundTexture, BaseGameActivity.getInstance().getVertexBufferObjectManager());
            menu.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            menu.a(BaseGameActivity.getInstance().textColor);
            this.b((org.andengine.c.c_2) menu);
            youWinText = new org.andengine.c.e.b_2(0, 20, BaseGameActivity.getInstance().getLargeFont(), "You Win!", BaseGameActivity.getInstance().getVertexBufferObjectManager());
            youWinText.b((menu.i() / 2) - (youWinText.i() / 2));
            menu.b(youWinText);
            playAgainButton = new IndexedButton(0, ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Play Again", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor);
            this.a(playAgainButton);
            // c(400f) follows this.a(playAgainButton), and mainMenuButton gets c(440f) the same
            // way; the Settings item gets no such call.
            playAgainButton.c(400f);
            this.a(new IndexedButton(1, ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Settings", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor));
            mainMenuButton = new IndexedButton(2, ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), "Main Menu", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor);
            this.a(mainMenuButton);
            mainMenuButton.c(440f);
            // Hidden until a new high score is reached
            newHighScoreText = new org.andengine.c.e.b_2(0, 370, BaseGameActivity.getInstance().getMediumFont(), "New High Score!", BaseGameActivity.getInstance().getVertexBufferObjectManager());
            // Unlike the menu children, this text goes to the scene itself and its x is based on
            // the camera width. For example, a width of 800 and a text i() of 300 give 250.
            newHighScoreText.b((BaseGameActivity.getCameraWidth() / 2) - (newHighScoreText.i() / 2));
            newHighScoreText.b(false);
            this.b((org.andengine.c.c_2) newHighScoreText);
            this.i();
            this.a(false);
            // Registering as listener is what routes item presses to the handler above.
            this.a((org.andengine.c.b.b.b_2) this);
            built = true;
        }
    }
    public void destroyScene() {
        if (built) {
            menu.x();
            menu = null;
            g();
            // Besides menu, the two stored buttons and the high-score text each get x(). loaded is
            // left as it is, so a rebuild skips loadResources.
            playAgainButton.x();
            playAgainButton = null;
            mainMenuButton.x();
            mainMenuButton = null;
            newHighScoreText.x();
            newHighScoreText = null;
            built = false;
        }
	}
}
