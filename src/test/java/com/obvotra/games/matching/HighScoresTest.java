/*
 * Checks high scores through the DAO, opened on Robolectric's application, and through the game's
 * screens. It covers the seeded table and its order after inserts, the threshold for a high time,
 * time formatting and the text of the High Scores scene. Each test builds its own DAO or Game, and
 * the DAO is opened before any query and closed at the end.
 */
package com.obvotra.games.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvotra.games.matching.database.HighScoreDao;
import com.obvotra.games.matching.model.HighScore;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
    /**
     * Appends each element's toString followed by ';', so an empty list gives an empty string and
     * five scores end with a ';'.
     */
    private static String times(ArrayList<?> scores) {
        StringBuilder s = new StringBuilder();
        for (Object score : scores) s.append(score).append(';');
        return s.toString();
    }

    @Test
    public void newInstallHoldsFiveAcmeScoresPerLevelFastestFirst() {
        HighScoreDao dao = new HighScoreDao(RuntimeEnvironment.getApplication());
        dao.open();
        // A fresh database holds five ACME times per level, ten seconds apart and fastest first:
        // level 0 from 0:20, level 1 from 0:50 and level 2 from 1:20.
        assertEquals("ACME 0:20;ACME 0:30;ACME 0:40;ACME 0:50;ACME 1:00;", times(dao.getTopScores(0)));
        assertEquals("ACME 1:20;ACME 1:30;ACME 1:40;ACME 1:50;ACME 2:00;", times(dao.getTopScores(2)));
        // The fourth argument picks the level, since Ann's 25 s shows up in level 0 and Bob's 5 s
        // in level 1.
        dao.insert(new HighScore(0, "Ann", 25, 0));
        dao.insert(new HighScore(0, "Bob", 5, 1));
        // Only the five best come back: 25 s falls between 0:20 and 0:30, so 1:00 drops off the
        // list.
        assertEquals("ACME 0:20;Ann 0:25;ACME 0:30;ACME 0:40;ACME 0:50;", times(dao.getTopScores(0)));
        assertEquals("Bob 0:05;ACME 0:50;ACME 1:00;ACME 1:10;ACME 1:20;", times(dao.getTopScores(1)));
        dao.close();
    }

    @Test
    public void aTimeIsHighOnlyWhenFasterThanOneOfItsLevelsFiveBest() {
        Game game = new Game();
        // The slowest seeded time on level 0 is 60 s, so 59 beats it while an equal 60 does not;
        // level 2 works the same way at 120 s.
        assertTrue(game.activity.isHighScore(59, 0));
        assertFalse(game.activity.isHighScore(60, 0));
        assertTrue(game.activity.isHighScore(119, 2));
        assertFalse(game.activity.isHighScore(120, 2));
    }

    @Test
    public void formatsTimesAsMinutesAndTwoDigitSeconds() {
        // Minutes are not padded but seconds always take two digits: 125 s is 2 min 5 s, giving
        // 2:05, and 600 s gives 10:00.
        assertEquals("0:05", new HighScore(0, "", 5, 0).getFormattedTime());
        assertEquals("2:05", new HighScore(0, "", 125, 0).getFormattedTime());
        assertEquals("10:00", new HighScore(0, "", 600, 0).getFormattedTime());
    }

    @Test
    public void tableListsHardMediumEasyAndCloseGoesBack() {
        Game game = new Game().tap("\"High Scores\"");
        String frame = game.frame();
        assertTrue(frame, frame.contains("scene HighScoresScene"));
        StringBuilder expected = new StringBuilder("High Scores;Difficulty;Player;Time;Close;");
        String[] levels = {"Hard", "Medium", "Easy"};
        for (int level = 0; level < 3; level++) {
            for (int j = 0; j < 5; j++) {
                // Rows run Hard, Medium, Easy, with Hard holding the slowest seeded times; for
                // Medium (level 1) with j = 0 this gives 80 - 30 + 0 = 50 s, shown as 0:50.
                expected.append(levels[level]).append(";ACME;").append(new HighScore(0, "", 80 - 30 * level + 10 * j, 0).getFormattedTime()).append(';');
            }
        }
        StringBuilder shown = new StringBuilder();
        // Collects every quoted text after the scene header in frame order, so the title, the
        // column names, all fifteen rows and Close must appear in exactly that order.
        java.util.regex.Matcher text = java.util.regex.Pattern.compile("text \"([^\"]*)\"").matcher(frame.substring(frame.indexOf("scene HighScoresScene")));
        while (text.find()) shown.append(text.group(1)).append(';');
        assertEquals(expected.toString(), shown.toString());
        game.tap("\"Close\"");
        assertFalse(game.frame().contains("HighScoresScene"));
        assertTrue(game.frame().startsWith("scene MainMenuScene"));
    }
}
