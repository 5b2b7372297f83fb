// Stand-in for the game engine: engine options.
package org.andengine.b.c;

public class b {
    private final org.andengine.b.a.a_2 camera;
    private final AudioOptions audio = new AudioOptions();

    /**
     * Only the camera is kept; AndEngine's options also store the other arguments.
     */
    public b(boolean fullScreen, e orientation, org.andengine.b.c.a.b resolutionPolicy, org.andengine.b.a.a_2 camera) {
        this.camera = camera;
    }

    public AudioOptions d() {
        return audio;
    }

    public org.andengine.b.a.a_2 getCamera() {
        return camera;
    }
}
