/*
 * Test harness that launches a game activity under Robolectric and plays it as a user would. The
 * constructor clears the game's singletons, then builds the activity with window focus. Each input
 * method dispatches events, idles the main looper, and returns this so calls chain. frame() gives
 * a text description of the drawn scene, which tap() searches for where to touch, and pass()
 * advances the looper clock so timed game code runs.
 */
package com.obvotra.games.matching;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.obvotra.games.matching.Christmas.MyMatchingActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: launches the game as the host does and plays it with touches, keys and time. */
class Game {
    /**
     * Kept so tests can pause, stop, destroy or restart the activity.
     */
    final ActivityController<? extends BaseGameActivity> controller;
    final BaseGameActivity activity;

    Game() {
        this(MyMatchingActivity.class);
    }

    Game(Class<? extends BaseGameActivity> theme) {
        // The game's singletons outlive an activity; a launched app starts without them.
        for (Class<?> c : new Class<?>[] {BaseGameActivity.class, MainMenuScene.class, GameScene.class,
                DifficultyScene.class, OptionsScene.class, PauseScene.class, WinScene.class, HighScoresScene.class,
                SoundToggle.class, MusicToggle.class, MusicManager.class, com.obvotra.games.matching.graphics.BackgroundHolder.class,
                com.obvotra.games.matching.graphics.ButtonTextures.class, com.obvotra.games.matching.graphics.TileTextureCache.class}) {
            set(c, "instance", null);
        }
        // The game is given window focus as part of launch, and music depends on that focus.
        controller = Robolectric.buildActivity(theme).setup().windowFocusChanged(true);
        activity = controller.get();
        idle();
    }

    /** A finger down and up at a point in camera units (480 x 720). */
    Game touch(float x, float y) {
        View view = activity.w;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Camera units are scaled to view pixels. On a 960 x 1440 view, camera x 240 becomes
            // pixel 480.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    x * view.getWidth() / 480f, y * view.getHeight() / 720f, 0));
        }
        return idle();
    }

    Game key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        return idle();
    }

    Game pass(double seconds) {
        // Seconds are rounded to milliseconds, 1.05 becoming 1050, and the looper runs everything
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
        return this;
    }

    Game idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    String frame() {
        return activity.w.drawFrame();
    }

    /** Touches the middle of the topmost drawn text or image whose line holds this word. */
    Game tap(String word) {
        String[] lines = frame().split("\n");
        // Searches from the last line back, so the item drawn last, on top, wins.
        for (int i = lines.length - 1; i >= 0; i--) {
            // A usable line ends in " at x,y wxh", and x and y may be negative.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(" at (-?\\d+),(-?\\d+) (\\d+)x(\\d+)$").matcher(lines[i]);
            if (lines[i].contains(word) && m.find()) {
                // Touches the centre, so "at 100,200 80x40" becomes touch(140, 220).
                return touch(Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3)) / 2f,
                        Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4)) / 2f);
            }
        }
        throw new AssertionError(word + " is not on the screen:\n" + frame());
    }

    /** Play on the main menu, then Easy, Medium or Hard. */
    Game play(String level) {
        // The quotes match drawn text labels rather than image file names.
        return tap("\"Play\"").tap("\"" + level + "\"");
    }

    @SuppressWarnings("unchecked")
    List<Tile> tiles() {
        return (List<Tile>) get(GameScene.getInstance(), "tiles");
    }

    Game touch(Tile tile) {
        // Half the tile's drawn size, tile.i() times its scene scale halved, added to its corner
        // gives its centre.
        float half = tile.i() * tile.sceneScale() / 2;
        return touch(tile.sceneX() + half, tile.sceneY() + half);
    }

    /** Touches both tiles of every pair, so the last pair wins the game. */
    Game clearBoard() {
        List<Tile> tiles = tiles();
        for (Tile a : tiles) {
            for (Tile b : tiles) {
                // A tile is skipped once it reports matched, so touching stops for a pair after
                // the game marks it.
                if (a != b && !a.isMatched() && a.getSymbolId() == b.getSymbolId()) {
                    touch(a).touch(b);
                }
            }
        }
        return this;
    }

    static Object get(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so inherited fields are not found.
            // Reflection failures become assertion errors.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Class<?> c, String name, Object value) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            // Static fields only, since the target is null.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
