/*
 * Shows a salon price list whose value object is an array of SalonNomenclatureItem. resetView
 * builds one Holder_SalonPrice_Item per entry inside llo_elems and keys it in cHolderElems by the
 * id as a string. Item clicks reach ourClickObserver, which marks the clicked child selected and
 * every other child enabled, and stores its id in the static lastClickedElemId. It then passes the
 * click data to the observer given to setMetaInfo and refreshes the list. setMetaInfo must
 * therefore be called before any item can be clicked.
 */
package com.galmemex.csb.app.act_SalonsOnMap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_SalonPrice extends AHolder
{

	/**
	 * If two entries share an id, the later holder replaces the earlier one in the map, but both
	 * views stay in the layout.
	 */
	HashMap<String, Holder_SalonPrice_Item> cHolderElems = 
			new HashMap<String, Holder_SalonPrice_Item>();

	SalonNomenclatureItem[] cElem;
	LinearLayout llo_elems; 
	public boolean needToResetView;
	TextView cTitle;
	String thisLineParentPath;
	//self pointer
	Holder_SalonPrice ths = this;

	public static String ITEM_SELECTED_STATE = "selected";
	public static String ITEM_ENABLED_STATE = "enabled";

	Observer itemClickObserver;
	
	public Holder_SalonPrice(Context _cont, ViewGroup _parent)
	{
		super(_cont, _parent);
	}

	/**
	 * Static, so it is shared by every price list. getLastClickedHolder returns null when nothing
	 * was clicked or the id belongs to another list's map.
	 */
	public static String lastClickedElemId = "";
	
	public void setMetaInfo(String _thisLineParentPath, Observer _itemClickObserver)
	{	
		thisLineParentPath = _thisLineParentPath;
		itemClickObserver = _itemClickObserver;
	}

	Holder_SalonPrice_Item getLastClickedHolder()
	{
		return cHolderElems.get(lastClickedElemId);
	}
	@Override
	public View getView() throws Exception {
		if(thsView != null)
		{
			return thsView;
		}

		thsView = loInflater.inflate(R.layout.holder_salon_price, parentView,
				false);

		if (thsView == null) {
			throw new Exception(
							"HolderSalonPrice::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ");
		}
		llo_elems =(LinearLayout)thsView.findViewById(R.id.linearLayout_elements); 

		cTitle = (TextView)thsView.findViewById(R.id.textViewPriceListTitle);
		
		// Get Element from valueObject
		if (valueObject != null)
		{
			try
			{
				cElem = (SalonNomenclatureItem[]) valueObject;
			} catch (Exception e)
			{
			}
		}	
		//parse element and set GUI components
		needToResetView = true;
		refreshView_ViaPostedRunnable();
		
		if(contextMenu!=null)
		{	setClickListener();	
		}
		
		return thsView;
	}



	public void resetView() throws Exception
	{
	needToResetView=false;
	
	// The map and the layout are emptied together so that they stay in step after the rebuild.
	cHolderElems.clear();
	llo_elems.removeAllViews();
		
	if(cElem!=null)
	{					
	for (int i=0; i<cElem.length; i++)
	{
		Holder_SalonPrice_Item cEl = new Holder_SalonPrice_Item(cont, llo_elems);
		cHolderElems.put(""+ cElem[i].id,cEl);
		cEl.setValueObject(cElem[i]);
		cEl.setId(String.valueOf(cElem[i].id));
		cEl.setState(ITEM_ENABLED_STATE);
		// The code is the id followed by "/", so id 42 gives "42/". It reaches ourClickObserver as
		// someKey.
		cEl.setOnClickObserver( ourClickObserver,String.valueOf(cElem[i].id+"/") );

		View cV = cEl.getView();
		llo_elems.addView(cV);
	}
	llo_elems.invalidate();
	}
}		
	
	Observer ourClickObserver = new Observer()
	{
		@Override
		public void update(Observable observable, Object data)
		{
			Holder_SalonPrice_Item.ClickInfoContainer cClickData = (Holder_SalonPrice_Item.ClickInfoContainer) data;
			String someKey = cClickData.someKey;
			
			// The clicked child is found by reference through the holder carried in the click
			// data.
			for(Holder_SalonPrice_Item cHolder : cHolderElems.values())
			{
				if(cClickData.holder_SalonNomenclature_Item_inPrice==cHolder){
					cHolder.setState(ITEM_SELECTED_STATE);
					lastClickedElemId = cHolder.getId();
				}
				else{
					cHolder.setState(ITEM_ENABLED_STATE);
				}
				
			}
			
			// The same ClickInfoContainer is forwarded, so the receiver can reach the clicked item
			// holder.
			itemClickObserver.update(observable, cClickData);
			
			// Refreshing the list updates every child's icon to match its new state.
			ths.refreshView_ViaPostedRunnable();
		
			
		}
	};



	@Override
	public void refreshView_UiThread() throws Exception
	{
		if (thsView == null)
			throw new Exception(" View is not initialized! ");
		if (valueObject != null)
		{
			try
			{
				cElem = (SalonNomenclatureItem[]) valueObject;
			} catch (Exception e)
			{
				throw new Exception(" Value Object is wrong type! ");
			}

		}

		// Children are rebuilt only when flagged; otherwise the existing children are refreshed in
		// place.
		if (needToResetView) resetView();	
		
		if(cElem!=null)
		{
		 for(Holder_SalonPrice_Item cHolder:cHolderElems.values())
		 {cHolder.refreshView_UiThread();}	
		 thsView.invalidate();
		}
		if(contextMenu!=null){setClickListener();}
	}

	/**
	 * Needs getView to have run first, since cTitle is looked up there.
	 */
	public void setTitle(String _string)
	{
		cTitle.setText(_string);
	}	
	
	private void setClickListener()
	{	//----- set menu ----------------
		if((thsView!=null)&&(contextMenu!=null))
		this.thsView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
				menuDial.fillMenu(contextMenu);
				menuDial.show();
				
				// Returning false reports the long click as not consumed.
				return false;
			}
		});
			
	}
}
