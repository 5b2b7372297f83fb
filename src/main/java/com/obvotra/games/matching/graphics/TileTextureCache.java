/*
 * Keeps one texture region per tile key, so each tile image is loaded only once per process. The
 * constructor loads tiles/tile_blank.png into a 150 by 450 atlas. getTileRegion looks for the key
 * in keys and returns the region at the same index in regions, or else loads the image and appends
 * it to the cache.
 */
package com.obvotra.games.matching.graphics;

import com.obvotra.games.matching.BaseGameActivity;

import java.util.ArrayList;

import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.a.a.b;
import org.andengine.opengl.c.c.d;
import org.andengine.opengl.c.f;

public class TileTextureCache {

	private static TileTextureCache instance;
	private a_2 atlas;
	private d blankTileRegion;
	private ArrayList atlases;
	private ArrayList regions;
	private ArrayList keys;

	private TileTextureCache() {
		this.atlas = new a_2(BaseGameActivity.getInstance().L(), 150, 450, f.f);
	    this.blankTileRegion = b.a(this.atlas, BaseGameActivity.getInstance(), "tiles/tile_blank.png", 0, 0);
	    this.atlas.f();
	    this.atlases = new ArrayList();
	    this.regions = new ArrayList();
	    this.keys = new ArrayList();
	}

	public static TileTextureCache getInstance() {
		if (instance == null){
			instance = new TileTextureCache();
		}
		return instance;
	}

	// Returns the cached region for the key, loading a new texture on first use.
	public d getTileRegion(String key) {
		d tileRegion;
		// Linear search; keys, regions and atlases stay index-aligned because they are only ever
		// appended together in the miss path below.
		for (int i = 0; i < this.keys.size(); i++) {
			if (((String)this.keys.get(i)).equals(key)) {
				return (d) this.regions.get(i);
			}
		}
		a_2 atlas = new a_2(BaseGameActivity.getInstance().L(), 140, 140, f.f);
		// Each new key gets its own 140 by 140 atlas; for example, the key gift.png loads
		// tiles/tile_gift.png.
		tileRegion = b.a(atlas, BaseGameActivity.getInstance(), "tiles/tile_" + key, 0, 0);
		this.atlases.add(atlas);
		this.regions.add(tileRegion);
		this.keys.add(key);
		BaseGameActivity.getInstance().J().i().a(atlas);
		return tileRegion;
	}

	public d getBlankTileRegion() {
		return this.blankTileRegion;
	}

}
