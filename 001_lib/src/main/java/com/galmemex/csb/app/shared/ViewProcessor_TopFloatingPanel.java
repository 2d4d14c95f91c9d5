/*
 * Drives a panel whose position is its layout height: the user drags it taller or shorter, and on
 * release it rolls to a minimum or maximum height. start() installs the touch listener and, after
 * tendpipanel has been laid out, sets the panel to the minimum height from getMinY(). The listener
 * resizes the panel while dragging and measures speed. On release it starts a 10 ms timer that
 * changes the height on the UI thread until it reaches a limit or slows down. show() and hide()
 * fade the panel in and out.
 */
package com.galmemex.csb.app.shared;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.galmemex.csb.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class ViewProcessor_TopFloatingPanel
{
	/**
	 * Multiples of tendpipanel's height: topMarginMultiply gives the minimum panel height, and
	 * bottomMarginMultiply times that height is subtracted from tendpipanel's bottom to give the
	 * maximum.
	 */
	public float topMarginMultiply = 5f; 
	public float bottomMarginMultiply = 5f;
	RelativeLayout tendpipanel;
	RelativeLayout thePanel;
	Activity parentAct;

	public ViewProcessor_TopFloatingPanel(Activity _parentAct
			, RelativeLayout _tendpipanel, RelativeLayout _bottomPanel)
	{
		parentAct = _parentAct;
		tendpipanel = _tendpipanel;
		thePanel = _bottomPanel;
	}

	public int start()
	{
		MyPanelOnTouchListener onTouchListener = new MyPanelOnTouchListener();
		thePanel.setOnTouchListener(onTouchListener);
		
		
		// Posted so that tendpipanel's height is known; with height 20 the panel starts 100 px
		// tall.
		tendpipanel.post(
				new Runnable()
				{
					@Override
					public void run()
					{
						setYPos( Math.round(getMinY()) );
					}
				}
		);
		
		return 0;
	}
	
	// the panel position is expressed through its layout height
	private void setYPos(int _yPosition)
	{
		ViewGroup.LayoutParams params = thePanel.getLayoutParams();
		params.height = _yPosition;
		thePanel.setLayoutParams(params);
		thePanel.invalidate();		
	}
	
	/**
	 * Returns the requested layout height, which can differ from the measured height that
	 * ACTION_MOVE reads through v.getHeight() until the next layout pass.
	 */
	private int getYPos()
	{
		ViewGroup.LayoutParams params = thePanel.getLayoutParams();
		
		return params.height;
	}
	
	float getMinY()
	{
		minYPos = 0+tendpipanel.getHeight()*topMarginMultiply;
		return minYPos;
	}
	
	/**
	 * Cached results of getMaxY() and getMinY(); each call recomputes them from tendpipanel's
	 * current size, so the limits follow later layout changes.
	 */
	float maxYPos;
	float minYPos;
	float getMaxY()
	{
		// Example: tendpipanel with bottom 1000 and height 20 gives 1000 - 100 = 900 px as the
		// largest panel height.
		maxYPos = tendpipanel.getBottom()-tendpipanel.getHeight()*(bottomMarginMultiply-0); 
		return maxYPos;
	}
	
	public void show()
	{
		// Runs when the panel is not visible or a show or hide is still animating. That animation
		// is cancelled first, and VISIBLE is set only when the new fade ends.
		if(thePanel.getVisibility()!=View.VISIBLE 
			|| (thePanel.getAnimation()!=null && thePanel.getAnimation().hasEnded()==false))
		{
			if(thePanel.getAnimation()!=null && thePanel.getAnimation().hasEnded()==false)
			{
				thePanel.getAnimation().cancel();
				thePanel.getAnimation().reset();
			}
		    //-----
			final Animation animation = AnimationUtils.loadAnimation(parentAct, R.anim.show_alpha);
		    animation.setAnimationListener(new Animation.AnimationListener()
		    {
		        @Override
		        public void onAnimationStart(Animation animation) {}

		        @Override
		        public void onAnimationRepeat(Animation animation) {}

		        @Override
		        public void onAnimationEnd(Animation animation) {
		        	thePanel.setVisibility(RelativeLayout.VISIBLE);
		        }
		    });		    
		    //---
		    thePanel.post(
					new Runnable()
					{
						@Override
						public void run()
						{
							thePanel.startAnimation(animation);
						}
					}
			);
		}
	}
	
	public void hide()
	{
		// Mirrors show(), ending in INVISIBLE.
		if(thePanel.getVisibility()!=View.INVISIBLE 
			|| (thePanel.getAnimation()!=null && thePanel.getAnimation().hasEnded()==false))
		{
			if(thePanel.getAnimation()!=null && thePanel.getAnimation().hasEnded()==false)
			{
				thePanel.getAnimation().cancel();
				thePanel.getAnimation().reset();
			}
			//-----
			final Animation animation = AnimationUtils.loadAnimation(parentAct, R.anim.hide_alpha);
		    animation.setAnimationListener(new Animation.AnimationListener()
		    {
		        @Override
		        public void onAnimationStart(Animation animation) {}

		        @Override
		        public void onAnimationRepeat(Animation animation) {}

		        @Override
		        public void onAnimationEnd(Animation animation) {
		        	thePanel.setVisibility(RelativeLayout.INVISIBLE);
		        }
		    });
		    //---
		    thePanel.post(
					new Runnable()
					{
						@Override
						public void run()
						{
							thePanel.startAnimation(animation);
						}
					}
			);
		}
	}
	
	class MyPanelOnTouchListener implements View.OnTouchListener
	{		
		float lastY = -999999;
		long lastTime = Calendar.getInstance().getTimeInMillis();
		float cSpeed = 0;
		boolean moovingByInert = false;
		int frameDeltaT_ms = 10;
		float startRolloutSpeed = 2;
		float speedLowerKoeff = 0.85f;

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			boolean result = false;

			//---------------------
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			{
				lastY = event.getRawY();
				lastTime = Calendar.getInstance().getTimeInMillis();
				moovingByInert = false;
				// Touching the panel stops any rollout in progress.
				if(mTimer!=null)
				{
					mTimer.cancel();
					mTimer = null;
				}
				result = true;
			}
			//---------------------
			else if(event.getAction()==MotionEvent.ACTION_MOVE)
			{

				Log.d("MotionEvent = ","" +
						".getXY=("+event.getX()+" ; "+event.getY()+") "+
						".getRawXY=("+event.getRawX()+" ; "+event.getRawY()+")" 
						
						);
				
				
				// The drag offset is added to the current height, so dragging 30 px down grows the
				// panel by 30 px. While the finger is down it is only kept from going below 0.
				float newYPos = Math.max(0, v.getHeight()+ (event.getRawY()-lastY));
				//-- (statistics) --
				long t_t = Calendar.getInstance().getTimeInMillis();
				// Speed is in raw pixels per ms and is recomputed only when at least 1 ms has
				// passed, so the division is never by zero; lastY is updated only here.
				if(t_t-lastTime>0){
					cSpeed = (event.getRawY()-lastY)/(t_t-lastTime);
					lastTime = t_t;
					lastY = event.getRawY();
				}
				//-- (statistics)--
				setYPos( Math.round(newYPos) );
				Log.d("(--)  ", "speed = ("+cSpeed+")" );
				
				result = true;
			}
			//---------------------
			else if(event.getAction()==MotionEvent.ACTION_UP)
			{
				long t_t = Calendar.getInstance().getTimeInMillis();
				if(t_t-lastTime>0){
					lastTime = t_t; }
				// rolling out: by fling direction if fast enough, otherwise by position
				if(cSpeed*frameDeltaT_ms>2 || cSpeed*frameDeltaT_ms<-2)
				{
					// Fast release, beyond 0.2 px/ms: only the direction is kept. A downward fling
					// grows the panel towards the maximum, and an upward one shrinks it.
					moovingByInert = true;
					if(cSpeed>0) cSpeed = startRolloutSpeed;
					if(cSpeed<0) cSpeed = -startRolloutSpeed;
					mTimer = new Timer();
					mTimer.schedule(new TimerTask4Moving(), frameDeltaT_ms,frameDeltaT_ms);
				}
				else
				{
					// Slow release: with a maximum of 900 the split is 270 px, so a taller panel
					// grows to 900 and a shorter one shrinks to the minimum.
					if(getYPos()>getMaxY()*0.3)
						cSpeed = startRolloutSpeed;
					if(getYPos()<=getMaxY()*0.3)
						cSpeed = -startRolloutSpeed;
					moovingByInert = true;
					mTimer = new Timer();
					mTimer.schedule(new TimerTask4Moving(), frameDeltaT_ms,frameDeltaT_ms);
				}
				//------------------------------
				lastY = -999999;
				result = true;
			}
			//---------------------
			return result;
		}
		
		
		private Timer mTimer;
		class TimerTask4Moving extends TimerTask {
			@Override
			public void run()
			{
				parentAct.runOnUiThread(
					new Runnable()
					{
						@Override
						public void run()
						{
							// Ticks already queued when ACTION_DOWN or the stop below cleared
							// mTimer are ignored.
							if(mTimer!=null)
							{
								if(moovingByInert)
								{
									// Each tick changes the height by cSpeed*100 px (200, 170,
									// 144.5 and so on from a start of 2) and clamps it between
									// getMinY() and getMaxY(). The timer stops at a limit or once
									// the speed's magnitude falls below 0.2.
									float newYPos = getYPos() + cSpeed*100;
									//------------
									if(newYPos<getMinY())
									{ 
										setYPos(Math.round(getMinY()));
										moovingByInert = false; 
									}
									else if(newYPos>getMaxY())
									{ 
										setYPos(Math.round(getMaxY()));
										moovingByInert = false; 
									}
									else setYPos(Math.round(newYPos));
									//----------------------------------------------------
									cSpeed = cSpeed*speedLowerKoeff;
									if( ((cSpeed*frameDeltaT_ms)>-2 && (cSpeed*frameDeltaT_ms)<2) 
											|| !moovingByInert	)
									{
										mTimer.cancel(); mTimer.purge(); mTimer = null;
										moovingByInert = false;
									}
								}
							}
						}
					}
				); //runOnUiThread
			}
		} // timer class
		
	}//MyPanelOnTouchListener class

}
