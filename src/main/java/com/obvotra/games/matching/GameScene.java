package com.obvotra.games.matching;

import com.obvotra.games.matching.database.HighScoreDao;
import com.obvotra.games.matching.graphics.BackgroundHolder;
import com.obvotra.games.matching.model.HighScore;
import com.obvotra.widgets.PausableTimer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.e.e.a;

/**
 * Singleton game board scene. It owns the tiles, the clock, the mismatch delay and the sounds, and
 * tiles call back into it through getInstance().
 */
public class GameScene extends org.andengine.c.b.e implements org.andengine.c.d.e {

	public static GameScene instance = null;
	
	private BackgroundHolder background;
	
	private boolean resourcesLoaded = false;
	private PauseButton pauseButton;
	protected boolean running = false;
	
	private org.andengine.opengl.c.c.d scoreboardRegion;
	private org.andengine.c.d.h scoreboardSprite;
	private boolean sceneBuilt = false;
	
	private ArrayList<Tile> tiles;
	private int boardDifficulty=0;
	
	private GameTimer timer;
	
	private boolean boardActive = false;
	
	ArrayList<Tile> flippedTiles ;
	
	private org.andengine.opengl.c.a.a.a_2 textureAtlas;
	PausableTimer mismatchTimer;
	
	private org.andengine.a.c.a_2 wrongSound;
	private org.andengine.a.c.a_2 correctSound;
	org.andengine.a.c.a_2 tileFlipSound;
	String playerName ="";
	
	private GameScene()
	{
		loadResources();
	}
	
	/**
	 * Runs once per instance, guarded by resourcesLoaded. It also creates the tile lists, so
	 * dealTiles and onTileSelected need it to have run first.
	 */
	private void loadResources()
	{
		if(!resourcesLoaded)
		{
			org.andengine.opengl.c.a.a.b.a("gfx/");
			background =BackgroundHolder.getInstance();
			
			textureAtlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance().L(), 512, 64,  org.andengine.opengl.c.f.f);
			scoreboardRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, 
					BaseGameActivity.getInstance(), "scoreboard.png",0,0);
			
			BaseGameActivity.getInstance().J().i().a(textureAtlas);
			
			timer = new GameTimer();
			timer.initialize();
			
			pauseButton = new PauseButton();
			pauseButton.loadResources();
			
			PauseScene.getInstance().loadResources();
			WinScene.getInstance().loadResources();
			
			

			org.andengine.a.c.b.a("mfx/");
			try {
				wrongSound = org.andengine.a.c.b.a(BaseGameActivity.getInstance().J().k(), BaseGameActivity.getInstance(), "snd_wrong.ogg");
						
				
				correctSound = org.andengine.a.c.b.a(BaseGameActivity.getInstance().J().k(), BaseGameActivity.getInstance(), "snd_correct.ogg");
						
				tileFlipSound = org.andengine.a.c.b.a(BaseGameActivity.getInstance().J().k(), BaseGameActivity.getInstance(), "snd_tile_flip.ogg");
				
	} catch (final IOException e) {
		 a.a(e);
	}

			tiles = new ArrayList<Tile>();
			 flippedTiles = new ArrayList<Tile>() ;
			
			resourcesLoaded = true;
		}
	}
	
	private void clearPending()
	{
		
	}
	
	public static GameScene getInstance()
	{
		if(instance==null)
			instance = new GameScene();
		return instance;
	}


	/**
	 * Unbuilds the scene before releasing its resources, then clears instance so the next
	 * getInstance builds a new scene.
	 */
	@Override
	public void a() {
		
		unloadScene();
		if (resourcesLoaded)
		{
			 WinScene.getInstance().a();
			PauseScene.getInstance().a();
			timer.destroy();
			timer = null;
			pauseButton.releaseButton();
			pauseButton = null;
			wrongSound.g();
			wrongSound = null;	
			correctSound.g();
			correctSound = null;
			tileFlipSound.g();
			tileFlipSound = null;
			textureAtlas.j();
			textureAtlas = null;
			resourcesLoaded = false;
		}
		super.a();
		
		instance = null;
	}



	@Override
	public void a(org.andengine.c.d.d pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
	}

	
	
	/**
	 * The clock restarts from 0:00 and runs.
	 */
	protected void startGame(int difficulty)
	{
		BaseGameActivity.getInstance().onPlayResumed();
		boardDifficulty = difficulty;
		// Set up board
		dealTiles();
		// Start timer
		timer.reset();
		timer.resume();
		
	
		
		// Begin the game!
		if(G())
			this.I();
		boardActive = true;
		running = true;
	}
	
	
	
	
	
	/**
	 * Tile.a has already turned tile face up, so while the board is inactive the flip is undone
	 * and nothing else happens.
	 */
	protected void onTileSelected(Tile tile)
	{
		if(!boardActive)
		{
			tile.flip();
			return;
		}
		if(BaseGameActivity.getInstance().isSoundsOn())
			this.tileFlipSound.d();
		flippedTiles.add(tile);
		// Pairs compare by symbol id, not tile id, so any two copies of a symbol match.
		if (flippedTiles.size()==2)
		{
			if(flippedTiles.get(0).getSymbolId()==flippedTiles.get(1).getSymbolId())
			{
				// Match made!
				flippedTiles.get(0).setMatched(true);
				flippedTiles.get(1).setMatched(true);
				flippedTiles.clear();
				if(BaseGameActivity.getInstance().isSoundsOn())
					this.correctSound.d();
				boolean cleanBoard = true;
				// See if all matched
				for (int i=0;i<tiles.size() && cleanBoard;i++)
				{
					if (!tiles.get(i).isMatched())
					{
						cleanBoard=false;
					}
				}
				if (cleanBoard)
				{
					//Level cleared!
					completeLevel();
				}
			}
			else
			{
				// Mismatch: wait a bit, then flip them back
					mismatchTimer.reset();
					// The timer is registered on each mismatch, and FlipBackCallback passes it to
					// b() after turning the pair back.
					this.a(mismatchTimer);
					mismatchTimer.resume();
					if(BaseGameActivity.getInstance().isSoundsOn())
					
						this.wrongSound.d();
					
					
			}
		}
		else if (flippedTiles.size()>2)
		{
			//a close mismatch possibly, so flip the first two back.
			flippedTiles.get(0).flip();
			flippedTiles.get(1).flip();
			flippedTiles.clear();
			// The third tile is turned back too, so a click during the mismatch delay only cancels
			// the waiting pair, and its pending flip-back with it.
			tile.flip();
			b(mismatchTimer);
		}
		
			
		
		
	}
	
	/**
	 * Stores the elapsed seconds under the current difficulty, then shows the table;
	 * HighScoresScene.b() rebuilds its rows so the new entry appears.
	 */
	public void saveScore(String player)
	{
		HighScoreDao dao = new HighScoreDao(BaseGameActivity.getInstance());
		dao.open();
		dao.insert(new HighScore( 0, player,timer.getSeconds(), boardDifficulty ));
		dao.close();
		HighScoresScene.getInstance().b();
		this.a((org.andengine.c.b.e) HighScoresScene.getInstance());
	}

	/**
	 * Builds once per instance. mismatchTimer only exists after this runs, and onTileSelected
	 * needs it on a mismatch.
	 */
	protected void createScene()
	{
		if(!sceneBuilt)
		{
			if(!resourcesLoaded)
				loadResources();
			float center;
			center = (BaseGameActivity.getCameraWidth()/2)-(scoreboardRegion.b()/2f);
			scoreboardSprite = new  org.andengine.c.d.h(center,0, 
					scoreboardRegion, BaseGameActivity.getInstance().K());
			scoreboardSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			scoreboardSprite.a(BaseGameActivity.getInstance().textColor);
			b((org.andengine.c.c_2) scoreboardSprite);
			
			timer.attachTo(160f,15f,this);	
			mismatchTimer = new PausableTimer(0.3f,false,new FlipBackCallback(this));
	
			pauseButton.attachButton(50f,0, this);
		
			SoundToggle.getInstance().attachTo(this);
			MusicToggle.getInstance().attachToScene(this);
			// build the pause and win scenes
			PauseScene.getInstance().createScene();
			WinScene.getInstance().createScene();
			
			this.a(background.getScene());
			sceneBuilt = true;
		}
	} 
	
	/**
	 * Back while running goes through pauseGame to the pause scene. stopGame clears running, so
	 * the next back goes to the menu.
	 */
	protected void handleBack()
	{
		
		if (this.running)
		{
			if (!G())
				this.pauseGame();
		}
		else
		{
			//goto menu
			BaseGameActivity.getInstance().showMenu();
		}
	}


	public void showNameDialog()
	{
		BaseGameActivity.getInstance().runOnUiThread(new ShowNameDialogTask(this));
	}
	
	/**
	 * onPlayPaused runs on both branches. The name dialog is posted as a task because it has to be
	 * built on the UI thread.
	 */
	protected void checkHighScore()
	{
		if (BaseGameActivity.getInstance().isHighScore(timer.getSeconds(), boardDifficulty))
		{
			showNameDialog();
		}
		else
		{
			//back to winscene
			WinScene.getInstance().b();
			this.a((org.andengine.c.b.e) WinScene.getInstance());
		}

		BaseGameActivity.getInstance().onPlayPaused();
	}

	

	protected void showMenu()
	{
		// Go to level select
		this.a((org.andengine.c.b.e) DifficultyScene.getInstance());
	}

	
	protected void clearBoard()
	{
		for (int i=0;i<tiles.size();i++)
		{
			b((org.andengine.c.b.d) tiles.get(i));
			tiles.get(i).x();
		}
		tiles.clear();
		flippedTiles.clear();
	}
	
	/**
	 * Layouts: difficulty 0 is 6 pairs x 2 = 12 tiles on 4 rows x 3 columns, 1 is 6 x 4 = 24 on 6
	 * x 4, and anything else is 12 x 2 = 24 on 6 x 4. The tile count must equal rows x cols.
	 */
	protected void dealTiles()
	{
		// Clear any existing tiles
		tiles.clear();
		flippedTiles.clear();
		
		// Configure based on difficulty
		// How many pairs/how often do they appear?
		int pairs, copies, startY, gapX, gapY,cols,rows;
		float size;
		
		// get all loaded tile types
		ArrayList<com.obvotra.games.matching.model.Tile> levelTiles = BaseGameActivity.getInstance().getList();
		
		
		
		
		if(boardDifficulty==0)
		{
			pairs=6;
			copies=2;
			startY = 50;
			gapX=10;
			gapY=10;
			rows=4;
			cols=3;
			size=1;
		}
		else if(boardDifficulty==1)
		{
			pairs=6;
			copies=4;
			startY = 25;
			gapX=5;
			gapY=5;
			rows=6;
			cols=4;
			size=0.7f;
		}
		else
		{
			pairs=12;
			copies=2;
			startY = 25;
			gapX=5;
			gapY=5;
			rows=6;
			cols=4;
			size=0.7f;
		}
		
		// Pick which set to display
		Random random = new Random();
		ArrayList<Integer> chosen = new ArrayList<Integer>();
		int nextId,ptr;
		boolean used;
		// Each pick starts one past a random index and steps forward, wrapping, to the first index
		// not yet taken, so the chosen types are distinct. levelTiles needs at least pairs entries
		// or this never ends, and an empty list makes nextInt throw.
		for (int i=0;i<pairs;i++)
		{
			// Choose a random number...
			nextId=random.nextInt(levelTiles.size());
			
			// see if collision
			used=true;
			while (used)
			{
				if (nextId<0)
					nextId=0-nextId;
				
				//step to the next index, wrapping around
				//past the number of tiles
				nextId=nextId+1;
				nextId=nextId%levelTiles.size();
				
				used=false;
				for (int j=0;j<chosen.size() && !used; j++)
				{
					if (nextId==chosen.get(j))
						used=true;
				}	
			}
			
			if (nextId<0)
				nextId=0-nextId;
			chosen.add(nextId);
			
		}
		
		
		// For each speficied id, add the relevant number of tiles
		
		ArrayList<Tile> tmpTiles = new ArrayList<Tile>();
		for (int i=0;i<chosen.size();i++)
		{
			for (int j=0;j<copies;j++)
			{
				// Tile ids run from 0 to pairs*copies-1; with copies 4, pair 2 copy 1 gets id 9.
				tmpTiles.add(new Tile(i*copies+j,levelTiles.get(chosen.get(i)),0f,0f));
			}
		}
		
		// now randomly add each one to the main list
		while (tmpTiles.size()>0)
		{
				// Drawing a random remaining tile each time gives every order an equal chance.
				ptr = random.nextInt(tmpTiles.size());
				tiles.add(tmpTiles.get(ptr));
				tmpTiles.remove(ptr);
		}
		
		// display based on difficulty
		float widthStep = size*tiles.get(0).i()+gapX;
		float heightStep= size*tiles.get(0).f()+gapY;
		for (int y=0;y<rows;y++)
		{
			for (int x=0;x<cols;x++)
			{
				Tile t = tiles.get(y*cols+x);
				t.d(size);
				
				
				// With step 75 and gap 5, column 2 sits at x = 155.
				t.a_(x*widthStep+gapX, y*heightStep+startY+gapY);
				
				b((org.andengine.c.c_2) t);
				a((org.andengine.c.b.d) t);
			}
		}
		
		
	}
	
	
	
	
	
	/**
	 * Leaves the board empty and the clock paused at 0:00, because reset() resumes it and pause()
	 * then pauses it.
	 */
	protected void resetBoard()
	{
		clearPending();
		clearBoard();
		
		// Reset tiles,  and timer
		
		
		timer.reset();
		timer.pause();
		b(mismatchTimer);
		mismatchTimer.reset();
		mismatchTimer.pause();
		

		if(G())
			I(); // remove if paused
	}
	
	protected void stopGame()
	{
		
			//stop the clock
			timer.pause();
			// no longer accept tile clicks
			boardActive=false;
			running=false; // so goes to menu next
	}
	
	/**
	 * GameOverCallback checks running again after the delay, so a game started in between skips
	 * the high score check.
	 */
	protected void completeLevel()
	{
		running=false;
		boardActive=false;
		//stop the clock
		timer.pause();
		//mismatch timer
		mismatchTimer.pause();
		
		

		this.a(new org.andengine.b.b.b.b(1f,new GameOverCallback(this)));
		
	}
	
	

	/**
	 * running is left unchanged, so handleBack still treats the game as in play.
	 */
	protected void pauseGame()
	{
		// Show pause scene
		
		
		// no longer accept tile clicks
		boardActive=false;
		
	
		timer.pause();
		//mismatch timer
		mismatchTimer.pause();
		
		// Go to pause
		this.a((org.andengine.c.b.e) PauseScene.getInstance());
		BaseGameActivity.getInstance().onPlayPaused();
	}
	
	protected void resumeGame()
	{
		// Hide pause scene
		I();
		// resume the timer
		timer.resume();
		// restart the mismatch timer
		mismatchTimer.resume();
		// allow tile clicks again
		boardActive=true;
		BaseGameActivity.getInstance().onPlayResumed();
	}


	public void unloadScene() {
		if(sceneBuilt)
		{
			I();
			WinScene.getInstance().destroyScene();
			PauseScene.getInstance().destroyScene();
			y();

			
			timer.detach();
			sceneBuilt = false;
			
		}
		
	}

	
}
