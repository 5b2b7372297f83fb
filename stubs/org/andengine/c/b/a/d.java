// Stand-in for the game engine: scene background made of a sprite.
package org.andengine.c.b.a;

public class d {
    private final org.andengine.c.d.h sprite;

    public d(org.andengine.c.d.h sprite) {
        this.sprite = sprite;
    }

    public void render(org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera) {
        sprite.render(glState, camera);
    }
}
