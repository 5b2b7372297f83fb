/*
 * Creates the SQLite database Matching.db at schema version 1 with one high_scores table, where
 * each row holds a player name, a time and a difficulty, and seeds it with default rows on
 * creation.
 */
package com.obvotra.games.matching.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{

	public DatabaseHelper(Context context) {
		super(context, "Matching.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table high_scores( "
				+ "_id integer primary key autoincrement, "
				+ "name text not null, "
				+ "time integer not null, "
				+ "difficulty integer not null);");
		// Seeding runs inside onCreate, so it happens only when the database file is first
		// created.
		insertDefaultScores(db);
	}

	// Seeds five placeholder scores for each of the three difficulty levels.
	public void insertDefaultScores(SQLiteDatabase db) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				ContentValues values = new ContentValues();
				values.put("name", "ACME");
				// The time is i * 30 + (j + 2) * 10, so difficulty 0 gets 20, 30, 40, 50 and 60,
				// and difficulty 2 gets 80 through 120.
				values.put("time", (i * 30 + (j + 2) * 10));
				values.put("difficulty", i);
				db.insertOrThrow("high_scores", null, values);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
