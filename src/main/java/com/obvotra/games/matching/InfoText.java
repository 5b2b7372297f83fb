/*
 * Text sprite, used for the "?" in MainMenuScene.buildScene, whose touch handler asks the activity
 * to show the info scene.
 */
package com.obvotra.games.matching;

import android.view.MotionEvent;

class InfoText extends org.andengine.c.e.b_2 {
    final MainMenuScene menu;

    InfoText(MainMenuScene menu, float pX, float pY, org.andengine.opengl.a.e pFont, CharSequence pText, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pFont, pText, pVertexBufferObjectManager);
        this.menu = menu;
    }

    /**
     * Only the touch down opens the info, as in Tile, but every action returns true.
     */
    @Override
    public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        switch (pTouchEvent.e()) {
            // Moves and releases do nothing, so one press opens the info once.
            case MotionEvent.ACTION_DOWN:
                BaseGameActivity.getInstance().showInfoScene();
                break;
        }
        return true;
    }
}
