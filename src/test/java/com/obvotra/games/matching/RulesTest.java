/*
 * Plays boards through the Game helper and checks the matching rules, the clock and where Close
 * leads, reading results from the drawn frame and from the sounds the engine records. Tiles are
 * chosen by symbol, so the tests do not depend on where tiles lie. Sound checks drain the record
 * first, so only the touches under test are counted.
 */
package com.obvotra.games.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game's jobs rest on: tiles, the clock, and where Close leads. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Counts drawn tile images other than tile_blank. Splitting with limit -1 keeps trailing empty
     * parts, so the count is the number of parts minus one even when the frame ends with a match.
     */
    private static int facesUp(Game game) {
        return game.frame().split("gfx/tiles/tile_(?!blank)", -1).length - 1;
    }

    /** Two tiles of one picture, then two tiles of two other pictures. */
    private static Tile[] pairAndTwoOthers(Game game) {
        // Needs at least three symbols on the board: picked[0] is the first tile, picked[1] a
        // later tile with the same symbol and picked[2] the first tile with another symbol.
        List<Tile> tiles = game.tiles();
        Tile[] picked = new Tile[4];
        for (Tile tile : tiles) {
            if (picked[0] == null) picked[0] = tile;
            else if (picked[1] == null && tile.getSymbolId() == picked[0].getSymbolId()) picked[1] = tile;
            else if (picked[2] == null && tile.getSymbolId() != picked[0].getSymbolId()) picked[2] = tile;
        }
        // picked[3] ends up as the last tile whose symbol differs from both picked[0] and
        // picked[2].
        for (Tile tile : tiles) {
            if (tile.getSymbolId() != picked[0].getSymbolId() && tile.getSymbolId() != picked[2].getSymbolId()) picked[3] = tile;
        }
        return picked;
    }

    @Test
    public void aPairStaysUpAndAMismatchTurnsBackAfterTheDelay() {
        Game game = new Game().play("Easy");
        Tile[] t = pairAndTwoOthers(game);
        // Drains the sounds played so far, so only the two touches below are compared.
        game.activity.v.k().takePlayed();
        game.touch(t[0]).touch(t[1]);
        assertEquals(Arrays.asList("mfx/snd_tile_flip.ogg", "mfx/snd_tile_flip.ogg", "mfx/snd_correct.ogg"),
                game.activity.v.k().takePlayed());
        assertTrue(t[0].isMatched() && t[1].isMatched());
        // t[0] is already matched, so only t[2] and t[3] add flip sounds, followed by the mismatch
        // sound.
        game.touch(t[0]).touch(t[2]).touch(t[3]);
        assertEquals(Arrays.asList("mfx/snd_tile_flip.ogg", "mfx/snd_tile_flip.ogg", "mfx/snd_wrong.ogg"),
                game.activity.v.k().takePlayed());
        // The matched pair plus the two mismatched tiles.
        assertEquals(4, facesUp(game));
        // Touching a waiting tile does not turn it back early: after 0.25 s both are still up, and
        // by 0.35 s they have turned back with a single flip sound.
        game.touch(t[2]).pass(0.25);
        assertEquals(4, facesUp(game));
        game.pass(0.1);
        assertEquals(2, facesUp(game));
        assertEquals(Arrays.asList("mfx/snd_tile_flip.ogg"), game.activity.v.k().takePlayed());
    }

    @Test
    public void aThirdTouchWhileTwoWaitTurnsAllThreeBack() {
        Game game = new Game().play("Hard");
        Tile[] t = pairAndTwoOthers(game);
        // The third touch comes while the mismatched pair waits, so all three turn back at once
        // and none stay face up.
        game.touch(t[2]).touch(t[3]).touch(t[0]);
        assertEquals(0, facesUp(game));
        // After that, a new pair can still be matched.
        game.pass(0.5).touch(t[0]).touch(t[1]);
        assertEquals(2, facesUp(game));
    }

    @Test
    public void theClockCountsMinutesAndSeconds() {
        // 125 s shows as 2:05.
        Game game = new Game().play("Medium").pass(125.05);
        assertTrue(game.frame().contains("\"2:05\""));
    }

    @Test
    public void settingsCloseReturnsWhereItWasOpened() {
        Game game = new Game().play("Easy").tap("btn_pause.png").tap("\"Settings\"").tap("\"Close\"");
        assertTrue(game.frame().contains("scene PauseScene"));
        game.tap("\"Main Menu\"").tap("\"Settings\"").tap("\"Close\"");
        assertTrue(game.frame().startsWith("scene MainMenuScene") && !game.frame().contains("OptionsScene"));
        // After 61 s of play, clearing the board and waiting 1.1 s more reaches the win scene, and
        // Settings opened there closes back to it.
        game.play("Easy").pass(61).clearBoard().pass(1.1).tap("\"Settings\"").tap("\"Close\"");
        assertTrue(game.frame().contains("scene WinScene"));
        game.tap("\"Main Menu\"");
        assertTrue(game.frame().startsWith("scene MainMenuScene"));
    }
}
