/*
 * Checks the first frame after launch: the main menu with its background, every button, the sound
 * and music toggles, a visible banner and music already playing.
 */
package com.obvotra.games.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void opensOnTheMainMenuWithMusic() {
        Game game = new Game();
        String frame = game.frame();
        assertTrue(frame, frame.startsWith("scene MainMenuScene\n  image gfx/bg_christmas_tree.png"));
        for (String item : new String[] {"\"Play\"", "\"Settings\"", "\"High Scores\"", "\"More Games!\"", "\"Quit\"",
                "\"?\"", "gfx/sound_on.png", "gfx/music_on.png"}) {
            assertTrue(item, frame.contains(item));
        }
        assertEquals(View.VISIBLE, game.activity.bannerView.getVisibility());
        assertTrue(game.activity.O().isPlaying());
    }
}
