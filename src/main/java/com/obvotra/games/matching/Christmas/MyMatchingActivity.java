/*
 * Sets up the Christmas version of the matching game by filling fields inherited from
 * BaseGameActivity. initActivity supplies the ad settings, with the banner ad type. loadResources
 * supplies the background and button image files, the list of tiles, the colors and the font file.
 */
package com.obvotra.games.matching.Christmas;

import android.graphics.Color;

import com.obvotra.games.matching.BaseGameActivity;
import com.obvotra.games.matching.model.Tile;

import java.util.ArrayList;

import org.andengine.b.b.c;

public class MyMatchingActivity extends BaseGameActivity implements c {
	
	@Override
	protected void initActivity() {
		this.adUnitId = "";
		this.bannerId = "YOUR_APP_KEY";
		this.adType = AD_TYPE_BANNER;
	}
	
	@Override
	protected void loadResources() {
		this.bgFile = "bg_christmas_tree.png";
		this.buttonFile = "btn_tiled.png";
		// Eighteen tiles are added, and each id equals the tile's position in the list, 0 through
		// 17. Every name is left empty and only the image file differs.
		this.tileList = new ArrayList();
		this.tileList.add(new Tile(0, "", "snowman.png"));
		this.tileList.add(new Tile(1, "", "teddy_bear.png"));
		this.tileList.add(new Tile(2, "", "candle.png"));
		this.tileList.add(new Tile(3, "", "bells.png"));
		this.tileList.add(new Tile(4, "", "candy_cane.png"));
		this.tileList.add(new Tile(5, "", "tree.png"));
		this.tileList.add(new Tile(6, "", "wreath.png"));
		this.tileList.add(new Tile(7, "", "santa_hat.png"));
		this.tileList.add(new Tile(8, "", "santa_face.png"));
		this.tileList.add(new Tile(9, "", "snowflake.png"));
		this.tileList.add(new Tile(10, "", "santa_and_reindeer.png"));
		this.tileList.add(new Tile(11, "", "reindeer.png"));
		this.tileList.add(new Tile(12, "", "nutcracker.png"));
		this.tileList.add(new Tile(13, "", "mistletoe.png"));
		this.tileList.add(new Tile(14, "", "nativity.png"));
		this.tileList.add(new Tile(15, "", "gingerbread_man.png"));
		this.tileList.add(new Tile(16, "", "gift_bag.png"));
		this.tileList.add(new Tile(17, "", "gift.png"));
		this.bgColor = org.andengine.e.d.a.c;
		this.textColor = org.andengine.e.d.a.e;
		this.shadowColor = Color.BLACK;
		this.highlightColor = org.andengine.e.d.a.b_3;
		this.fontFile = "Showcard_Gothic.ttf";
	}

}
