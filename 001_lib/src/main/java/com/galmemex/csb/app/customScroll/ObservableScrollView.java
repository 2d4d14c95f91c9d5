/*
 * A ScrollView that passes every scroll change to a listener and also reports once scrolling has
 * come to rest with no finger on it. Each scroll change while untouched restarts a one-shot 50 ms
 * timer, so the stop callback fires only after 50 ms with no further change. A touch down cancels
 * the timer, and a lift or cancel restarts it. The timer fires on its own thread, so the callback
 * is posted back to the view's UI thread.
 */
package com.galmemex.csb.app.customScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class ObservableScrollView extends ScrollView {
	private ScrollViewListener scrollViewListener = null;
	long delayedTaskTimeout = 50;
	ObservableScrollView ths = this;
	
	Timer cTimer;
	TimerTask cTimerTask;
	int lastMovingSpeed = 0;
	boolean isTouched = false;

	/**
	 * Records cancellation so that a run already dispatched when cancel() was called does nothing.
	 */
	abstract class MyTimerTask extends TimerTask {
		boolean isCanceled = false;
		@Override
		public boolean cancel()
		{
			isCanceled = true;
			return super.cancel();
		}
	}
	
	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;

	}
	
	/**
	 * cTimer and cTimerTask are only ever set and cleared as a pair, so checking the task alone is
	 * enough.
	 */
	void resetTimeoutTask()
	{
		if(cTimerTask!=null)
		{
			cTimerTask.cancel();
			cTimer.cancel();
			cTimer.purge();
			cTimerTask = null;
			cTimer = null;
		}
	}

	void restartTimeoutTask(long _timeout)
	{
		resetTimeoutTask();

		cTimer = new Timer();
		cTimerTask = new MyTimerTask() {
			@Override
			public void run() {
				if(!isCanceled)
				{
					if(isTouched==false&&scrollViewListener!=null)
					{
						ths.post(
							new Runnable()
							{
								@Override
								public void run()
								{
									scrollViewListener.onScrollStopAndUntouched(ths);
								}
							}
						);
					}
					this.cancel();
				}
			}
		};
		cTimer.schedule(cTimerTask, _timeout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if(ev.getAction()==MotionEvent.ACTION_DOWN)
		{
			isTouched = true;
			resetTimeoutTask();	
		}
		else if(ev.getAction()==MotionEvent.ACTION_UP||ev.getAction()==MotionEvent.ACTION_CANCEL)
		{
			isTouched = false;
			restartTimeoutTask(delayedTaskTimeout);
		}

		return super.onTouchEvent(ev);
	}
	
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);

		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
			
		lastMovingSpeed = Math.max(Math.abs(x-oldx), Math.abs(y-oldy));

		// While a finger is down the pending callback is dropped. After the lift, scroll changes
		// that keep arriving push it back each time, so a last change at time t fires the callback
		// near t+50 ms.
		if(!isTouched)
			restartTimeoutTask(delayedTaskTimeout);
		else
			resetTimeoutTask();
	}
	
	public interface ScrollViewListener {
		void onScrollChanged(ObservableScrollView scrollView,
				int x, int y, int oldx, int oldy);
		void onScrollStopAndUntouched(ObservableScrollView scrollView);
	}
}
