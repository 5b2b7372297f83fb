// Stand-in for the game engine: sound effect (no audio device: playing records its file).
package org.andengine.a.c;

public class a_2 {
    private final SoundManager manager;
    private final String path;
    private boolean released;

    a_2(SoundManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    /** Play. */
    public void d() {
        if (!released) {
            manager.played(path);
        }
    }

    /** Release. */
    public void g() {
        released = true;
    }
}
