// Stand-in for the game engine: music track (no audio device, only its state).
package org.andengine.a.b;

public class a_2 {
    private final String path;
    private float volume = 1;
    private boolean looping;
    private boolean playing;

    a_2(String path) {
        this.path = path;
    }

    public void a(float volume) {
        this.volume = volume;
    }

    public void a(boolean looping) {
        this.looping = looping;
    }

    /** Play or resume. */
    public void d() {
        playing = true;
    }

    /** Pause. */
    public void e() {
        playing = false;
    }

    boolean isPlaying() {
        return playing;
    }
}
