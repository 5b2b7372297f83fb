/*
 * Singleton settings panel with buttons that flip the activity's sound and music flags, plus a
 * Close button. The constructor loads the small menu background and builds the panel once. After
 * that, every click lands in one handler, which tells the buttons apart by identity. Labels are
 * always read from BaseGameActivity, both at build time and in the b() override, so they follow
 * changes made elsewhere. Close goes to the scene given to setPreviousScene, or to the main menu
 * if none was given.
 */
package com.obvotra.games.matching;

import com.obvotra.games.matching.graphics.ButtonTextures;
import com.obvotra.widgets.LabeledButton;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.c.a.a.b;

public class OptionsScene extends org.andengine.c.b.b.a_2 implements org.andengine.c.d.e {
    private static OptionsScene instance;
    private org.andengine.c.d.h menu;
    private org.andengine.c.e.b_2 title;
    /**
     * The scene that Close returns to; null means the main menu. It stays set until
     * setPreviousScene is called again, so later Closes keep going back to the same scene.
     */
    private org.andengine.c.b.b.a_2 parentScene;
    LabeledButton soundButton, musicButton, closeButton;
    /**
     * The last label suffix, "on" or "off", written each time a label is rebuilt.
     */
    String soundState, musicState;
    private org.andengine.opengl.c.a.a.a_2 atlas;
    private org.andengine.opengl.c.c.d backgroundTexture;
    private OptionsScene() {
        b(BaseGameActivity.getInstance().getEngine().f());
        b.a("gfx/");
        atlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance().getTextureManager(), 512, 512, org.andengine.opengl.c.f.i);
        backgroundTexture = b.a(atlas, BaseGameActivity.getInstance(), "bg_menu_small.png", 0, 0);
        atlas.f();
        createScene();
            }
    public static OptionsScene getInstance() {
        if (instance == null) {
            instance = new OptionsScene();
        }
        return instance;
    }
    protected void setPreviousScene(org.andengine.c.b.b.a_2 previousScene) {
        parentScene = previousScene;
    }
    @Override
    public void a(org.andengine.c.d.d pButton,float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pButton == soundButton) {
            BaseGameActivity.getInstance().setSoundsOn(!BaseGameActivity.getInstance().isSoundsOn());
            soundState = BaseGameActivity.getInstance().isSoundsOn() ? "on":"off";
            soundButton.setText("Sound: " + soundState);
        }
        else if (pButton == musicButton) {
            BaseGameActivity.getInstance().setMusicOn(!BaseGameActivity.getInstance().isMusicOn());
            musicState = BaseGameActivity.getInstance().isMusicOn() ? "on":"off";
            musicButton.setText("Music: " + musicState);
        }
        else if (pButton == closeButton) {
            if (parentScene != null)
                BaseGameActivity.getInstance().getCurrentScene().a((org.andengine.c.b.e) parentScene);
            else
                BaseGameActivity.getInstance().showMenu();
        }
    }
    @Override
    public void b() {
        // The settings are re-read here because SoundToggle and MusicToggle can change them while
        // this panel is not shown.
        soundState = BaseGameActivity.getInstance().isSoundsOn() ? "on":"off";
        // setText recomputes the label offset, because the label's i() can differ between "on" and
        // "off".
        soundButton.setText("Sound: " + soundState);
        musicState = BaseGameActivity.getInstance().isMusicOn() ? "on":"off";
        musicButton.setText("Music: " + musicState);
        super.b();
    }
    protected void createScene() {
        this.a(false);
        float x = (BaseGameActivity.getCameraWidth() / 2 - backgroundTexture.b() / 2);
        float y = (BaseGameActivity.getCameraHeight() / 2 - backgroundTexture.c() / 2);
        menu = new OptionsBackdrop(this, x, y, backgroundTexture, BaseGameActivity.getInstance().getVertexBufferObjectManager());
        menu.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.a(BaseGameActivity.getInstance().textColor);

        this.b((org.andengine.c.c_2) menu);
        title = new org.andengine.c.e.b_2(0, 20, BaseGameActivity.getInstance().getMediumFont(), "Settings",  BaseGameActivity.getInstance().getVertexBufferObjectManager());
        title.b((menu.i() / 2) - (title.i() / 2));
        menu.b(title);
        
        soundState = BaseGameActivity.getInstance().isSoundsOn() ? "on":"off";
        // The buttons stack at y 60, 110 and 180. Each then gets b(menu.i()/2 - button.i()/2); for
        // example, a menu i() of 300 and a button i() of 200 give 50.
        soundButton = new LabeledButton(0, 60,  ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), this, "Sound: " + soundState, BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor);
        soundButton.b((menu.i() / 2) - (soundButton.i() / 2));
        menu.b(soundButton);
        this.a((org.andengine.c.b.d) soundButton);

        musicState = BaseGameActivity.getInstance().isMusicOn() ? "on":"off";
        musicButton = new LabeledButton(0, 110,  ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), this, "Music: " + musicState, BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor);
        musicButton.b((menu.i() / 2) - (musicButton.i() / 2));
        menu.b(musicButton);
        this.a((org.andengine.c.b.d) musicButton);

        closeButton = new LabeledButton(0, 180,  ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().getVertexBufferObjectManager(), this, "Close", BaseGameActivity.getInstance().getSmallFont(), BaseGameActivity.getInstance().bgColor);
        closeButton.b((menu.i() / 2) - (closeButton.i() / 2));
        menu.b(closeButton);
        this.a((org.andengine.c.b.d) closeButton);

    }
}
