/*
 * Runs after the one-second delay that GameScene.completeLevel sets, and checks for a high score
 * only while the game is still stopped.
 */
package com.obvotra.games.matching;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

class GameOverCallback implements a {
    final GameScene gameScene;

    GameOverCallback(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void a(b pausableTimer) {
        if (!gameScene.running) {
            gameScene.checkHighScore();
        }
    }
}
