/*
 * Singleton high-scores panel, built once by the constructor, which loads a 512x512 background
 * texture and creates the panel, headers, rows and close button. Each call to b() reloads the rows
 * from the database, hardest difficulty first. A close touch goes back to WinScene with its
 * new-score notice when GameScene's H() returns this scene; otherwise it calls I() on the main
 * menu.
 */
package com.obvotra.games.matching;

import com.obvotra.games.matching.database.HighScoreDao;
import com.obvotra.games.matching.graphics.ButtonTextures;
import com.obvotra.games.matching.model.HighScore;
import com.obvotra.widgets.LabeledButton;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class HighScoresScene extends org.andengine.c.b.b.a_2 implements org.andengine.c.d.e {
	private static HighScoresScene instance = null;
	private  ArrayList<HighScoreRow> rows ;
	LabeledButton closeButton;
	private org.andengine.c.e.b_2 title;
	private org.andengine.opengl.c.c.d backgroundRegion;
	org.andengine.c.d.h panel;
	private org.andengine.opengl.c.a.a.a_2 textureAtlas;


	

	org.andengine.c.e.b_2 playerHeader;
	org.andengine.c.e.b_2 timeHeader;
	org.andengine.c.e.b_2 difficultyHeader;
	
	
	private HighScoresScene()
	{
		b(BaseGameActivity.getInstance().J().f());
		
		
        org.andengine.opengl.c.a.a.b.a("gfx/");
		// Load these textures...
        textureAtlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance().L(), 512, 512,  org.andengine.opengl.c.f.i);
        
        backgroundRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, BaseGameActivity.getInstance(), "bg_menu_large.png", 0, 0);         
        

        textureAtlas.f();
        
        createScene();
	}
	
	public static HighScoresScene getInstance()
	{
		if(instance==null)
		{
			instance = new HighScoresScene();
		}
		return instance;
	}
	
	
	/**
	 * Existing rows are detached and dropped before rebuilding, so repeated calls never stack
	 * rows; the first call only creates the list.
	 */
	private void refreshRows()
	{
		
	
		if (rows != null)
		{
			for (int i=0;i<rows.size();i++)
			{
				rows.get(i).detach();
			}
			
			rows.clear();
		}
		else {
			rows = new ArrayList<HighScoreRow>();
		}
		
		
		
		HighScoreDao dao = new HighScoreDao(BaseGameActivity.getInstance());
		dao.open();
		// Hard scores come first, then medium, then easy, each in the order getTopScores returns
		// for that difficulty.
		ArrayList<HighScore> scores = dao.getTopScores(2);
		scores.addAll(dao.getTopScores(1));
		scores.addAll(dao.getTopScores(0));
		dao.close();
		

		//Now make the HighScore rows
		for (int i=0;i<scores.size();i++)
		{
			// The index starts at 1, so the first row sits one row step below the headers at y 55.
			rows.add(new HighScoreRow(this,scores.get(i),(i+1)));
		}
		

	}

	@Override
	public void a(org.andengine.c.d.d pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// saveScore passes this scene to GameScene's a(). When GameScene's H() returns it, the
		// close calls I() on GameScene, passes WinScene to a() and shows the new-score notice. In
		// any other case it calls I() on MainMenuScene.
		if(GameScene.getInstance().H()==this)
		{
			GameScene.getInstance().I();
			GameScene.getInstance().a((org.andengine.c.b.e) WinScene.getInstance());
			WinScene.getInstance().showNewHighScore();
		}
		else
			MainMenuScene.getInstance().I();
	}
	
	
	@Override
	public void b() {
		// super.b() runs first, then the rows are reloaded so that a score saved since the last
		// showing appears; saveScore calls b() before passing the scene to GameScene's a().
		super.b();
		refreshRows();
	}

	protected void createScene() {
		        a(false);
                
		        // Centers the panel on the camera.
		        float panelX = (BaseGameActivity.getCameraWidth()/2)-(backgroundRegion.b()/2f);
		        float panelY = (BaseGameActivity.getCameraHeight()/2)-(backgroundRegion.c()/2f);
		         panel = new HighScoresPanel(this,panelX, panelY, backgroundRegion, BaseGameActivity.getInstance().K());
		        
		         
		         panel.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		         panel.a(BaseGameActivity.getInstance().textColor);
		         b((org.andengine.c.c_2) panel);

		             title = new org.andengine.c.e.b_2(0f, 20f,BaseGameActivity.getInstance().getTitleFont(),"High Scores",BaseGameActivity.getInstance().K());
		             // The title is created first because its width i() is needed: x is half the
		             // panel width minus half the title width.
		             title.b((panel.i() / 2f)-(title.i()/2f));
		             panel.b(title);
		             
		        
		             org.andengine.opengl.a.a_2 font = BaseGameActivity.getInstance().getFont();
		             org.andengine.opengl.d.e vertexBufferObjectManager = BaseGameActivity.getInstance().K();

		             difficultyHeader =new org.andengine.c.e.b_2(20, 55f,font,"Difficulty",vertexBufferObjectManager);	
		             playerHeader =new org.andengine.c.e.b_2(155, 55f,font,"Player",vertexBufferObjectManager);	
		             timeHeader = new org.andengine.c.e.b_2(370, 55f,font,"Time",vertexBufferObjectManager);	
		            

			          
			
		             panel.b(difficultyHeader);
		             panel.b(playerHeader);
		             panel.b(timeHeader);
		   		
		      		
		   		      refreshRows();
		        
		             // The y value puts the button's bottom 15 units above the panel's lower edge:
		             // panel height minus button height minus 15.
		             closeButton= new LabeledButton(0f, (backgroundRegion.c()-ButtonTextures.getInstance().getButtonRegion().c()-15f), 
		            		 ButtonTextures.getInstance().getButtonRegion(), BaseGameActivity.getInstance().K(),this,"Close",
		            		 BaseGameActivity.getInstance().getFont(),BaseGameActivity.getInstance().bgColor);
		             closeButton.b((panel.i() / 2f)-(closeButton.i()/2f));
		             panel.b(closeButton);
		             a((org.andengine.c.b.d) closeButton);

	}
}
