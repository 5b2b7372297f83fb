// Stand-in for the game engine: the engine (managers, current scene, frame loop on the main looper, touch).
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.a.b.MusicManager;
import org.andengine.a.c.SoundManager;
import org.andengine.opengl.a.FontManager;
import org.andengine.opengl.c.TextureManager;

public class Engine {
    private static final long FRAME_MILLIS = 16;

    private final org.andengine.b.a.a_2 camera;
    private final TextureManager textures = new TextureManager();
    private final FontManager fonts = new FontManager();
    private final SoundManager sounds = new SoundManager();
    private final MusicManager music = new MusicManager();
    private final org.andengine.opengl.d.e vertexBuffers = new org.andengine.opengl.d.e();
    private final ArrayList<org.andengine.b.b.c> handlers = new ArrayList<>();
    /**
     * Frames run on the main looper, sharing the UI thread; AndEngine runs updates on its own
     * update thread.
     */
    private final Handler looper = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private org.andengine.c.b.e scene;
    private boolean running;
    private long lastFrame;

    public Engine(org.andengine.b.c.b options) {
        camera = options.getCamera();
    }

    /** Makes the scene current. */
    public void a(org.andengine.c.b.e scene) {
        this.scene = scene;
    }

    public org.andengine.c.b.e d() {
        return scene;
    }

    public void a(org.andengine.b.b.c handler) {
        handlers.add(handler);
    }

    public void b(org.andengine.b.b.c handler) {
        handlers.remove(handler);
    }

    public org.andengine.b.a.a_2 f() {
        return camera;
    }

    public TextureManager i() {
        return textures;
    }

    /**
     * Always gives the manager; AndEngine throws IllegalStateException when the options did not
     * ask for sound, and likewise for music.
     */
    public SoundManager k() {
        return sounds;
    }

    public MusicManager getMusicManager() {
        return music;
    }

    public FontManager getFontManager() {
        return fonts;
    }

    public org.andengine.opengl.d.e getVertexBufferObjectManager() {
        return vertexBuffers;
    }

    public void start() {
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            looper.postDelayed(frame, FRAME_MILLIS);
        }
    }

    public void stop() {
        running = false;
        looper.removeCallbacks(frame);
    }

    private void frame() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        update((now - lastFrame) / 1000f);
        lastFrame = now;
        looper.postDelayed(frame, FRAME_MILLIS);
    }

    /** Passes the elapsed seconds to the update handlers, then to the current scene. */
    public void update(float seconds) {
        for (org.andengine.b.b.c handler : new ArrayList<>(handlers)) {
            handler.a(seconds);
        }
        if (scene != null) {
            scene.update(seconds);
        }
    }

    /** A touch in camera units, given to the current scene. */
    public void touch(org.andengine.input.a.a_2 event) {
        if (scene != null) {
            scene.touch(event);
        }
    }
}
