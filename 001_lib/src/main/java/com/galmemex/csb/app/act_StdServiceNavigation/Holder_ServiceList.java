/*
 * Builds one catalogue level as a horizontal scrolling row of element buttons, one per
 * StandardServiceItem in its value object, keyed by item id. getView inflates the row once and
 * caches it. setMetaInfo has to come first, because each button's click key is "id::" followed by
 * the parent path, the id and a slash. When a button is clicked, ourClickObserver marks it
 * selected and the others enabled, scrolls to it and resizes every button. It then replaces the
 * key with its path part and passes the click on to the observer given in setMetaInfo.
 */
package com.galmemex.csb.app.act_StdServiceNavigation;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmemex.csb.R;
import com.galmemex.csb.ws.gen.wsdl2code.StandardServiceItem;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_ServiceList extends AHolder {
	public static String ITEM_SELECTED_STATE = "selected";
	public static String ITEM_ENABLED_STATE = "enabled";
	/**
	 * This is static, so it holds the last clicked id across every list; getLastClickedHolder
	 * finds a holder only when this list contains that id.
	 */
	public static String lastClickedElemId = "";
	

	StandardServiceItem[] cElem;
	LinearLayout llo_elems;
	Holder_ServiceList ths = this;

	/**
	 * Buttons are keyed by item id string. With duplicate ids the later button replaces the
	 * earlier one in the map, so only the later one gets state changes.
	 */
	HashMap<String,Holder_ServiceList_ElementButton> cHolderElems = new HashMap<String,Holder_ServiceList_ElementButton>();
	String thisLineParentPath;
	Observer itemClickObserver;
	HorizontalScrollView hscr;

	Observer ourClickObserver = new Observer(){
		@Override
		public void update(Observable observable, Object data) {
			Holder_ServiceList_ElementButton.ClickInfoContainer cClickData = (Holder_ServiceList_ElementButton.ClickInfoContainer) data;

			String strData = cClickData.someKey;
			// The key "34::/0/12/34/" splits into the id "34" and the path "/0/12/34/". A key
			// without exactly one "::" makes the click do nothing.
			String[] strDataElems = strData.split("::");
			if(strDataElems!=null && strDataElems.length==2){
				
				
				for(String key : cHolderElems.keySet()){
					Holder_ServiceList_ElementButton cHolder = cHolderElems.get(key);
					if(strDataElems[0].equals(cHolder.getId())){
						cHolder.setState(ITEM_SELECTED_STATE);
						
						lastClickedElemId = cHolder.getId();
						
						try {
							// The row scrolls to the selected button's x position within the
							// element layout.
							hscr.smoothScrollTo(Math.round(cHolder.getView().getX()), Math.round(cHolder.getView().getY()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						cHolder.setState(ITEM_ENABLED_STATE);
					}
					try{
						// Every button is resized on each click: a 100dp background, a 45dp
						// foreground image 10dp from the top, and an 85 by 50dp title 45dp down.
						// Each size is converted from dp to pixels with the display metrics.
						int dimensionInDp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getView().getContext().getResources().getDisplayMetrics());
						cHolder.imageView_bg.getLayoutParams().height = dimensionInDp;
						cHolder.imageView_bg.getLayoutParams().width = dimensionInDp;
						cHolder.imageView_bg.requestLayout();
						
						// Copying the current params into margin params keeps the width and height
						// while the top margin and horizontal centring are set.
						ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(cHolder.imageView_fg.getLayoutParams());
						marginParams.setMargins(0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getView().getContext().getResources().getDisplayMetrics()), 0, 0);
						android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(marginParams);
						layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
						cHolder.imageView_fg.setLayoutParams(layoutParams);
						
						
						dimensionInDp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getView().getContext().getResources().getDisplayMetrics());
						cHolder.imageView_fg.getLayoutParams().height = dimensionInDp;
						cHolder.imageView_fg.getLayoutParams().width = dimensionInDp;
						cHolder.imageView_fg.requestLayout();

						
						ViewGroup.MarginLayoutParams marginParams2 = new ViewGroup.MarginLayoutParams(cHolder.cvTitle.getLayoutParams());
						marginParams2.setMargins(0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getView().getContext().getResources().getDisplayMetrics()), 0, 0);
						android.widget.RelativeLayout.LayoutParams layoutParams2 = new android.widget.RelativeLayout.LayoutParams(marginParams2);
						layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
						cHolder.cvTitle.setLayoutParams(layoutParams2);
						cHolder.cvTitle.getLayoutParams().height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getView().getContext().getResources().getDisplayMetrics());
						cHolder.cvTitle.getLayoutParams().width  = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, getView().getContext().getResources().getDisplayMetrics());
						// 3dp is turned into pixels and then passed as pixels, so the text
						// keeps the same physical size on every screen density.
						cHolder.cvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getView().getContext().getResources().getDisplayMetrics()));
						cHolder.cvTitle.requestLayout();
					}catch(Exception exp){
						// A layout error is printed, and the loop goes on with the next button.
						exp.printStackTrace();
					}
				}
				cClickData.holder_ServiceList = ths;
				// someKey is rewritten to the path alone, so the receiver can pass it straight on
				// as the next catalogue path.
				cClickData.someKey = strDataElems[1];
				cClickData.holder_ServiceList = ths;
				itemClickObserver.update(observable, cClickData);
				ths.refreshView_ViaPostedRunnable();
			}
		}
	};

	void setMetaInfo(String _thisLineParentPath,Observer _itemClickObserver){
		thisLineParentPath = _thisLineParentPath;
		itemClickObserver = _itemClickObserver;
	}
	
	/**
	 * Returns null before any click, or when the last click was in a list without this id.
	 */
	Holder_ServiceList_ElementButton getLastClickedHolder(){
		return cHolderElems.get(lastClickedElemId);
	}



	public Holder_ServiceList(Context _cont, ViewGroup _parent_null) {
		super(_cont, _parent_null);
	}

	private void setMargins (View view, int left, int top, int right, int bottom) {
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			p.setMargins(left, top, right, bottom);
			view.requestLayout();
		}
	}

	@Override
	public View getView() throws Exception{
		// The view is built once. A later value object is not rebuilt here; refreshView_UiThread
		// only refreshes the buttons that already exist.
		if(thsView!=null){
			return thsView;
		}else{
			thsView = loInflater.inflate(R.layout.holder_servicelist_horiz, parentView, false);
			if(thsView==null){
				throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
			}else{
				hscr = (HorizontalScrollView)thsView.findViewById(R.id.hscr);

				llo_elems = (LinearLayout)thsView.findViewById(R.id.linearLayout_elements);
				if(valueObject!=null){
					try{
						// A value object that is not a StandardServiceItem[] is ignored, and cElem
						// keeps its earlier value.
						cElem = (StandardServiceItem[]) valueObject;
					}catch(Exception e){
					}
				}
				// Clearing both keeps the map and the row in step, with one entry per button view.
				cHolderElems.clear();
				llo_elems.removeAllViews();
				
				if(cElem!=null){
					for(int i = 0;i<cElem.length;i++){
						Holder_ServiceList_ElementButton cEl = new Holder_ServiceList_ElementButton(cont,llo_elems);
						cHolderElems.put(""+cElem[i].id, cEl);
						cEl.setValueObject(cElem[i]);
						cEl.setId(String.valueOf(cElem[i].id));
						cEl.setState(ITEM_ENABLED_STATE);
						// For id 34 under "/0/12/" the key is "34::/0/12/34/", so
						// thisLineParentPath must already be set.
						cEl.setOnClickObserver(ourClickObserver, String.valueOf(cElem[i].id)+"::"+thisLineParentPath+cElem[i].id+"/");
						View cV = cEl.getView();
						llo_elems.addView(cV);
					}
					llo_elems.invalidate();
					
				}
				if(contextMenu!=null){
					setClickListener();
				}
				return thsView;
			}

		}

	}

	@Override
	public void refreshView_UiThread() throws Exception {
		// This must follow getView. It refreshes the existing buttons and never adds or removes
		// buttons when the items change.
		if(thsView==null){
			throw new Exception(" View is not initialized! ");
		}
		
		if(valueObject!=null){
			try{
				cElem = (StandardServiceItem[]) valueObject;
			}catch(Exception e){
			}
		}

		if(cElem !=null){
			for(String key : cHolderElems.keySet()){
				Holder_ServiceList_ElementButton cHolder = cHolderElems.get(key);
				cHolder.refreshView_UiThread();
			}
			thsView.invalidate();
		}
		if(contextMenu!=null){
			setClickListener();
		}
	}

	private void setClickListener(){
		if(thsView!=null && contextMenu!=null){
			thsView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
					menuDial.fillMenu(contextMenu);
					menuDial.show();
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
		}
	}



}
