/*
 * Engine timer subclass whose a(pSecondsElapsed) override forwards elapsed seconds to the
 * superclass only while it is not paused.
 */
package com.obvotra.widgets;

public class PausableTimer extends org.andengine.b.b.b.b {
    private boolean paused = false;
    public PausableTimer(float pInterval, boolean pAutoReset, org.andengine.b.b.b.a pTimerCallback) {
        super(pInterval, pAutoReset, pTimerCallback);
    }
    public void pause() {
        // Takes effect on the next a(...) call. resume() does not replay the skipped seconds.
        paused = true;
    }
    public void resume() {
        paused = false;
    }
    // Elapsed time is ignored while paused
    @Override
    public void a(float pSecondsElapsed) {
        if (!paused) super.a(pSecondsElapsed);
    }
}
