/*
 * Robolectric tests play one feature each of the matching game through Game. The features are the
 * boards and clock for each level, the win and high-score flow, pause, sound and music settings
 * and their icons, the credits, the store link, the back and menu keys, music against focus and
 * lifecycle, the path when OpenGL ES 2 is missing, and the ad views. Most assertions read the text
 * frame, dialogs, toasts and started intents. A few read tile lists or activity fields directly.
 */
package com.obvotra.games.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.obvotra.games.matching.Christmas.MyMatchingActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

/** One test a job, played through the activity as its user plays it. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    @Test
    public void newGameDealsTheLevelsBoardAndRunsTheClock() {
        Game game = new Game().tap("\"Play\"");
        assertTrue(game.frame().contains("scene DifficultyScene"));
        // The timer text is already drawn behind the difficulty choice.
        assertTrue(game.frame().contains("\"Time:\""));
        // Each row holds tiles, distinct symbols and columns. Easy deals 12 tiles of 6 symbols, 2
        // of each, in 3 columns. Medium deals 24 of 6, 4 of each, in 4 columns, and Hard deals 24
        // of 12, 2 of each, in 4 columns.
        int[][] levels = {{12, 6, 3}, {24, 6, 4}, {24, 12, 4}};
        String[] names = {"Easy", "Medium", "Hard"};
        for (int level = 0; level < 3; level++) {
            game.tap("\"" + names[level] + "\"");
            assertFalse(game.frame().contains("DifficultyScene"));
            Map<Integer, Integer> copies = new HashMap<>();
            java.util.Set<Float> columns = new java.util.HashSet<>();
            for (Tile tile : game.tiles()) {
                copies.merge(tile.getSymbolId(), 1, Integer::sum);
                // Distinct x positions count the columns.
                columns.add(tile.sceneX());
            }
            assertEquals(levels[level][0], game.tiles().size());
            assertEquals(levels[level][1], copies.size());
            int each = levels[level][0] / levels[level][1];
            assertTrue(copies.values().stream().allMatch(n -> n == each));
            assertEquals(levels[level][2], columns.size());
            // Just over two seconds, so the clock shows 0:02.
            game.pass(2.05);
            assertTrue(game.frame(), game.frame().contains("\"0:02\""));
            // Back pauses, and Restart returns to the difficulty choice for the next level.
            game.key(KeyEvent.KEYCODE_BACK).tap("\"Restart\"");
        }
    }

    @Test
    public void winningWithAHighScoreAsksTheNameSavesItAndShowsTheWinScreen() {
        // The extra 1.1 s lets the game finish handling the win before the dialog is checked.
        Game game = new Game().play("Easy").clearBoard().pass(1.1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New High Score!", shadowOf(dialog).getTitle());
        assertEquals("Enter your name.", shadowOf(dialog).getMessage());
        ((EditText) shadowOf(dialog).getView()).setText("Holly");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        game.idle();
        assertTrue(game.frame().contains("scene HighScoresScene"));
        assertTrue(game.frame().contains("\"Holly\""));
        game.tap("\"Close\"");
        String frame = game.frame();
        assertTrue(frame, frame.contains("scene WinScene") && frame.contains("\"You Win!\"") && frame.contains("\"New High Score!\""));
        game.tap("\"Play Again\"").tap("\"Easy\"").clearBoard().pass(1.1);
        // The next high score's dialog starts filled with the last name entered.
        assertEquals("Holly", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
    }

    @Test
    public void aSlowWinGoesStraightToTheWinScreen() {
        // Clearing the board after 61 seconds brings no name dialog.
        Game game = new Game().play("Easy").pass(61).clearBoard().pass(1.1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String frame = game.frame();
        assertTrue(frame, frame.contains("scene WinScene") && !frame.contains("New High Score!"));
        game.tap("\"Play Again\"");
        assertTrue(game.frame().contains("scene DifficultyScene"));
    }

    @Test
    public void pauseStopsTheClockAndContinueGoesOn() {
        // 1.05 s of play shows 0:01, and 3 s paused leave it there. After Continue, 1 s more shows
        // 0:02.
        Game game = new Game().play("Easy").pass(1.05).tap("btn_pause.png").pass(3);
        assertTrue(game.frame().contains("scene PauseScene"));
        assertTrue(game.frame().contains("\"0:01\""));
        game.tap("\"Continue\"").pass(1);
        assertFalse(game.frame().contains("PauseScene"));
        assertTrue(game.frame().contains("\"0:02\""));
        // Pausing the activity also brings up the pause scene.
        game.controller.pause();
        assertTrue(game.frame().contains("scene PauseScene"));
        game.controller.resume();
        game.tap("\"Main Menu\"");
        // The frame's first line names the current scene.
        assertTrue(game.frame().startsWith("scene MainMenuScene"));
    }

    @Test
    public void settingsFlipSoundAndMusicAndKeepThem() {
        Game game = new Game().tap("\"Settings\"").tap("\"Sound: on\"").tap("\"Music: on\"");
        assertTrue(game.frame().contains("\"Sound: off\"") && game.frame().contains("\"Music: off\""));
        assertFalse(game.activity.O().isPlaying());
        game.tap("\"Close\"");
        assertFalse(game.frame().contains("OptionsScene"));
        assertTrue(game.frame().contains("gfx/sound_off.png") && game.frame().contains("gfx/music_off.png"));
        // A destroyed activity and cleared singletons still give sound and music off, so the
        // settings are stored outside them.
        game.controller.pause().stop().destroy();
        game = new Game();
        assertFalse(game.activity.isSoundsOn() || game.activity.isMusicOn() || game.activity.O().isPlaying());
        game.play("Easy").touch(game.tiles().get(0));
        // With sound off, touching a tile records no sound through activity.v.k().
        assertTrue(game.activity.v.k().takePlayed().isEmpty());
    }

    @Test
    public void iconsFlipTheSettingsOnMenuAndGameScreens() {
        Game game = new Game().tap("\"Settings\"").tap("\"Close\"").tap("gfx/sound_on.png");
        assertFalse(game.activity.isSoundsOn());
        game.tap("\"Play\"").tap("\"Easy\"").tap("gfx/music_on.png");
        assertFalse(game.activity.isMusicOn() || game.activity.O().isPlaying());
        assertTrue(game.frame().contains("gfx/sound_off.png") && game.frame().contains("gfx/music_off.png"));
        // The settings screen reflects the icon taps: sound back on, music still off.
        game.tap("gfx/sound_off.png").key(KeyEvent.KEYCODE_BACK).tap("\"Settings\"");
        assertTrue(game.frame().contains("\"Sound: on\"") && game.frame().contains("\"Music: off\""));
    }

    @Test
    public void questionMarkOpensTheCreditsAndCloseGoesToTheMenu() {
        Game game = new Game().tap("\"?\"");
        assertTrue(game.frame().startsWith("scene AboutScene") && game.frame().contains("\"About\""));
        game.tap("\"Close\"");
        assertTrue(game.frame().startsWith("scene MainMenuScene"));
    }

    @Test
    public void moreGamesOpensTheStoreSearch() {
        Game game = new Game().tap("\"More Games!\"");
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:Sample+Studio", intent.getDataString());
    }

    @Test
    public void backAndMenuKeysLeadToTheMenuOrPause() {
        // Back from credits and Menu on the difficulty choice both reach the main menu. In a game,
        // Back pauses, and a second Back stays paused.
        Game game = new Game().tap("\"?\"").key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.frame().startsWith("scene MainMenuScene"));
        game.tap("\"Play\"").key(KeyEvent.KEYCODE_MENU);
        assertTrue(game.frame().startsWith("scene MainMenuScene"));
        game.play("Easy").key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.frame().contains("scene PauseScene"));
        game.key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.frame().contains("scene PauseScene"));
    }

    @Test
    public void musicFollowsFocusAndStop() {
        Game game = new Game();
        game.controller.windowFocusChanged(false);
        assertFalse(game.activity.O().isPlaying());
        game.controller.windowFocusChanged(true);
        assertTrue(game.activity.O().isPlaying());
        game.controller.pause().stop();
        assertFalse(game.activity.O().isPlaying());
        MusicManager.getInstance().music = null; // as when music.ogg fails to load
        // No assertion follows, so the test passes as long as restarting and focusing without
        // music throws nothing.
        game.controller.restart().start().resume().windowFocusChanged(true);
    }

    @Test
    public void withoutOpenGlEs2TheGameSaysSoFinishesAndEndsTheProcess() throws InterruptedException {
        // This overridden GLES version sends the activity down its unsupported path.
        ShadowSystemProperties.override("ro.opengles.version", "65536");
        Game game = new Game();
        assertNull(game.activity.w);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This device does not support"));
        assertTrue(game.activity.isFinishing());
        // The process is killed after a delay, so this polls for up to five seconds.
        for (int i = 0; i < 50 && !ShadowProcess.wasKilled(android.os.Process.myPid()); i++) Thread.sleep(100);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * Switches adType after the base setup, so the activity creates the content ad view instead of
     * the banner.
     */
    public static class ContentAdTheme extends MyMatchingActivity {
        @Override
        protected void initActivity() {
            super.initActivity();
            adType = AD_TYPE_CONTENT;
        }
    }

    @Test
    public void bannerShowsOnMenusAndHidesOnContinueAndAContentThemeGetsTheOtherAdView() {
        Game game = new Game().play("Easy").tap("btn_pause.png");
        // The banner is shown on the pause menu and hidden again when play continues.
        assertEquals(View.VISIBLE, game.activity.bannerView.getVisibility());
        game.tap("\"Continue\"");
        assertEquals(View.INVISIBLE, game.activity.bannerView.getVisibility());
        game = new Game(ContentAdTheme.class);
        assertNull(game.activity.bannerView);
        // The content ad's request is built with two test devices.
        assertNotNull(game.activity.adView.request);
        assertEquals(2, game.activity.adView.request.testDevices.size());
        assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
    }
}
