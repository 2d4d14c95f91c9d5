/*
 * Drives a panel that the user drags vertically by changing its Y, after which it rolls to one of
 * two stops; it also fades the panel in and out. start() installs the touch listener and, once
 * tendpipanel has been laid out, places the panel at the lower stop computed by getMaxY(). The
 * listener moves the panel while dragging and measures speed. On release it starts a 10 ms timer
 * that steps the panel on the UI thread until it reaches 0 or maxYPos or slows down.
 */
package com.galmemex.csb.app.shared;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.galmemex.csb.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class ViewProcessor_BottomFloatingPanel
{
	public float bottomMarginMultiply = 7.2f; 
	RelativeLayout tendpipanel;
	RelativeLayout bottomPanel;
	Activity parentAct;

	public ViewProcessor_BottomFloatingPanel(Activity _parentAct
			, RelativeLayout _tendpipanel, RelativeLayout _bottomPanel)
	{
		parentAct = _parentAct;
		tendpipanel = _tendpipanel;
		bottomPanel = _bottomPanel;
	}

	public int start()
	{
		final MyPanelOnTouchListener onTouchListener = new MyPanelOnTouchListener();
		bottomPanel.setOnTouchListener(onTouchListener);
				
		// Posted so that tendpipanel's Y and height are known. getMaxY() here also fills maxYPos,
		// which both clamps read. A drag before this has run clamps the panel to Y 0, because
		// maxYPos is still 0.
		tendpipanel.post(
				new Runnable()
				{
					@Override
					public void run()
					{
						bottomPanel.setY( onTouchListener.getMaxY() );
					}
				}
		);
		
		return 0;
	}
	
	public void show()
	{
		// Runs when the panel is not visible or an earlier show or hide is still animating. That
		// animation is cancelled first so the new fade replaces it, and VISIBLE is set only when
		// the fade ends.
		if(bottomPanel.getVisibility()!=View.VISIBLE 
			|| (bottomPanel.getAnimation()!=null && bottomPanel.getAnimation().hasEnded()==false))
		{
			if(bottomPanel.getAnimation()!=null && bottomPanel.getAnimation().hasEnded()==false)
			{
				bottomPanel.getAnimation().cancel();
				bottomPanel.getAnimation().reset();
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
		        	bottomPanel.setVisibility(RelativeLayout.VISIBLE);
		        }
		    });		    
		    //---
		    bottomPanel.post(
					new Runnable()
					{
						@Override
						public void run()
						{
							bottomPanel.startAnimation(animation);
						}
					}
			);
		}
	}
	
	/**
	 * Mirrors show(), with hide_alpha as the fade and INVISIBLE set only when it ends.
	 */
	public void hide()
	{
		if(bottomPanel.getVisibility()!=View.INVISIBLE 
			|| (bottomPanel.getAnimation()!=null && bottomPanel.getAnimation().hasEnded()==false))
		{
			if(bottomPanel.getAnimation()!=null && bottomPanel.getAnimation().hasEnded()==false)
			{
				bottomPanel.getAnimation().cancel();
				bottomPanel.getAnimation().reset();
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
		        	bottomPanel.setVisibility(RelativeLayout.INVISIBLE);
		        }
		    });
		    //---
		    bottomPanel.post(
					new Runnable()
					{
						@Override
						public void run()
						{
							bottomPanel.startAnimation(animation);
						}
					}
			);
		}
	}
	
	class MyPanelOnTouchListener implements View.OnTouchListener
	{
		float maxYPos;

		float getMaxY()
		{
			// Example: tendpipanel at Y 1500 with height 100 gives 1500 - 720 = 780, so the panel
			// moves between Y 0 and 780.
			maxYPos = tendpipanel.getY()-tendpipanel.getHeight()*bottomMarginMultiply; 
			return maxYPos;
		}
		
		/**
		 * lastY and lastTime hold the previous pointer sample; -999999 marks no drag in progress
		 * and is overwritten on ACTION_DOWN. cSpeed is in raw pixels per millisecond.
		 */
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
				// Grabbing the panel stops any rollout in progress.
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
				
				
				float newYPos=v.getY()+ (event.getRawY()-lastY);
				if(newYPos<0) v.setY(0);
				else if(newYPos>maxYPos) v.setY(maxYPos);
					else v.setY(newYPos);
				//-- (statistics) --
				long t_t = Calendar.getInstance().getTimeInMillis();
				// Speed is recomputed only when at least 1 ms has passed, so the division is never
				// by zero; for example, 30 px in 100 ms gives 0.3 px/ms.
				if(t_t-lastTime>0){
					cSpeed = (event.getRawY()-lastY)/(t_t-lastTime);
					lastTime = t_t;
				}
				lastY = event.getRawY();
				//-- (statistics)--
				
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
					// Fast release, beyond 0.2 px/ms: only the sign is kept, and the rollout
					// starts at 2, which is 200 px per tick.
					moovingByInert = true;
					if(cSpeed>0) cSpeed = startRolloutSpeed;
					if(cSpeed<0) cSpeed = -startRolloutSpeed;
					mTimer = new Timer();
					mTimer.schedule(new TimerTask4Moving(), frameDeltaT_ms,frameDeltaT_ms);
				}
				else
				{
					// Slow release: with maxYPos 780 the split is 234, so a panel at Y 400 rolls
					// down to 780 and one at Y 200 rolls up to 0.
					if(v.getY()>maxYPos*0.3)
						cSpeed = startRolloutSpeed;
					if(v.getY()<=maxYPos*0.3)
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
									// Each tick moves cSpeed*100 px and then multiplies the speed
									// by 0.85, so from 2 the steps are 200, 170, 144.5 px and so
									// on. The timer stops at 0 or maxYPos, or once the speed's
									// magnitude drops below 0.2, which takes 15 ticks (about 1217
									// px) when nothing clamps it.
									float newYPos = bottomPanel.getY() + cSpeed*100;
									if(newYPos<0) { bottomPanel.setY(0); moovingByInert = false; }
									else if(newYPos>maxYPos) { bottomPanel.setY(maxYPos);  moovingByInert = false; }
										else bottomPanel.setY(bottomPanel.getY() + cSpeed*100);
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
