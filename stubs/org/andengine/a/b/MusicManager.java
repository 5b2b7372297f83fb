// Stand-in for the game engine: music manager, keeps the loaded tracks.
package org.andengine.a.b;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
    private final List<a_2> tracks = new ArrayList<>();

    void add(a_2 music) {
        tracks.add(music);
    }

    /** Whether any track is playing. */
    public boolean isPlaying() {
        for (a_2 music : tracks) {
            if (music.isPlaying()) {
                return true;
            }
        }
        return false;
    }
}
