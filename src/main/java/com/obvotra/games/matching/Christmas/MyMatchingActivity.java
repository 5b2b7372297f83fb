package com.obvotra.games.matching.Christmas;

import com.obvotra.games.matching.BaseGameActivity;
import com.obvotra.games.matching.model.Tile;

import java.util.ArrayList;

import org.andengine.b.b.c;

/**
 * Christmas theme: supplies the background, button image, tile set, colours and font that
 * BaseGameActivity draws with.
 */
public class MyMatchingActivity extends BaseGameActivity implements c {
	
	@Override
	protected void initActivity() {
		this.adUnitId = "";
		this.bannerId = "YOUR_APP_KEY";
		this.adType = 0;
	}
	
	@Override
	protected void loadResources() {
		this.bgFile = "bg_christmas_tree.png";
		this.buttonFile = "btn_tiled.png";
		// Eighteen tiles with ids 0 to 17 in list order. Names are left empty, and each picture
		// differs by its image file.
		this.pendingList = new ArrayList();
		this.pendingList.add(new Tile(0, "", "snowman.png"));
		this.pendingList.add(new Tile(1, "", "teddy_bear.png"));
		this.pendingList.add(new Tile(2, "", "candle.png"));
		this.pendingList.add(new Tile(3, "", "bells.png"));
		this.pendingList.add(new Tile(4, "", "candy_cane.png"));
		this.pendingList.add(new Tile(5, "", "tree.png"));
		this.pendingList.add(new Tile(6, "", "wreath.png"));
		this.pendingList.add(new Tile(7, "", "santa_hat.png"));
		this.pendingList.add(new Tile(8, "", "santa_face.png"));
		this.pendingList.add(new Tile(9, "", "snowflake.png"));
		this.pendingList.add(new Tile(10, "", "santa_and_reindeer.png"));
		this.pendingList.add(new Tile(11, "", "reindeer.png"));
		this.pendingList.add(new Tile(12, "", "nutcracker.png"));
		this.pendingList.add(new Tile(13, "", "mistletoe.png"));
		this.pendingList.add(new Tile(14, "", "nativity.png"));
		this.pendingList.add(new Tile(15, "", "gingerbread_man.png"));
		this.pendingList.add(new Tile(16, "", "gift_bag.png"));
		this.pendingList.add(new Tile(17, "", "gift.png"));
		this.bgColor = org.andengine.e.d.a.c;
		this.textColor = org.andengine.e.d.a.e;
		// -16777216 is 0xFF000000, the packed ARGB int for opaque black.
		this.shadowColor = -16777216;
		this.highlightColor = org.andengine.e.d.a.b_3;
		this.fontFile = "Showcard_Gothic.ttf";
	}

}
