/*
 * Reads and writes high_scores rows through DatabaseHelper. open must be called before insert or
 * getTopScores, because both use the database field that only open sets, and close closes the
 * helper.
 */
package com.obvotra.games.matching.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvotra.games.matching.model.HighScore;

import java.util.ArrayList;

public class HighScoreDao {
	
	private String[] columns = {"_id", "name", "time", "difficulty"};
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	
	public HighScoreDao(Context context) {
		this.helper = new DatabaseHelper(context);
	}
	
	public void open() {
		this.database = this.helper.getWritableDatabase();
	}
	
	public void close() {
		this.helper.close();
	}
	
	public void insert(HighScore highScore) {
		ContentValues values = new ContentValues();
		values.put("name", highScore.getName());
		values.put("time", highScore.getTime());
		values.put("difficulty", highScore.getDifficulty());
		this.database.insertOrThrow("high_scores", null, values);
	}
	
	// Returns the five fastest times for the given difficulty.
	public ArrayList getTopScores(int difficulty) {
		ArrayList scores = new ArrayList();
		// The difficulty is an int, so only digits are concatenated into the SQL.
		String qry = "select * from high_scores where difficulty=" + difficulty + " order by time asc";
		// The inner query sorts by time ascending and the outer one keeps the first five rows, so
		// a difficulty with fewer rows returns fewer.
		qry = "select * from (" + qry + ") limit 5";
		Cursor cursor = this.database.rawQuery(qry, null);
		// With no rows the cursor starts after the last row, so the loop never runs and the list
		// is returned empty.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			scores.add(cursorToHighScore(cursor));
		}
		cursor.close();
		return scores;
	}
	
	/**
	 * The column indexes follow the table's column order as returned by select *: _id, name, time,
	 * difficulty.
	 */
	private HighScore cursorToHighScore(Cursor c) {
		return new HighScore(
					c.getLong(0),
					c.getString(1),
					c.getInt(2),
					c.getInt(3));
	}

}
