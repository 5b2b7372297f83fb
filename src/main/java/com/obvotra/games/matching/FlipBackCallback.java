/*
 * Runs when GameScene's 0.3-second mismatch timer ends: it turns the pending tiles face down,
 * plays the flip sound if sounds are on, and hands the timer back to the scene's b().
 */
package com.obvotra.games.matching;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

class FlipBackCallback implements a {
    final GameScene gameScene;

    FlipBackCallback(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void a(b pausableTimer) {
        // Flip tiles over
        if (gameScene.flippedTiles.size() > 1) {
            for (int i = 0; i < gameScene.flippedTiles.size(); i++) {
                gameScene.flippedTiles.get(i).flip();
            }
            if (BaseGameActivity.getInstance().isSoundsOn()) {
                gameScene.tileFlipSound.d();
            }
        }
        // The list is emptied even when fewer than two tiles were up, so the next pick starts a
        // new pair.
        gameScene.flippedTiles.clear();
        GameScene.getInstance().b(gameScene.mismatchTimer);
    }
}
