/*
 * Builds and fills one list row for an Invoice. getView inflates the layout once, caches its text
 * views and fills them through refreshView_UiThread and refillView. setValueObject marks the row
 * as needing a refill, and the next refresh rewrites the text. refreshView_UiThread throws until
 * getView has created the view. A click on the row passes the code stored by setOnClickObserver to
 * the registered Observer, with a null Observable.
 */
package com.galmemex.csb.app.act_MyInvoices;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.app.Utils;
import com.galmemex.csb.ws.gen.wsdl2code.Invoice;
import com.galmemex.csb.ws.gen.wsdl2code.WS_Enums;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Observer;

import lib.unat.gui.AHolder;

public class Holder_Invoice_asListItem extends AHolder
{

	TextView tv_salon;
	TextView tv_visTime;
	TextView tv_InvoiceData;
	TextView tv_InvoiceStatus;
	TextView tv_id;
	
	//holders paratemers
	Invoice cElem;
	Observer onClickObserver;

	//self pointer
	Holder_Invoice_asListItem ths = this; 

	/**
	 * Starts true so the first refresh after getView fills the row.
	 */
	private boolean needToResetView=true;

	/**
	 * Static, so every row shares one formatter; it formats in the device's default time zone.
	 */
	static final  DateFormat format_Date=new SimpleDateFormat("yyyy-MM-dd HH:mm");

	
	/**
	 * Defaults to the empty string, which is what a click sends if setOnClickObserver gave no
	 * code.
	 */
	String 	onClickObserver_strCode = "";
	
	public Holder_Invoice_asListItem(Context _cont,
			ViewGroup _parent)
	{	super(_cont, _parent);
	}


	
	
	@Override
	public View getView() throws Exception {
		// Returning the cached view keeps repeated calls from inflating again or adding a second
		// click listener.
		if(thsView != null)
		{
			return thsView;
		}
	
		thsView = loInflater.inflate(R.layout.holder_invoice_aslistitem,
				parentView, false);
	
		if (thsView == null) {
			throw new Exception(
							"Holder_Invoice_asListItem::getView()[0037] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
		}
	
		tv_visTime = (TextView)thsView.findViewById(R.id.textView_Invoice_VisitTime);
		tv_salon= (TextView)thsView.findViewById(R.id.textView_Invoice_Salon);
		tv_id= (TextView)thsView.findViewById(R.id.textView_Invoice_Id);
		tv_InvoiceData = (TextView)thsView.findViewById(R.id.InvoiceData);
		tv_InvoiceStatus = (TextView)thsView.findViewById(R.id.InvoiceStatus);
		thsView.getLayoutParams();

	
		// Get Element from valueObject
		if (valueObject != null)
		{
			try
			{
				// A failed cast is ignored here; the refresh called below repeats the cast and
				// throws instead.
				cElem = (Invoice) valueObject;
			} catch (Exception e)
			{
			}
		}	
		//parse element and set GUI components
		refreshView_UiThread();
		// set click Listener
		thsView.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				//fire on click observer
				if(onClickObserver!=null)
				{
					//fire on click elem
					
					onClickObserver.update(null, ths.onClickObserver_strCode );
					
				}
				
			}
		});
		return thsView;
	}




	@Override
	public AHolder setValueObject(Object _value)
	{
		super.setValueObject(_value);
		// Only marks the row; the text changes on the next refreshView_UiThread.
		needToResetView=true;
		return ths;
	}


	@Override
	public void refreshView_UiThread() throws Exception
			{
		if (thsView == null)
		{
			throw new Exception(" View is not initialized! ");
		}
		if (valueObject != null)
		{				
			try
			{
				cElem = (Invoice) valueObject;
			} catch (Exception e)
			{
				throw new Exception(" Value Object is wrong type! ");
			}			
		}
		// The row refills only when marked, so repeated refreshes with an unchanged value keep the
		// current text.
		if(needToResetView) refillView();
		
	}
	
	
	
	public void refillView() throws Exception
	{
		needToResetView=false;
			try {
				cElem = (Invoice) valueObject;
			} catch (Exception e) {
				throw new Exception(" Value Object is wrong type! ");
			}

	
		

		// visitStartTime is a string that Utils turns into a date, which is then shown as
		// "yyyy-MM-dd HH:mm".
		tv_visTime.setText(format_Date.format(Utils.str2date_IsoUTC(cElem.visitStartTime).getTime()));
		
		if(cElem.salonHref!=null){		tv_salon.setText( cElem.salonHref.name); }
		else{tv_salon.setText("?? <error happend>");}

		// The invoice id is appended after a fixed prefix.
		tv_id.setText("Заказ №" + cElem.id);
		// Only the first position is shown, and only if the list exists, is non-empty and its
		// first entry is non-null; otherwise the placeholder text is shown.
		if((cElem.positions!=null)&&(cElem.positions.size()>0)&&(cElem.positions.get(0)!=null))
		{
			// The name is left out when null or empty, and the subtitle goes in parentheses when
			// present. The master name is left out when masterHref is null.
			String sData = "Услуга: "
					+ ( 
							(cElem.positions.get(0).salonNomenclatureItemHref!=null) 
							&& (cElem.positions.get(0).salonNomenclatureItemHref.name!=null)
							&& (!cElem.positions.get(0).salonNomenclatureItemHref.name.isEmpty())
							?" "+cElem.positions.get(0).salonNomenclatureItemHref.name:""
					  )
					  
					 +(	(cElem.positions.get(0).positionSubTitle)!=null
							?" ("+cElem.positions.get(0).positionSubTitle+")\n":"\n"
							)
					 
					 	+ " Мастер: "
							+ (cElem.positions.get(0).masterHref!=null?cElem.positions.get(0).masterHref.name:"") + " \n" 
						+ " Время : "
							+ format_Date
								.format(Utils.str2date_IsoUTC(cElem.positions.get(0).servingStartTime)) 
							+ " \n";
			tv_InvoiceData.setText(sData);
		}
		else{
			tv_InvoiceData.setText("?? <error happend>");
			
		}
		
		// Only requested, accepted and payed change the background color; any other status keeps
		// the background already on the view.
		tv_InvoiceStatus.setText( processStatus2RusString(cElem.invoiceStatus));
		if (cElem.invoiceStatus.equals(WS_Enums.InvoiceProcessStatus.requested))
			tv_InvoiceStatus.setBackgroundColor(0xFFa8b800);
		
		if (cElem.invoiceStatus.equals(WS_Enums.InvoiceProcessStatus.accepted))
			tv_InvoiceStatus.setBackgroundColor(0xFF5DA130);
		
		if (cElem.invoiceStatus.equals(WS_Enums.InvoiceProcessStatus.payed))
		tv_InvoiceStatus.setBackgroundColor(0xFFe8d3be);

	}
	
	/*
	 * Invoice ststus to rus string
	 */
	String processStatus2RusString(WS_Enums.InvoiceProcessStatus _state)
	{
		// Maps each of the eight listed statuses to a label; any other value gives "".
		return _state.equals(WS_Enums.InvoiceProcessStatus.draft)?"черновик": 
				 _state.equals(WS_Enums.InvoiceProcessStatus.requested)?"не подтверждено":
				 _state.equals(WS_Enums.InvoiceProcessStatus.accepted)?"согласовано":
				 _state.equals(WS_Enums.InvoiceProcessStatus.processing)?"исполняется":
				 _state.equals(WS_Enums.InvoiceProcessStatus.payed)?"оплачено":
				 _state.equals(WS_Enums.InvoiceProcessStatus.brokedByClient)?"отменено клиентом":
				 _state.equals(WS_Enums.InvoiceProcessStatus.brokedByMaster)?"отменен (мастер)":
				 _state.equals(WS_Enums.InvoiceProcessStatus.brokedBySalon)?"отменен салоном":
					 ""
				 ;
	}



	/**
	 * The code is passed unchanged as the update data of every later click.
	 */
	public void setOnClickObserver(Observer _onClickObserver, String _strCode)
	{
		onClickObserver = _onClickObserver;
		onClickObserver_strCode = _strCode;
	}
	


}
