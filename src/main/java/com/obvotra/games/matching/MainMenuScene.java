/*
 * Singleton main menu. The constructor takes the shared background and button texture, and
 * buildScene adds the "?" info text, five indexed buttons and the sound and music toggles, then
 * passes itself to a() as the item handler. Item clicks are routed by index to the activity's
 * play, settings, high scores, more games and quit actions. b() attaches the toggles again each
 * time it runs.
 */
package com.obvotra.games.matching;

import com.obvotra.games.matching.graphics.BackgroundHolder;
import com.obvotra.games.matching.graphics.ButtonTextures;
import com.obvotra.widgets.IndexedButton;

public class MainMenuScene extends org.andengine.c.b.b.a_2 implements org.andengine.c.b.b.b_2 {
    public static MainMenuScene instance;
    protected org.andengine.opengl.c.c.f buttonRegion;
    private BackgroundHolder background;

    private MainMenuScene() {
        b(BaseGameActivity.getInstance().J().f());
        loadResources();
    }

    public static MainMenuScene getInstance() {
        if (instance == null) {
            instance = new MainMenuScene();
        }
        return instance;
    }

    @Override
    public void a() {
        y();
        g();
        super.a();
    }

    @Override
    public boolean a(org.andengine.c.b.b.a_2 pMenuScene, org.andengine.c.b.b.b.b pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        // Cases 0 to 4 match the indexes given to the IndexedButtons in buildScene; any other
        // value returns false.
        switch (pMenuItem.e()) {
            case 0:
                BaseGameActivity.getInstance().showGame();
                return true;
            case 1:
                BaseGameActivity.getInstance().showOptions(instance);
                return true;
            case 2:
                BaseGameActivity.getInstance().showHighScores();
                return true;
            case 3:
                BaseGameActivity.getInstance().openMarket();
                return true;
            case 4:
                // System.exit(0) then ends the process, so this return is not reached.
                BaseGameActivity.getInstance().finish();
                System.exit(0);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void b() {
        super.b();
        // The toggles are shared singletons that GameScene.createScene also attaches to its own
        // scene, so they are attached here again each time this scene's b() runs.
        SoundToggle.getInstance().attachTo(this);
        MusicToggle.getInstance().attachToScene(this);
    }

    protected void loadResources() {
        // This is the same gfx/ prefix call that GameScene and HighScoresScene make before taking
        // textures.
        org.andengine.opengl.c.a.a.b.a("gfx/");
        this.background = BackgroundHolder.getInstance();
        this.buttonRegion = ButtonTextures.getInstance().getButtonRegion();
    }

    protected void buildScene() {
        InfoText infoText = new InfoText(this, 5.0f, 5.0f, BaseGameActivity.getInstance().getInfoFont(), "?", BaseGameActivity.getInstance().K());
        // The info text goes to a() as a touch area and to b() as a child, as GameScene does with
        // each tile.
        a((org.andengine.c.b.d) infoText);
        b((org.andengine.c.c_2) infoText);
        a(this.background.getScene());
        // The first argument of each IndexedButton is the index that the switch in the click
        // handler reads.
        a(new IndexedButton(0, this.buttonRegion, BaseGameActivity.getInstance().K(), "Play", BaseGameActivity.getInstance().getFont(), BaseGameActivity.getInstance().bgColor));
        a(new IndexedButton(1, this.buttonRegion, BaseGameActivity.getInstance().K(), "Settings", BaseGameActivity.getInstance().getFont(), BaseGameActivity.getInstance().bgColor));
        a(new IndexedButton(2, this.buttonRegion, BaseGameActivity.getInstance().K(), "High Scores", BaseGameActivity.getInstance().getFont(), BaseGameActivity.getInstance().bgColor));
        a(new IndexedButton(3, this.buttonRegion, BaseGameActivity.getInstance().K(), "More Games!", BaseGameActivity.getInstance().getFont(), BaseGameActivity.getInstance().bgColor));
        a(new IndexedButton(4, this.buttonRegion, BaseGameActivity.getInstance().K(), "Quit", BaseGameActivity.getInstance().getFont(), BaseGameActivity.getInstance().bgColor));
        SoundToggle.getInstance().attachTo(this);
        MusicToggle.getInstance().attachToScene(this);
        i();
        a((org.andengine.c.b.b.b_2) this);
        a(BaseGameActivity.getInstance());
    }
}
