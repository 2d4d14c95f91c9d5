/*
 * Wraps a RelativeLayout as an animated button. start() installs an internal click listener that
 * plays the on_click animation and then forwards the click to whatever listener
 * setOnClickListener() last stored, so the custom listener may be set before or after start().
 * showNextButton() and hideNextButton() play a fade-and-move animation and switch visibility only
 * once it ends.
 */
package com.galmemex.csb.app.shared;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.galmemex.csb.R;

public class ViewProcessor_NextButton
{
	RelativeLayout tendpipanel;
	RelativeLayout nextButtonArea;
	Activity parentAct;
	/**
	 * Null until setOnClickListener() is called; while it is null, clicks only play the animation.
	 */
	View.OnClickListener customOnlcListener = null;
	View.OnClickListener cOnlcListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
            final Animation myAnim = AnimationUtils.loadAnimation(parentAct, R.anim.on_click);
            nextButtonArea.startAnimation(myAnim);
			if(customOnlcListener!=null)
				customOnlcListener.onClick(v);
		}
	};
		

	public ViewProcessor_NextButton(Activity _parentAct
			, RelativeLayout _tendpipanel, RelativeLayout _nextButtonArea)
	{
		parentAct = _parentAct;
		tendpipanel = _tendpipanel;
		nextButtonArea = _nextButtonArea;
	}
	
	public void setOnClickListener(View.OnClickListener _customOnlcListener)
	{
		customOnlcListener = _customOnlcListener;
	}

	
	public int start()
	{
		nextButtonArea.setOnClickListener(cOnlcListener); 

		
		return 0;
	}
	
	public void showNextButton()
	{
		// Skipped when already VISIBLE. Because visibility changes only at the end of the
		// animation, a second call during a running show starts the show animation over.
		if(nextButtonArea.getVisibility()!=View.VISIBLE)
		{
		    final Animation animation = AnimationUtils.loadAnimation(parentAct, R.anim.show_alpha_move);
		    animation.setAnimationListener(new Animation.AnimationListener()
		    {
		        @Override
		        public void onAnimationStart(Animation animation) {
		        }

		        @Override
		        public void onAnimationRepeat(Animation animation) {

		        }

		        @Override
		        public void onAnimationEnd(Animation animation) {
		        	nextButtonArea.setVisibility(RelativeLayout.VISIBLE);
		        }
		    });
		    
		    nextButtonArea.startAnimation(animation);
		}
	}
	
	public void hideNextButton()
	{
		// Follows the same rule as showNextButton(), with INVISIBLE as the target state.
		if(nextButtonArea.getVisibility()!=View.INVISIBLE)
		{
		    final Animation animation = AnimationUtils.loadAnimation(parentAct, R.anim.hide_alpha_move);
		    animation.setAnimationListener(new Animation.AnimationListener()
		    {
		        @Override
		        public void onAnimationStart(Animation animation) {
		        }

		        @Override
		        public void onAnimationRepeat(Animation animation) {

		        }

		        @Override
		        public void onAnimationEnd(Animation animation) {
		        	nextButtonArea.setVisibility(RelativeLayout.INVISIBLE);
		        }
		    });
		    
			nextButtonArea.startAnimation(animation);
		}
	}
	

}
