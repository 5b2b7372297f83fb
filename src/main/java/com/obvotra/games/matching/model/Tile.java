/*
 * Plain record of one tile, holding a numeric id, a name that toString returns, and the image file
 * name.
 */
package com.obvotra.games.matching.model;

public class Tile{
	private int id;
	private String name;
	private String imageName;
	
	public Tile() {}
	
	public Tile(int id, String name, String imageName) {
		this.id = id;
		this.name = name;
		this.imageName = imageName;
	}
	
	public int getId() {
		return this.id;
	}
	
	public String getImageName() {
		return this.imageName;
	}
	
	@Override
	public String toString() {
		return this.name;
	}
}
