/*
 * Builds one high-score line of three texts (difficulty, player and time) on the owning scene's
 * panel, and detach takes all three off again.
 */
package com.obvotra.games.matching;

import com.obvotra.games.matching.model.HighScore;

class HighScoreRow {
    final HighScoresScene owner;
    org.andengine.c.e.b_2 difficultyText;
    org.andengine.c.e.b_2 playerText;
    org.andengine.c.e.b_2 timeText;

    public HighScoreRow(HighScoresScene owner, HighScore score, int index) {
        this.owner = owner;
        org.andengine.opengl.a.a_2 font = BaseGameActivity.getInstance().getFont();
        org.andengine.opengl.d.e vertexBufferObjectManager = BaseGameActivity.getInstance().K();
        // Rows are 23 units apart below the headers at y 55. HighScoresScene passes indexes from
        // 1, so the first row sits at 78 and the second at 101.
        float y = (index * 23) + 55;
        // Difficulty 1 shows Medium and 2 shows Hard; 0 and any other value show Easy.
        String level = "Easy";
        if (score.getDifficulty() == 1) {
            level = "Medium";
        } else if (score.getDifficulty() == 2) {
            level = "Hard";
        }
        // The x positions 20, 155 and 370 line up with the header columns in
        // HighScoresScene.createScene.
        this.difficultyText = new org.andengine.c.e.b_2(20.0f, y, font, level, vertexBufferObjectManager);
        this.playerText = new org.andengine.c.e.b_2(155.0f, y, font, score.getName(), vertexBufferObjectManager);
        this.timeText = new org.andengine.c.e.b_2(370.0f, y, font, score.getFormattedTime(), vertexBufferObjectManager);
        owner.panel.b(this.difficultyText);
        owner.panel.b(this.playerText);
        owner.panel.b(this.timeText);
    }

    public void detach() {
        this.difficultyText.x();
        this.playerText.x();
        this.timeText.x();
    }
}
