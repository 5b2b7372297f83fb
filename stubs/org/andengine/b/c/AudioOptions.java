// Stand-in for the game engine: audio options (sound and music are always available here).
package org.andengine.b.c;

public class AudioOptions {
    private boolean needsSound;
    private boolean needsMusic;

    public void a(boolean needsSound) {
        this.needsSound = needsSound;
    }

    public void b(boolean needsMusic) {
        this.needsMusic = needsMusic;
    }
}
