/*
 * Adds one second on each tick of GameTimer's repeating timer and redraws its m:ss text.
 */
package com.obvotra.games.matching;

import org.andengine.b.b.b.a;
import org.andengine.b.b.b.b;

class TimerTickCallback implements a {
    final GameTimer timer;

    TimerTickCallback(GameTimer timer) {
        this.timer = timer;
    }

    @Override
    public void a(b pausableTimer) {
        timer.seconds = timer.seconds + 1;
        // A zero is prefixed and the last two characters are kept: 65 s gives "05", shown as 1:05.
        String secondText = "0" + (timer.seconds % 60);
        timer.valueText.a((timer.seconds / 60) + ":" + secondText.substring(secondText.length() - 2, secondText.length()));
    }
}
