/*
 * Renders a single price entry: its name, a price or price range with currency, and an icon for
 * the selected or enabled state set by the parent list. getView inflates the view once and fills
 * it. If setOnClickObserver was called before getView, it also installs a click listener. That
 * listener sends a ClickInfoContainer holding this holder and its code to the observer.
 */
package com.galmemex.csb.app.act_SalonsOnMap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;

import java.util.Observer;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_SalonPrice_Item extends AHolder
{


	public SalonNomenclatureItem cElem;
	//holders paratemers
	Holder_SalonPrice_Item ths = this; 
	TextView cvTitle;
	TextView cPosPrice;
	ImageView imageView_bg;
	ImageView imageView_fg;
	
	Observer onClickObserver;
	
	String 	onClickObserver_strCode = "";

	public Holder_SalonPrice_Item(Context _cont, ViewGroup _parent)
	{
		super(_cont, _parent);
	}

	
	/**
	 * Must be called before getView, because the click listener is only installed there.
	 */
	public void setOnClickObserver(Observer _onClickObserver, String _strCode)
	{
		onClickObserver = _onClickObserver;
		onClickObserver_strCode = _strCode;
	}
	
	
	@Override
	public View getView() throws Exception {
		if(thsView != null)
		{
			return thsView;
		}

		thsView = loInflater.inflate(R.layout.holder_salon_price_item, parentView,
				false);

		if (thsView == null) {
			throw new Exception(
							"TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
		}

		cvTitle = (TextView)thsView.findViewById(R.id.textView_ServiceTitle);
		cPosPrice = (TextView)thsView.findViewById(R.id.textView_ServicePrice);
		imageView_fg  = (ImageView) thsView.findViewById(R.id.imageView_fg);
		// Get Element from valueObject
		if (valueObject != null)
		{
			try
			{
				cElem = (SalonNomenclatureItem) valueObject;
			} catch (Exception e)
			{
			}
		}	
		//parse element and set GUI components
		refreshView_UiThread();
		
		if(contextMenu!=null)
		{	setClickListener();	
		}
		if(onClickObserver!=null)
		if(thsView!=null) 
		thsView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// fire on click observer
				state = Holder_SalonPrice.ITEM_ENABLED_STATE;
				
				ClickInfoContainer cClickData = new ClickInfoContainer(); 
				cClickData.someKey=onClickObserver_strCode;
				cClickData.holder_SalonNomenclature_Item_inPrice=ths;
				onClickObserver.update(null, cClickData);
			}
		});
	
		
		return thsView;
	}


	
	/* 	
	 * auxiliary utils	
	 */
	public class ClickInfoContainer
	{
		/**
		 * The parent list compares this reference to find which item was clicked.
		 */
		public Holder_SalonPrice_Item holder_SalonNomenclature_Item_inPrice;
		String someKey;
		
	}

	@Override
	public void refreshView_UiThread() throws Exception
	{
		if (thsView == null)
			throw new Exception(" View is not initialized! ");
		
		// This local copy hides the inherited field for the rest of the method.
		Object valueObject=super.valueObject;
		
		// Any exception while filling, such as a wrongly typed value, is swallowed and leaves the
		// previous text on screen.
		try
		{			
			if (valueObject != null)
			{	
				cElem = (SalonNomenclatureItem) super.valueObject; 
				cvTitle.setText(""+cElem.name);
				// Used as the suffix when the item has no priceCurrency.
				String currency = " руб.";
				if(cElem.priceCurrency!=null){
					currency = " "+cElem.priceCurrency;
				}
				// With currentPrice printing as 500, currentPriceMax 800 and no currency, the text
				// is "500-800 руб."; with currentPriceMax 0 it is "500 руб.".
				cPosPrice.setText(""+cElem.currentPrice+  (cElem.currentPriceMax>0?"-"+cElem.currentPriceMax:"") +currency);
				
				// A state other than selected or enabled leaves the icon unchanged.
				if(Holder_SalonPrice.ITEM_SELECTED_STATE.equals(state)){
					imageView_fg.setImageResource(R.drawable.icon_favourites_selected);
				} else if(Holder_SalonPrice.ITEM_ENABLED_STATE.equals(state))
				{	imageView_fg.setImageResource(R.drawable.icon_favourites);
				}
			}
		} catch (Exception e)		{
		
		}
	}

	
	private void setClickListener()
	{	//----- set menu ----------------
		// Only takes effect when a context menu was set before getView ran.
		if((thsView!=null)&&(contextMenu!=null))
		this.thsView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
				menuDial.fillMenu(contextMenu);
				menuDial.show();
				
				return false;
			}
		});
			
	}
	
	

}
