/*
 * Shows a vertical, scrollable picker built from the String array held in valueObject, with one
 * blank row above and one below the values. getView must run first: it inflates the layout, fills
 * the rows, keeps each row's TextView in holders and attaches the scroll listener. Scroll position
 * maps to a value index through the fixed row step pixIn40dp. While scrolling, the centered row is
 * bold and it and its neighbours change font size by how far the row has moved. When scrolling
 * stops and the view is untouched, the view snaps to the nearest row.
 */
package com.galmemex.csb.app.act_SearchStart;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.app.customScroll.ObservableScrollView;

import java.util.Observer;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_ScrollPicker extends AHolder {

	ObservableScrollView scrl_area;
	LinearLayout vllo_values;
	/**
	 * Values shown in the picker, taken from valueObject in getView; holders index i+1 belongs to
	 * cElem[i].
	 */
	String[] cElem;
	/**
	 * Row step in pixels used by every position calculation, three times the inherited pixIn10dp.
	 */
	Float pixIn40dp = pixIn10dp * 3;
	Observer onClickObserver;
	String onClickObserver_strCode = "";
	Holder_ScrollPicker ths = this;
	
	public void setOnClickObserver (Observer _onClickObserver, String _strCode){
		onClickObserver = _onClickObserver;
		onClickObserver_strCode = _strCode;
	}
	
	public double getCurrentPosNum_floatPart() {
			// Fractional part of the row number at the viewport centre, in [0,1), used to scale
			// neighbour font sizes while scrolling.
			double cpos = (scrl_area.getScrollY() + scrl_area.getHeight() / 2) / pixIn40dp;
		return cpos - Math.floor(cpos);
		
		
	}
	
	
	/**
	 * Row number at the viewport centre minus one for the top blank row, e.g. scrollY 0, height
	 * 300, step 90: (0+150)/90 = 1.67, floor 1, minus 1 gives index 0.
	 */
	public int getCurrentPosNum() {
		int pos = (int) Math.round(Math
				.floor((scrl_area.getScrollY() + scrl_area.getHeight() / 2) / pixIn40dp))
				-1;
		return pos;
		
		
	}
	public void setCurrentPosNum(int pos) {
		// Clamps pos to [0, cElem.length-1] before computing the scroll target.
		if (pos<0) pos = 0;
		if (pos>=cElem.length) pos = cElem.length-1;
		
		
		// Puts the centre of row pos+1 (skipping the blank row) at the viewport centre, e.g. pos
		// 2, step 90, height 300: 270+45-150 = 165.
		int toPos = 			Math.round( pixIn40dp* (pos+0+1) 
						 + pixIn40dp / 2 )
						 - (Math.round((scrl_area.getHeight()) / 2));
		
		
		scrl_area.smoothScrollTo(  Math.round(scrl_area.getWidth() / 2)  , toPos );
		 
		
	}

	public Holder_ScrollPicker(Context _cont, ViewGroup _parent) {
		super(_cont, _parent);
	}
	
	
	class SimpleHolder {
		View elView;
		TextView cTv; 
	}
	
	
	SimpleHolder[] holders;
	
	@Override
	public View getView() throws Exception {
		if (thsView != null)
			return thsView;
		else {
			thsView = loInflater.inflate(
					R.layout.holder_scroll_picker, parentView, false);
			
			if (thsView == null) {
				throw new Exception(
						"TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
			}

			scrl_area = (ObservableScrollView) thsView.findViewById(R.id.scrl_area);
			vllo_values = (LinearLayout) thsView.findViewById(R.id.vllo_values);
			
			

			
			scrl_area.setScrollViewListener(new ObservableScrollView.ScrollViewListener(){
				int oldPos = -1;
				@Override
				public void onScrollChanged(
						ObservableScrollView scrollView, int x, int y,
						int oldx, int oldy) {
						int cPos = getCurrentPosNum();
						double cDelta = getCurrentPosNum_floatPart();
						float[] fontSizes = new float[] {17.1f, 17.6f, 18.0f, 18.4f, 18.7f, 19.0f, 19.2f, 19.6f, 19.8f, 19.9f, 20.0f };
						// cDeltaI is 0..9, so the previous row shrinks from fontSizes[10] and the
						// next row grows from fontSizes[0]; at 0.35, cDeltaI 3 gives previous 19.6
						// and next 18.4.
						int cDeltaI = (int)Math.floor(10 * cDelta);
						int cFontPrevIndex = fontSizes.length -1 - cDeltaI;
						int cFontCurrIndex = fontSizes.length -1;
						int cFontNextIndex = -0+ cDeltaI;
						// Returns the last styled rows to normal weight and the smallest size
						// before styling the new ones; -1 marks that nothing was styled yet.
						if (oldPos >= 0 ) {
							// Every holders index is shifted by one because holders[0] is the top
							// blank row.
							holders[oldPos +1].cTv.setTypeface(Typeface.create("",Typeface.NORMAL));
							holders[oldPos-1 +1].cTv.setTextSize( TypedValue.COMPLEX_UNIT_DIP,  fontSizes[0]);
							holders[oldPos+0 +1].cTv.setTextSize( TypedValue.COMPLEX_UNIT_DIP,  fontSizes[0]);
							holders[oldPos+1 +1].cTv.setTextSize( TypedValue.COMPLEX_UNIT_DIP,  fontSizes[0]);
						} 
						holders[cPos +1].cTv.setTypeface(Typeface.create("",Typeface.BOLD));
						holders[cPos-1 +1].cTv.setTextSize( TypedValue.COMPLEX_UNIT_DIP,  fontSizes[cFontPrevIndex]);
						holders[cPos+0 +1].cTv.setTextSize( TypedValue.COMPLEX_UNIT_DIP,  fontSizes[cFontCurrIndex]);
						holders[cPos+1 +1].cTv.setTextSize( TypedValue.COMPLEX_UNIT_DIP,  fontSizes[cFontNextIndex]);
						oldPos = cPos;
					
				}
				

				@Override
				public void onScrollStopAndUntouched(
						ObservableScrollView scrollView) {
					
					// Snapping re-centres the row that already covers the viewport centre.
					int pos = getCurrentPosNum();
						
						setCurrentPosNum(pos);
					
				}//onScrollStopAndUntouched
				
			});
			
			
			
			if (valueObject != null) {  // initialize values views
				try {
					cElem = (String[])valueObject;
					
					View vli = loInflater.inflate(
							R.layout.holder_scroll_picker_element, vllo_values, false);
					TextView iTvTitle = (TextView) vli.findViewById(R.id.tv_itemTitle);
					iTvTitle.setText("   ");
					vllo_values.addView(vli);
					// Two extra slots for the blank rows at index 0 and cElem.length+1.
					holders = new SimpleHolder[cElem.length+2];
					holders[0] = new SimpleHolder();
					holders[0].elView = vli;
					holders[0].cTv = iTvTitle;
					
					int i = 0;
					for (String cVal: cElem){
						// get item views
						View viTmp = loInflater.inflate(
								R.layout.holder_scroll_picker_element, vllo_values, false);
						TextView cTv = (TextView) viTmp.findViewById(R.id.tv_itemTitle);
						cTv.setText(cVal);
						i += 1;
						holders[i] = new SimpleHolder();
						holders[i].elView = viTmp;
						holders[i].cTv = cTv;
						vllo_values.addView(viTmp);
					}//for
					
					vli = loInflater.inflate(
							R.layout.holder_scroll_picker_element, vllo_values, false);
					iTvTitle = (TextView) vli.findViewById(R.id.tv_itemTitle);
					iTvTitle.setText("   ");
					vllo_values.addView(vli);
					i += 1;
					holders[i] = new SimpleHolder();
					holders[i].elView = vli;
					holders[i].cTv = iTvTitle;
				} catch (Exception e){}
			}
			
			refreshView_UiThread();
			
			if (this.contextMenu != null)
				setClickListener();
			
		}
		return thsView;	
	}//getView()
	


	@Override
	public void refreshView_UiThread() throws Exception {
		// Only verifies that getView has built the view; with a view present nothing else changes
		// here.
		if (thsView == null) {
			throw new Exception(" View is not initialized! ");
		}

		if (valueObject != null) {
		}
	}


	
	private void setClickListener() {
		if ((thsView == null) || (this.contextMenu == null))
			return;

		// Long-press opens a dialog filled from contextMenu; returning false leaves the event
		// unconsumed.
		thsView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				Dialog_ContextMenu menuDial = new Dialog_ContextMenu(
						cont);
				menuDial.fillMenu(contextMenu);
				menuDial.show();

				return false;
			}
		});
	}

	class ClickInfoContainer {
		String value;
		int position;
	}
	
	
}//class
