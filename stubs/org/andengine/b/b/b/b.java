// Stand-in for the game engine: timer handler, calls its callback each time its interval has passed.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    private final float interval;
    private final boolean autoReset;
    private final a callback;
    private float elapsed;
    private boolean fired;

    public b(float interval, boolean autoReset, a callback) {
        this.interval = interval;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    public b(float interval, a callback) {
        this(interval, false, callback);
    }

    @Override
    public void a(float seconds) {
        if (autoReset) {
            elapsed += seconds;
            while (elapsed >= interval) {
                elapsed -= interval;
                callback.a(this);
            }
        } else if (!fired) {
            elapsed += seconds;
            if (elapsed >= interval) {
                fired = true;
                callback.a(this);
            }
        }
    }

    /** Starts the count again. */
    @Override
    public void b() {
        elapsed = 0;
        fired = false;
    }

    public void reset() {
        b();
    }
}
