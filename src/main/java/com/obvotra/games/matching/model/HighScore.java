/*
 * Plain record of one stored score, holding its id, player name, time in seconds and difficulty;
 * toString gives the name followed by the time as m:ss.
 */
package com.obvotra.games.matching.model;

public class HighScore{
	private long id;
	private String name;
	private int time;
	private int difficulty;
	
	public HighScore() {}
	
	public HighScore(long id, String name, int time, int difficulty) {
		this.id = id;
		this.name = name;
		this.time = time;
		this.difficulty = difficulty;
	}
	
	public String getName() {
		return this.name;
	}
	
	public int getTime() {
		return this.time;
	}
	
	// Formats the time in seconds as m:ss.
	public String getFormattedTime() {
		// Prefixing 0 and keeping the last two characters pads the seconds: 125 gives 05 and
		// "2:05", while 72 gives 012, then 12, and "1:12".
		String secs = "0" + (this.time % 60);
		secs = secs.substring(secs.length() - 2, secs.length());
		return (this.time / 60) + ":" + secs;
	}
	
	public int getDifficulty() {
		return this.difficulty;
	}
	
	@Override
	public String toString() {
		return this.name + " " + this.getFormattedTime();
	}
}
