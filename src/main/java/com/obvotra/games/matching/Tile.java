/*
 * Board tile sprite that shows a blank tile region with a face sprite child, visible only while
 * the tile is flipped. A touch down on an unmatched, face-down tile turns it face up and reports
 * it to GameScene.onTileSelected, which decides whether it stays up, is matched or is turned back.
 */
package com.obvotra.games.matching;

import android.view.MotionEvent;

import com.obvotra.games.matching.graphics.TileTextureCache;

public class Tile extends org.andengine.c.d.h {

	private com.obvotra.games.matching.model.Tile symbol;
	private boolean matched=false;
	private boolean flipped=false;
	private org.andengine.c.d.h faceSprite;
	private int id;
	public Tile(int id, com.obvotra.games.matching.model.Tile symbol, float pX, float pY) {
		super(pX, pY, TileTextureCache.getInstance().getBlankTileRegion(), BaseGameActivity.getInstance().K());
		this.id=id;
		this.symbol = symbol;
		// Face sprite, hidden until the tile is flipped
		
		faceSprite = new org.andengine.c.d.h(3,3, TileTextureCache.getInstance().getTileRegion(this.symbol.getImageName()), BaseGameActivity.getInstance().K());
		// The face is placed at 3,3 inside the blank tile and starts hidden until flip() shows it.
		this.b(faceSprite);
		faceSprite.b(false);
		
		
	}
	@Override
	public void a() {
		super.a();
		
	}
	public void setMatched(boolean matched)
	{
		this.matched=matched;
	}
	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Matched or face-up tiles ignore touches and return false, so a tile cannot be chosen
		// twice in one pair.
		if(matched || flipped)
			return false;
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
		{
			
			this.flip();
			GameScene.getInstance().onTileSelected(this);

		}
		return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	@Override
	public void b() {
		super.b();
	}
	public void flip()
	{
		this.flipped = !this.flipped;
		this.faceSprite.b(flipped);
	}
	public boolean isMatched()
	{
		return matched;
	}
	public int getSymbolId()
	{
		return symbol.getId();
	}
}
