package com.obvotra.games.matching;

import com.obvotra.widgets.PausableTimer;

/**
 * Counts whole seconds with a repeating one-second PausableTimer and shows them as m:ss.
 */
public class GameTimer {
    int seconds;
    org.andengine.c.e.b_2 valueText;
    private org.andengine.c.e.b_2 labelText;
    private boolean created = false;
    private boolean attached = false;
    private PausableTimer tickTimer;
    
    protected void initialize()
    {
        if(!created)
        {
            
            created=true;
        }
    }

    /**
     * Must run before pause, resume or reset, since tickTimer and valueText are created here. It
     * leaves the clock paused at zero and passes tickTimer to J().a(), which detach undoes with
     * J().b().
     */
    protected void attachTo(float xPos, float yPos,org.andengine.c.b.e scene)
    {
        if(!attached)
        {
                if(!created)
                        initialize();
                                    
                labelText = new org.andengine.c.e.b_2(xPos, yPos,BaseGameActivity.getInstance().getTitleFont(),"Time:",BaseGameActivity.getInstance().K());
                valueText = new org.andengine.c.e.b_2((labelText.i()+xPos+10f), yPos,BaseGameActivity.getInstance().getTitleFont(),"00000:00",BaseGameActivity.getInstance().K());
                valueText.a("0:00");
                                
                
                // attach the labels and register the timer, paused
                scene.b((org.andengine.c.c_2) labelText);
                scene.b((org.andengine.c.c_2) valueText);
                
                tickTimer = new PausableTimer(1f,true, new TimerTickCallback(this));
            
            pause();
            seconds=0;
            
            BaseGameActivity.getInstance().J().a( tickTimer);
            
            attached = true;
        }
    }
    
    protected int getSeconds()
    {
        return seconds;
    }
    protected void pause()
    {
        tickTimer.pause();
    }
    
    protected void resume()
    {
        tickTimer.resume();
    }
    
    protected void reset()
    {
        seconds=0;
        valueText.a("0:00");
        tickTimer.reset();
        resume();
    }
    
   
    

    public void detach()
    {
        if(attached)
        {
            BaseGameActivity.getInstance().J().b( tickTimer);
            
            labelText.x();
            labelText = null;
            valueText.x();
            valueText = null;
            
            attached = false;
        }
    }
    
    /**
     * After destroy, tickTimer stays null until attachTo runs again.
     */
    public void destroy()
    {
        detach();
        if(created)
        {
            tickTimer = null;
            
        }
    }
}
