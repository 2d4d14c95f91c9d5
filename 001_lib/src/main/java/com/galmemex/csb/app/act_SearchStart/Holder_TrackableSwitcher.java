/*
 * Inflates a two- or three-slot slider and lets the user drag a round button along a panel. On
 * release it animates the button until it snaps onto one of the evenly spaced slots.
 * MyButtonOnTouchListener moves the button directly while the finger is down. On release a
 * java.util.Timer fires every frameDeltaT_ms, and each tick posts work to the panel that advances
 * the button by a decaying speed until it reaches or passes the target slot. On landing the slot
 * index is stored, the button shows that slot's drawable, and a registered Observer gets a
 * ClickInfoContainer. Call setTitles before getView, and getView before setPosition or
 * getPosition, which use the listener getView creates.
 */
package com.galmemex.csb.app.act_SearchStart;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.ws.gen.wsdl2code.StandardServiceItem;

import java.util.Calendar;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_TrackableSwitcher extends AHolder {
	
	/**
	 * Pairs the drawable shown on the button while it rests on a slot with the label text for that
	 * slot.
	 */
	public static class PositionDescription {
		int resIdDrawable;
		String positionTitle;
		
		public PositionDescription(int _resIdDrawable, String _positionTitle) {
			resIdDrawable = _resIdDrawable;
			positionTitle = _positionTitle;
		}
	}
	
	/**
	 * Sent as the argument of Observer.update; someKey carries the string given to
	 * setOnClickObserver, so an observer shared by several switchers can tell which one moved.
	 */
	class ClickInfoContainer {
		int currentPosition;
		String someKey;
	}
	
	Observer onClickObserver;
	
	StandardServiceItem cElem;
	
	/**
	 * maxPositions is derived from this array's length only inside setTitles.
	 */
	PositionDescription[] titles = new PositionDescription[] {
		new PositionDescription( R.drawable.icon_boy, "для него"),
		new PositionDescription( R.drawable.icon_girl, "для неё")
	};
	
	ImageView imv_leftPoint;
	ImageView imv_centerPoint;
	ImageView imv_rightPoint;
	
	RelativeLayout rlo_dragable_button;
	ImageView imv_draggableBtn_bg;
	ImageView imv_draggableBtn_icon;
	
	ImageView imv_bgFiller_left;
	
	TextView tv_leftTitle;
	TextView tv_centerTitle;
	TextView tv_rightTitle;
	
	RelativeLayout rloBtnPanel;
	
	MyButtonOnTouchListener onTouchListener;
	
	class MyButtonOnTouchListener implements View.OnTouchListener {
		
		class TimerTask4Moving extends java.util.TimerTask {	
			
			/**
			 * The Timer runs on a background thread, so each tick posts to rloBtnPanel so that the
			 * views are changed on the UI thread.
			 */
			@Override
			public void run() {
				rloBtnPanel.post(new Runnable() {
					@Override
					public void run() {
						// Drops ticks already queued when the timer was cancelled or a new touch
						// stopped the rollout, since a posted runnable can still arrive after
						// cancel.
						if( (mTimer == null) || !moovingByInert )
							return;

						// Speed is in pixels per millisecond, scaled by speedMultyply: 2.5 * 75
						// gives a first step of 187.5 px, then it shrinks by 0.89 every tick.
						float newXPos = getXPos() + cSpeed * speedMultyply;
						
						
						// Pixel offset of the target slot: with a max X of 300 and 3 slots the gap
						// is 150, so slot 1 sits at 150.
						int posLimit = Math.round(getMaxX() / (maxPositions-1) * posMovingTo);
						// Comparing the sign of the distance to the target before and after the
						// step detects an overshoot in either direction.
						float signumStart = Math.signum(getXPos() - posLimit);
						float signumEnd = Math.signum(newXPos - posLimit);
						// Passing the left edge lands on slot 0 whatever posMovingTo was.
						if (newXPos < getMinX()) {
							setXPos(Math.round(getMinX()));
							moovingByInert = false;
							currentPosition = 0;
							
							if(onClickObserver != null) {
								ClickInfoContainer cClickData = new ClickInfoContainer();
								cClickData.someKey = onClickObserver_strCode;
								cClickData.currentPosition = currentPosition;
								
								onClickObserver.update(null, cClickData);
							}
							imv_draggableBtn_bg.setImageResource(R.drawable.bg_button_round_enabled);
							imv_draggableBtn_icon.setImageResource(titles[currentPosition].resIdDrawable);
							
							
						} else if( newXPos > getMaxX() )	{
							// Passing the right edge lands on the last slot.
							setXPos( Math.round( getMaxX() ) );
							moovingByInert = false;
							currentPosition = maxPositions-1;
							
							if(onClickObserver != null) {
								ClickInfoContainer cClickData = new ClickInfoContainer();
								cClickData.someKey = onClickObserver_strCode;
								cClickData.currentPosition = currentPosition;
								
								onClickObserver.update(null, cClickData);
							}
							
							imv_draggableBtn_bg.setImageResource(R.drawable.bg_button_round_enabled);
							imv_draggableBtn_icon.setImageResource(titles[currentPosition].resIdDrawable);
							
							
						} else if( signumStart != signumEnd ) {
							// the target position has been passed during this frame, snap to it
							setXPos( Math.round( getMaxX() / (maxPositions-1) * posMovingTo ) );
							moovingByInert = false;
							currentPosition = posMovingTo;
							
							if(onClickObserver != null) {
								ClickInfoContainer cClickData = new ClickInfoContainer();
								cClickData.someKey = onClickObserver_strCode;
								cClickData.currentPosition = currentPosition;
								
								onClickObserver.update(null, cClickData);
							}
							
							imv_draggableBtn_bg.setImageResource(R.drawable.bg_button_round_enabled);
							imv_draggableBtn_icon.setImageResource(titles[currentPosition].resIdDrawable);
						
						} else {
							// Target not reached yet, so take the whole step; setXPos still clamps
							// to the panel.
							setXPos( Math.round( newXPos ) );
						}
						
						cSpeed = cSpeed * speedLowerKoeff;
						
						// Stops once the move per 10 ms frame drops under 2 px or the button has
						// landed: 2.5 * 0.89^n * 10 < 2 needs about 22 ticks.
						if( 	((cSpeed * frameDeltaT_ms > -2) && (cSpeed * frameDeltaT_ms < 2)) || !moovingByInert  ) {
							mTimer.cancel();
							mTimer.purge();
							mTimer = null;
							moovingByInert = false;
						}
					}
				});
			}
		}
		
		private Timer mTimer;
		/**
		 * Animates to a slot chosen by code; direction comes from comparing with currentPosition,
		 * and when they are equal cSpeed keeps whatever value it last had.
		 */
		public void setPosition( int _newPos ) {
			moovingByInert = true;
			posMovingTo = _newPos;
			
			if (currentPosition > _newPos) {
				cSpeed = -startRolloutSpeed;
			}
			
			if (currentPosition < _newPos) {
				cSpeed = startRolloutSpeed;
			}
			
			// Cancels any running rollout so only one timer drives the button.
			if(mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
			
			mTimer = new Timer();
			mTimer.schedule(new TimerTask4Moving(), frameDeltaT_ms,  frameDeltaT_ms);
		}
		
		public int getPosition() {
			return currentPosition;
		}
		
		float lastX = -999999;
		long lastTime = Calendar.getInstance().getTimeInMillis();
		/**
		 * Holds the drag speed in pixels per millisecond during a move, then the signed rollout
		 * speed once released.
		 */
		float cSpeed = 0;
		boolean moovingByInert = false;
		int frameDeltaT_ms = 10;
		float startRolloutSpeed = 2.5f;
		float speedLowerKoeff = 0.89f;
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			
			// Records the start point, shows the pressed background with an empty icon, and stops
			// any rollout so the finger takes over.
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				 lastX = event.getRawX();
				 
				 imv_draggableBtn_bg.setImageResource(R.drawable.bg_button_round_pressed);
				 imv_draggableBtn_icon.setImageResource(R.drawable.ic_empty);
				 
				 long tt = Calendar.getInstance().getTimeInMillis();
				 lastTime = tt;
				 moovingByInert = false;
				 
				 if(mTimer != null) {
					 mTimer.cancel();
					 mTimer = null;
				 }
				 
				return true;
			}
			
			if(event.getAction() == MotionEvent.ACTION_MOVE) {

				// Uses raw screen coordinates so the button's own movement under the finger does
				// not distort the delta added to its current X.
				float newXPos = v.getX()  + (event.getRawX() - lastX) ;
				
				long tt = Calendar.getInstance().getTimeInMillis();
				
				// Two events in the same millisecond would divide by zero, so the previous speed
				// is kept then.
				if(tt - lastTime > 0) {
					long t = tt - lastTime;
					
					cSpeed = (event.getRawX() - lastX) / t;
					lastTime = tt;
				}
				lastX = event.getRawX() ;
				
				setXPos( Math.round( newXPos ) );
				
				
				return true;
			}
			
			if( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				
				long tt = Calendar.getInstance().getTimeInMillis();
				
				if(tt - lastTime > 0) {
					lastTime = tt;
				}
				
				// A release faster than 2 px per frame counts as a fling toward the next slot in
				// that direction.
				if((cSpeed * frameDeltaT_ms > 2) || ((cSpeed * frameDeltaT_ms < -2))) {
					
					moovingByInert = true;
					// Slot just left of the button: with x 200 and gap 150, floor(1.33) = 1, so a
					// rightward fling targets 2 and a leftward one targets 1.
					posMovingTo = (int) Math.round(Math.floor( getXPos() / (getMaxX()/(maxPositions-1))));
					
					if (cSpeed > 0) {
						cSpeed = startRolloutSpeed;
						posMovingTo += 1;
					} else if (cSpeed < 0) {
						cSpeed = -startRolloutSpeed;
						posMovingTo += 0;
					}
					
					mTimer = new Timer();
					mTimer.schedule(new TimerTask4Moving(), frameDeltaT_ms,  frameDeltaT_ms);
				
				} else {
					
					// A slow release snaps to the nearest slot: x 200 with gap 150 gives slot 1,
					// and 200 is not past 225, so it rolls back to 1; x 240 would roll forward to
					// 2.
					float limit2pos = getMaxX() / (maxPositions-1);
					
					posMovingTo = (int) Math.floor( getXPos() / (getMaxX()/(maxPositions-1)));
					
					if(getXPos() > limit2pos * (posMovingTo + 0.5)) {
						cSpeed = startRolloutSpeed;
						posMovingTo += 1;
					} else if(getXPos() <= limit2pos * (posMovingTo + 0.5)) {
						cSpeed = -startRolloutSpeed;
						posMovingTo += 0;
					}

					
					moovingByInert = true;
					mTimer = new Timer();
					mTimer.schedule(new TimerTask4Moving(), frameDeltaT_ms,  frameDeltaT_ms);
					
				}
				
				// Reset to this marker after each release.
				lastX = -999999;
				return true;
				
			}


			// Other actions are left unconsumed.
			return false;
		}
		
	};
	/**
	 * Cap applied later: getView limits maxPositions to 3 and reads only the first two or three
	 * labels.
	 */
	public void setTitles(PositionDescription[] _titles) {
		titles = _titles;
		maxPositions = titles.length;
	}
	
	public void setOnClickObserver(Observer _onClickObserver, String _strCode) {
		onClickObserver = _onClickObserver;
		onClickObserver_strCode = _strCode;
	}
	
	String onClickObserver_strCode = "";
	
	Holder_TrackableSwitcher ths = this;
	
	int currentPosition = 1;		// the current position of the button. Used to select the drawable resource Id
	int maxPositions;				// the count of options available to render, clamped to three
	float maxYPos;					// the last computed right limit for the button X position
	float minXPos;					// the left limit for the button X position
	int posMovingTo = currentPosition;	// the target position the button is rolling to
	
	int speedMultyply = 75;			// the multiplier applied to the speed on each animation frame
	
	
	/**
	 * All views are created lazily in getView, not here.
	 */
	public Holder_TrackableSwitcher(Context _cont, ViewGroup _parent) {
		super(_cont, _parent);
	}
	
	@Override
	public View getView() throws Exception {
		if(thsView != null) {								// the short version to return the view
			return thsView;
		}
		
		// One layout serves both modes; two-slot mode hides the centre point and title.
		View cView = loInflater.inflate(R.layout.holder_trackable_switcher_3p, parentView, false);
		this.thsView = cView;
		
		if (thsView == null)
			throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");

		// init objects

		rloBtnPanel = (RelativeLayout) thsView.findViewById(R.id.rloBtnPanel);
		rlo_dragable_button = (RelativeLayout) thsView.findViewById(R.id.rlo_dragable_button);
		imv_draggableBtn_bg = (ImageView) thsView.findViewById(R.id.imv_draggableBtn_bg);
		imv_draggableBtn_icon = (ImageView) thsView.findViewById(R.id.imv_draggableBtn_icon);

		tv_leftTitle = (TextView) thsView.findViewById(R.id.tv_leftTitle);
		tv_centerTitle = (TextView) thsView.findViewById(R.id.tv_centerTitle);
		tv_rightTitle = (TextView) thsView.findViewById(R.id.tv_rightTitle);

		imv_leftPoint = (ImageView) thsView.findViewById(R.id.ImageView_leftPoint);
		imv_centerPoint = (ImageView) thsView.findViewById(R.id.ImageView_centerPoint);
		imv_rightPoint = (ImageView) thsView.findViewById(R.id.ImageView_rightPoint);

		imv_bgFiller_left = (ImageView) thsView.findViewById(R.id.ImageView_bgfiller_left);

		// Every newly built view starts on slot 0, replacing the field default of 1.
		currentPosition = 0;

		
		if(maxPositions == 2) {
			imv_centerPoint.setVisibility(View.GONE);
			tv_centerTitle.setVisibility(View.GONE);

			tv_leftTitle.setText(titles[0].positionTitle);
			tv_rightTitle.setText(titles[1].positionTitle);
			
			imv_draggableBtn_bg.setImageResource(R.drawable.bg_button_round_enabled);
			imv_draggableBtn_icon.setImageResource( titles[currentPosition].resIdDrawable );
			
		} else if(maxPositions >= 3) {
			// check how many positions we really have there
			maxPositions = 3;
			
			
			imv_centerPoint.setVisibility(View.VISIBLE);
			tv_centerTitle.setVisibility(View.VISIBLE);
			tv_leftTitle.setText(titles[0].positionTitle);
			tv_centerTitle.setText(titles[1].positionTitle);
			tv_rightTitle.setText(titles[2].positionTitle);
			
			imv_draggableBtn_bg.setImageResource(R.drawable.bg_button_round_enabled);
			imv_draggableBtn_icon.setImageResource( titles[currentPosition].resIdDrawable );
			
		}
		
		// A failed cast is swallowed, leaving cElem unchanged.
		if(valueObject != null)
			try {
				cElem = (StandardServiceItem) valueObject;
			} catch (Exception e) {
				
			}

		refreshView_UiThread();
		
		// A long-press menu is attached only when a context menu was supplied.
		if (contextMenu != null) 
			setClickListener();
		
		onTouchListener = new MyButtonOnTouchListener();
		
		// Only the button receives drag events; touches elsewhere on the panel do not move it.
		rlo_dragable_button.setOnTouchListener( onTouchListener );
		
		// return the new view
		return thsView;
	}
	
	@Override
	public void refreshView_UiThread() throws Exception {
		if(thsView == null)
			throw new Exception(" View is not initialized! ");
	}

	private void setClickListener() {
		if(thsView == null) return;
		
		
		// create listener object
		if(contextMenu == null)
			return;
		
		thsView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				// A new dialog is built on each long press; returning false leaves the long click
				// unconsumed.
				Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
				
				menuDial.fillMenu(contextMenu);
				
				menuDial.show();
				
				return false;
			}
		});
		
	}
	
	/**
	 * Clamps the position to the range from getMinX to getMaxX before moving the button.
	 */
	private void setXPos(int _xPosition) {
		// keep the button inside the panel
		if(_xPosition > getMaxX())
			_xPosition = Math.round(getMaxX());
		if(_xPosition < getMinX())
			_xPosition = Math.round(getMinX());
		
		rlo_dragable_button.setX(_xPosition);
		rloBtnPanel.invalidate();
	}
	
	private int getXPos() {
		return Math.round(rlo_dragable_button.getX());
	}
	
	float getMinX() {
		minXPos = 0;
		return minXPos;
	}
	
	/**
	 * Recomputed on every call from the current widths, so before layout both widths are 0 and the
	 * result is 0.
	 */
	float getMaxX() {
		maxYPos = rloBtnPanel.getWidth() - rlo_dragable_button.getWidth();
		return maxYPos;
	}
	
	/**
	 * Delegates to the listener built in getView.
	 */
	public void setPosition(int _newPos) {
		onTouchListener.setPosition(_newPos);
	}
	
	public int getPosition() {
		return onTouchListener.getPosition();
	}
	
}
