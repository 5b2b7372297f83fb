// Stand-in for the game engine: sound manager, records what was played.
package org.andengine.a.c;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    private final List<String> played = new ArrayList<>();

    void played(String path) {
        played.add(path);
    }

    /** The asset paths played since the last call, oldest first. */
    public List<String> takePlayed() {
        List<String> result = new ArrayList<>(played);
        played.clear();
        return result;
    }
}
