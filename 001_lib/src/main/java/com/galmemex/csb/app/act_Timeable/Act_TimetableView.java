/*
 * Activity that lets the user pick a visit time and a master from a scrollable grid. The grid has
 * a left column of 15-minute time labels, a row of master headings, and one timeline column for
 * each entry in a web-service response. onCreate builds the fixed labels, links the two scroll
 * views and the floating panels, then posts updateTimeLines. That method sends a templated command
 * through ManipulatorBot, and its Observer draws the heads and timelines on the UI thread. A click
 * on a free interval records the master and start time in CurrentSearch, builds an Invoice,
 * renders an HTML preview and restyles the other timelines. The next button then pushes the
 * invoice and opens the search start screen.
 */
package com.galmemex.csb.app.act_Timeable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galmemex.csb.R;
import com.galmemex.csb.app.CurrentSearch;
import com.galmemex.csb.app.DateUtils;
import com.galmemex.csb.app.act_SearchStart.Act_SearchStart;
import com.galmemex.csb.app.customScroll.ObservableScrollView;
import com.galmemex.csb.app.shared.ViewProcessor_BottomFloatingPanel;
import com.galmemex.csb.app.shared.ViewProcessor_NextButton;
import com.galmemex.csb.app.shared.ViewProcessor_TopFloatingPanel;
import com.galmemex.csb.ws.clientProxy.CSBWS_Client_v0;
import com.galmemex.csb.ws.gen.wsdl2code.HrefItem;
import com.galmemex.csb.ws.gen.wsdl2code.Invoice;
import com.galmemex.csb.ws.gen.wsdl2code.InvoicePosition;
import com.galmemex.csb.ws.gen.wsdl2code.ReservationTimeLime;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetSalonReservationTimeLinesForService;
import com.galmemex.csb.ws.gen.wsdl2code.Salon;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;
import com.galmemex.csb.ws.gen.wsdl2code.SalonsClient;
import com.galmemex.csb.ws.gen.wsdl2code.User;
import com.galmemex.csb.ws.gen.wsdl2code.ValuedInterval;
import com.galmemex.csb.ws.gen.wsdl2code.VectorInvoicePosition;
import com.galmemex.csb.ws.gen.wsdl2code.WS_Enums;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.various.CrashHandler;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

/**
 * Reads CurrentSearch.searchDateTime, invoice_salon and invoice_salonNomenclatureItem without null
 * checks, so these must be set before this activity starts or before a slot is clicked.
 */
public class Act_TimetableView extends Activity {

	public static final int hoursInViewWindow = 15;

	//----------------------------------------------------------------
	Act_TimetableView ths = this;
	CrashHandler cCrHndl;
	int actualUsed = 0;
	final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");
	/**
	 * Static, so the time zone set on it in onCreate applies to every later use of this formatter
	 * in the process.
	 */
	static DateFormat hhmmDf = new SimpleDateFormat("HH:mm");

	//----------------------------------------------------------------
	RelativeLayout topSlidePanel;
	WebView topPanelWebView;
	RelativeLayout bottomPanel;
	WebView bottomPanelWebView;
	RelativeLayout rlo_next_btn;
	RelativeLayout tendpipanel;
	FrameLayout frlo_dateAndTime;

	ViewProcessor_TopFloatingPanel cTopPanelProc;
	ViewProcessor_BottomFloatingPanel cBotPanelProc;
	ViewProcessor_NextButton cNextButtonProc;

	//----------------------------------------------------------------

	private ImageButton cImageButton_adv_options;
	private ImageButton cImageButton_back;

	ObservableScrollView sclv1;
	ObservableScrollView sclv2;

	LinearLayout llo_v_vAxisLabels;
	LinearLayout llo_h_timelines;
	LinearLayout hllo_master_heads;

	ArrayList<Holder_Timetable_Masterhead> hTimetable_Masterheads = new ArrayList<Holder_Timetable_Masterhead>();
	ArrayList<Holder_Timetable_TimeAxisMark> hTimetable_TimeAxisMarks = new ArrayList<Holder_Timetable_TimeAxisMark>();
	Holder_Timetable_DateCorner hHolder_TimetableDateCorner;
	
	/**
	 * One holder per drawn timeline. The click observer walks this list to restyle every column
	 * except the clicked one.
	 */
	ArrayList<Holder_TimeLine> cTimeLineHolders = new ArrayList<Holder_TimeLine>();

	/**
	 * Read only by getPriceListForSalon, which scans its values rather than looking up by key.
	 */
	HashMap<String, SalonNomenclatureItem> cSalonsOnMapSalonNomenclatureItem = new HashMap<String, SalonNomenclatureItem>();

	//----------------------------------------------------------------

	float pixIn10dp;
	/**
	 * Sizes below are in units of 10dp. A 15-minute row is 3 units (30dp), so the 60 axis rows
	 * built in onCreate span 15 hours and 1800dp.
	 */
	int height15minCell_in10Dp = 3;
	int cellWidth_in10Dp = 12;
	int head_width_in10dp = 7;
	int head_height_in10dp = 7;


	/**
	 * Linear scan over every stored item, keeping those whose salonId matches. It returns an empty
	 * array when none match, and the order follows HashMap iteration, so it is not stable.
	 */
	protected SalonNomenclatureItem[] getPriceListForSalon(long _salonId){
		ArrayList<SalonNomenclatureItem> cList = new ArrayList<SalonNomenclatureItem>();
		for(SalonNomenclatureItem cItem : cSalonsOnMapSalonNomenclatureItem.values()){
			if(cItem.salonId == _salonId) cList.add(cItem);
		}
		SalonNomenclatureItem[] retArr = cList.toArray(new SalonNomenclatureItem[cList.size()]);
		return retArr;
	}


	/**
	 * Starts an asynchronous request and returns at once, always with -1. The drawing happens
	 * later in updateTimeLines_afterWs1CallAction, which ManipulatorBot calls with the response.
	 */
	protected int updateTimeLines(){
		cTimeLineHolders.clear();

		String comTemplate = "csbws_getSalonReservationTimeLineForService(%salonNomenclatureItemId%,%searchDate%)";
		// Fills the two template slots in order: the service item id as a String and the search
		// date as a Date.
		Object[] templVars = new Object[]{ "" +  CurrentSearch.salonNomenclatureItemId, CurrentSearch.searchDateTime.getTime()};
		ManipulatorBot.processCommand_fromTemplate(comTemplate, ths, templVars, updateTimeLines_afterWs1CallAction);

		return -1;
	} 

	Observer updateTimeLines_afterWs1CallAction =  new Observer(){
		@Override
		public void update(Observable observable, Object data) {
			RespGetSalonReservationTimeLinesForService cResp = (RespGetSalonReservationTimeLinesForService) data;
			
			// A missing response or missing list shows a toast and clears the progress bar, and no
			// heads or columns are added.
			if (cResp==null || cResp.reservationTimeLines==null){
				mLog.toast("", "ws timelunes update()", "\u0441\u0435\u0440\u0432\u0435\u0440 \u043d\u0438\u0447\u0435\u0433\u043e \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b. \u043d\u0430\u0434\u043e \u043f\u043e\u043f\u0440\u043e\u0431\u043e\u0432\u0430\u0442\u044c \u043f\u043e\u0437\u0436\u0435.");
				mLog.removeProgressBar();
				return;
			} 

			// Copied into a final array so the posted Runnable below can read it.
			final ReservationTimeLime[]  cTimeLines = cResp.reservationTimeLines.toArray(new ReservationTimeLime[cResp.reservationTimeLines.size()]);



			// Posting through a view queues the work on the UI thread, which Android requires for
			// adding views, whatever thread delivers this callback.
			tendpipanel.post(new Runnable(){
				@Override
				public void run(){
					// Each timeline adds one head and one column in the same loop step, so the
					// i-th head sits above the i-th column.
					for(int i=0;i<cTimeLines.length;i++){
					
							mLog.i("CSBWS exchange log", "", "  \u041d\u0430\u0439\u0434\u0435\u043d timeLine \u043c\u0430\u0441\u0442\u0435\u0440\u0430 \n  [" 
									+ cTimeLines[i].masterHref.objId + "]["  +  cTimeLines[i].masterHref.name  + "], \u0432 \u043d\u0435\u043c \u0438\u043d\u0442\u0435\u0440\u0432\u0430\u043b\u043e\u0432: [" 
									+ cTimeLines[i].intervals.size() + "] ;");
							
							Holder_Timetable_Masterhead cHewHolder = new Holder_Timetable_Masterhead(ths, hllo_master_heads);
							cHewHolder.setValueObject("" + cTimeLines[i].masterHref.name );
							hTimetable_Masterheads.add(cHewHolder);
							
							// The head uses the column width (12 units, 120dp), which keeps the
							// heads lined up with the columns below.
							cHewHolder.setSize10Dp(cellWidth_in10Dp, head_height_in10dp);

							// A failed addView is only printed, and the loop goes on to the next
							// master.
							try{
								View cHolderV = cHewHolder.getView();
								hllo_master_heads.addView    ( cHolderV);
							}catch(Exception e){
								e.printStackTrace();
							}

							hllo_master_heads.invalidate();



							// добавить линию
							
							Holder_TimeLine cTimeLineHolder = new Holder_TimeLine(ths, llo_h_timelines);
							ValuedInterval[] intervals = cTimeLines[i].intervals.toArray( new ValuedInterval[ cTimeLines[i].intervals.size()]);
							cTimeLineHolder.setValueObject( intervals );
							// The third argument is the same 60 used as the axis-mark count in
							// onCreate.
							cTimeLineHolder.setAttrs(cellWidth_in10Dp, height15minCell_in10Dp,60);
							// The click key joins the master id and name with "::", for example
							// "7::name", and the observer logs it as someKey.
							cTimeLineHolder.setOnClickObserver(theSetVisitTimeButtonObserver,
									cTimeLines[i].masterHref.objId + "::" + cTimeLines[i].masterHref.name);
							// Kept on the holder so the click observer can copy it into
							// CurrentSearch.invoice_masterHref.
							cTimeLineHolder.masterHref = cTimeLines[i].masterHref;
							cTimeLineHolders.add(cTimeLineHolder);

							try{
								llo_h_timelines.addView(cTimeLineHolder.getView());
							}catch(Exception e){
								e.printStackTrace();
							}

							
					}
					llo_h_timelines.invalidate();
				}});

		}
	};



	
	/**
	 * Handles a click on a free interval's add button, reading the button state that the holder
	 * exposes. The new state of the clicked button decides both the panels and the state pushed to
	 * every other timeline.
	 */
	Observer theSetVisitTimeButtonObserver = new Observer(){
		@Override
		public void update(Observable observable, Object data) {
			Holder_TimeLine_FreeInterval.ClickInfoContainer cClickData = (Holder_TimeLine_FreeInterval.ClickInfoContainer) data;
			String strData = cClickData.someKey;
			Log.i("ACTL", " clicked ["+strData+"]");		


			// Default used when the state matches none of the three strings; in that case the
			// panels are left as they are.
			String cStateToSetForOthers = "ITEM_READYTOSELECT";
			if (cClickData.holder_TimeLine_FreeInterval_AddButton.getState().equals(
					"ITEM_SELECTED"))   // значит она сейчас нажата
			{
				cStateToSetForOthers = "ITEM_HIDDEN";

				// на всех остальных свитчах скрыть кнопку
				cNextButtonProc.showNextButton();
				cBotPanelProc.show();
				
				// The master and start time must be stored before createInvoice, which reads them.
				// createInvoice must also run before getHtlPrice, which reads
				// CurrentSearch.invoice.
				CurrentSearch.invoice_masterHref = cClickData.holder_TimeLine.masterHref;        
				CurrentSearch.invoice_visitStartTime_UTC = cClickData.holder_TimeLine_FreeInterval_AddButton.cElem; 
				
				createInvoice();
				
				String htmlInvoice  = getHtlPrice();
				// The charset is given in the MIME type, so the encoding argument is null.
				bottomPanelWebView.loadData( htmlInvoice, "text/html; charset=utf-8", null);

			}else if (cClickData.holder_TimeLine_FreeInterval_AddButton.getState().equals(
					"ITEM_READYTOSELECT"))         // значит она сейчас ненажата
			{
				cStateToSetForOthers = "ITEM_READYTOSELECT";
				cNextButtonProc.hideNextButton();
				cBotPanelProc.hide();
				
			}else if (cClickData.holder_TimeLine_FreeInterval_AddButton.getState().equals(
					"ITEM_HIDDEN"))         // значит она сейчас ненажата
			{	
				cStateToSetForOthers = "ITEM_HIDDEN";
				cNextButtonProc.hideNextButton();
				cBotPanelProc.hide();
			}


			// Compares by identity, so only the clicked column keeps its own state. The others are
			// refreshed through a posted runnable.
			for(Holder_TimeLine cTImeLine: cTimeLineHolders){
				if(cTImeLine == cClickData.holder_TimeLine ) continue;
				cTImeLine.setState(cStateToSetForOthers);
				cTImeLine.refreshView_ViaPostedRunnable();
			}

		}
	};
	






	
    Observer afterSalonClientFind_r_afterWsCallAction =  new Observer(){
		@Override
		public void update(Observable observable, Object data) {
		}
	};


    /**
     * Builds a one-position Invoice entirely from CurrentSearch fields and stores it in
     * CurrentSearch.invoice. Id -1 and an empty guid mark an object that the server has not
     * assigned yet.
     */
    public void createInvoice(){
    	Invoice cInvoice = new Invoice();
    	cInvoice.id = -1;
    	// The creation time is the device's current time, written as an ISO UTC string.
    	cInvoice.creationTime = DateUtils.date2str_IsoUTC(Calendar.getInstance().getTime());
    	cInvoice.guid = "";
    	cInvoice.invoiceStatus = WS_Enums.InvoiceProcessStatus.requested;
    	cInvoice.salonHref = new HrefItem();
    	cInvoice.salonHref.objId = CurrentSearch.invoice_salon.id;
    	cInvoice.salonHref.name = CurrentSearch.invoice_salon.name;
    	cInvoice.salonHref.type = Salon.class.getSimpleName();
    	cInvoice.salonsClientHref = new HrefItem();
    	cInvoice.salonsClientHref.objId = -1;
    	cInvoice.salonsClientHref.name = "";
    	cInvoice.salonsClientHref.type = SalonsClient.class.getSimpleName();
    	cInvoice.authorUserHref = new HrefItem();
    	cInvoice.authorUserHref.objId = -1;
    	cInvoice.authorUserHref.name = "";
    	cInvoice.authorUserHref.type = User.class.getSimpleName();
    	cInvoice.salonStaffNotes = " \u0426\u0415\u041d\u042b \u041f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435, \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u044b \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438, \u0443\u043a\u0430\u0437\u0430\u043d\u044b \u043f\u043e \u043c\u0430\u043a\u0441\u0438\u043c\u0430\u043b\u044c\u043d\u043e\u0439 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \n "
    			+ "\u041f\u0420\u041e\u0414\u041e\u041b\u0416\u0418\u0422\u0415\u041b\u042c\u042c\u041d\u041e\u0421\u0422\u042c \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0430 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0438, \u043f\u043e \u043c\u0430\u043a\u0441\u0438\u043c\u0443\u043c\u0443.";
    	// The start and end instants are both taken from invoice_visitStartTime_UTC. The end is
    	// then moved forward by the rounded duration.
    	cInvoice.visitStartTime = DateUtils.date2str_IsoUTC(CurrentSearch.invoice_visitStartTime_UTC.getTime());  
    	Calendar cEnd = Calendar.getInstance();
    	cEnd.setTime(CurrentSearch.invoice_visitStartTime_UTC.getTime());
    	
    	// Uses the larger of the base and maximum duration, but the maximum counts only when its
    	// Specified flag is set.
    	double duration = CurrentSearch.invoice_salonNomenclatureItem.durationOfServiceHours;
    	if(CurrentSearch.invoice_salonNomenclatureItem.durationOfServiceHoursMaxSpecified)if(CurrentSearch.invoice_salonNomenclatureItem.durationOfServiceHours
    			<CurrentSearch.invoice_salonNomenclatureItem.durationOfServiceHoursMax) duration = CurrentSearch.invoice_salonNomenclatureItem.durationOfServiceHoursMax;
    	// round the duration up to whole 15-minute slots
    	int durationMins = (int)Math.round(Math.floor(duration*60/15.0 + 0.99)*15);
    	cEnd.add(Calendar.MINUTE, durationMins);
    	cInvoice.visitEndTime =  DateUtils.date2str_IsoUTC(cEnd.getTime());
    	cInvoice.totalSummBeforeDiscount =  CurrentSearch.invoice_salonNomenclatureItem.currentPrice;
    	// The price follows the same rule: it takes currentPriceMax only when it is specified and
    	// higher than currentPrice.
    	if(CurrentSearch.invoice_salonNomenclatureItem.currentPriceMaxSpecified)if(CurrentSearch.invoice_salonNomenclatureItem.currentPriceMax
    			>CurrentSearch.invoice_salonNomenclatureItem.currentPrice) cInvoice.totalSummBeforeDiscount = CurrentSearch.invoice_salonNomenclatureItem.currentPriceMax;
    	cInvoice.totalSummDiscountItemHref = new HrefItem();
    	cInvoice.totalSummDiscountItemHref.objId = 0;
    	cInvoice.totalSummDiscountSumm = 0;
    	// No discount is applied, so the total equals the pre-discount sum.
    	cInvoice.totalSumm = cInvoice.totalSummBeforeDiscount;
    	
    	{// salonsClientHref
    		// Replaces the salonsClientHref set above, so the invoice carries objId 0 and no name
    		// for the client.
    		HrefItem salonsClientHref = new HrefItem();
    		salonsClientHref.objId = 0;
        	salonsClientHref.type = SalonsClient.class.getSimpleName();
        	cInvoice.salonsClientHref = salonsClientHref;
        	
    	}

    	{ // position
    		InvoicePosition cInvoicePosition = new InvoicePosition();
    		cInvoicePosition.recId = -1;
    		// The single position is number 1. Its times, price and totals mirror the invoice
    		// header, so header and position stay equal.
    		cInvoicePosition.orderNum = 1;
    		cInvoicePosition.invoiceId = cInvoice.id;
    		cInvoicePosition.invoiceGuid = cInvoice.guid;
    		cInvoicePosition.salonNomenclatureItemHref = new HrefItem();
    		cInvoicePosition.salonNomenclatureItemHref.objId = CurrentSearch.invoice_salonNomenclatureItem.id;
    		cInvoicePosition.salonNomenclatureItemHref.type = SalonNomenclatureItem.class.getSimpleName();
    		cInvoicePosition.salonNomenclatureItemHref.name = CurrentSearch.invoice_salonNomenclatureItem.name;
    		cInvoicePosition.masterHref = CurrentSearch.invoice_masterHref;
    		cInvoicePosition.placeHref = new HrefItem();
    		cInvoicePosition.placeHref.objId = 0;
    		cInvoicePosition.placeHref.type = "";
    		cInvoicePosition.placeHref.name = "\u043b\u044e\u0431\u043e\u0435 \u0441\u0432\u043e\u0431\u043e\u0434\u043d\u043e\u0435 \u043e\u0431\u043e\u0440\u0443\u0434\u043e\u0432\u0430\u043d\u043d\u043e\u0435 \u043c\u0435\u0441\u0442\u043e";
    		cInvoicePosition.servingStartTime= cInvoice.visitStartTime;
    		cInvoicePosition.servingEndTime = cInvoice.visitEndTime; 
    		cInvoicePosition.quantity = 1;
    		cInvoicePosition.pricePerOne = cInvoice.totalSummBeforeDiscount;
    		cInvoicePosition.summBeforeDiscount =  cInvoice.totalSummBeforeDiscount;
    		cInvoicePosition.discountItemHref = new HrefItem();
    		cInvoicePosition.discountItemHref.objId = 0;
    		cInvoicePosition.discountSumm = 0;
    		cInvoicePosition.summ = cInvoicePosition.summBeforeDiscount ;
    		cInvoicePosition.modifications = null;
    		cInvoice.positions = new  VectorInvoicePosition(); 
    		cInvoice.positions.add(cInvoicePosition);

    	}
    	// Shared through CurrentSearch so getHtlPrice and createAndSendInvoiceToServer can read it
    	// later.
    	CurrentSearch.invoice = cInvoice;
    }
    
	/**
	 * Loads an HTML template from assets and replaces its $NAME$ placeholders with invoice data.
	 * If the asset read throws, the text stays empty and an empty string is returned.
	 */
	private String getHtlPrice() {
		String htmlText = "";
		
		try {
			InputStream is = getAssets().open("invoicePreview_template.html");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			// Decodes the bytes with the platform default charset.
			htmlText = new String(buffer);

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		Invoice cInv = CurrentSearch.invoice;
		// Visit time comes from the first position's start string, parsed back from ISO UTC. It is
		// formatted in the default locale and time zone.
		Date cServDateStart = DateUtils.str2date_IsoUTC( cInv.positions.get(0).servingStartTime);
    	SimpleDateFormat format__ISO_LOCAL_DATE_TIME = new SimpleDateFormat("yyyy \u0433., d MMM, EEE, HH:mm");
		htmlText = htmlText.replace("$TITLE$", "\u0412\u0430\u0448 \u0437\u0430\u043a\u0430\u0437 \u043d\u0430 \u043f\u043e\u0441\u0435\u0448\u0435\u043d\u0438\u0435 \u0441\u0430\u043b\u043e\u043d\u0430.");
		// Free-text values pass through TextUtils.htmlEncode so characters such as < and & show as
		// text in the WebView.
		htmlText = htmlText.replace("$SALON_TITLE$", TextUtils.htmlEncode("" + CurrentSearch.invoice_salon.name));
		htmlText = htmlText.replace("$VISIT_TIME$", "" + format__ISO_LOCAL_DATE_TIME.format(cServDateStart));
		htmlText = htmlText.replace("$SERVICE$", TextUtils.htmlEncode("" + CurrentSearch.invoice_salonNomenclatureItem.name));
		htmlText = htmlText.replace("$MASTER_NAME$", TextUtils.htmlEncode("" + CurrentSearch.invoice_masterHref.name));
		CSBWS_Client_v0 cWsClient = CurrentSearch.cWsClient;
		// This placeholder is filled from the static phone attribute of CSBWS_Client_v0.
		htmlText = htmlText.replace("$CLIENT_NAME$", TextUtils.htmlEncode("" + CSBWS_Client_v0.userAttr_phone));  
		htmlText = htmlText.replace("$PREVIEW_PRICE$", "" + cInv.positions.get(0).pricePerOne );  
		htmlText = htmlText.replace("$SALON_ADRESSE$", TextUtils.htmlEncode("" + CurrentSearch.invoice_salon.address));
		return htmlText.replace("$SALON_ON_MAP$", "" + CurrentSearch.invoice_salon.description);
	}
	
	 /**
	  * Builds the invoice first if none exists, then sends it through a ManipulatorBot template.
	  * The response is handled by createAndSendInvoiceToServer_afterWsCallAction.
	  */
	 public void createAndSendInvoiceToServer(){
		 	if(CurrentSearch.invoice == null) createInvoice();
		 	
		 	String comTemplate = "csbws_pushObjects_Invoice(%salonsclient%,%invoice%)";
		 	Object[] templVars = new Object[]{  CurrentSearch.invoice};
		 	ManipulatorBot.processCommand_fromTemplate(comTemplate, ths, templVars, createAndSendInvoiceToServer_afterWsCallAction);
	 }
	 
    /**
     * Opens the search start screen on any response, without looking at the data passed in.
     */
    Observer createAndSendInvoiceToServer_afterWsCallAction =  new Observer(){
		@Override
		public void update(Observable observable, Object data) {
			Intent inte = new Intent(ths, Act_SearchStart.class);
			ths.startActivity(inte);  
		}
    };
	
	
	
	/**
	 * Actual listener to scroll changes
	 */
	class ScrollChoreograpther{
		/**
		 * The two views are scrolled together. Each listener copies its own position to the other
		 * view.
		 */
		ObservableScrollView sclv1;
		ObservableScrollView sclv2;

		public ScrollChoreograpther(ObservableScrollView _sclv1, ObservableScrollView _sclv2 ){
			sclv1 = _sclv1;
			sclv2 = _sclv2;
		}
		public void start(){
			sclv1.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
				@Override
				public void onScrollChanged(
						ObservableScrollView scrollView, int x, int y,int oldx, int oldy) {
					// Setting the other view to a position it already has causes no scroll change,
					// so its listener does not fire back and the pair does not loop.
					sclv2.setScrollX(sclv1.getScrollX());
					sclv2.setScrollY(sclv1.getScrollY());
				}

				@Override
				public void onScrollStopAndUntouched(ObservableScrollView scrollView) {
				}
			});

			//////////////////////////
			sclv2.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
				@Override
				public void onScrollChanged(
						ObservableScrollView scrollView, int x, int y,int oldx, int oldy) {
					sclv1.setScrollX(sclv2.getScrollX());
					sclv1.setScrollY(sclv2.getScrollY());
				}

				@Override
				public void onScrollStopAndUntouched(ObservableScrollView scrollView) {
				}
			});

		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity with LogCore before clearing the progress bar, so later toasts
		// and progress calls attach to this screen.
		LogCore.setCurrentActivity(ths);
		if(mLog!=null){
			mLog.removeProgressBar();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The crash handler is installed before the layout is inflated, so failures in the rest of
		// onCreate reach it.
		cCrHndl = CrashHandler.getObject();
		cCrHndl.setUncaughtExceptionHandler();
		CrashHandler.setContext(ths);
		CrashHandler.init(ths, new R.string());
		// Must come before every findViewById call below, which would otherwise return null.
		setContentView(R.layout.act_time_selection);
		mLog.removeProgressBar();
		// For example, at density 3.0 this is 30 px.
		pixIn10dp =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, ths.getResources().getDisplayMetrics());
		cImageButton_adv_options = (ImageButton)findViewById(R.id.imageButton_toolp_adv_options);
		cImageButton_adv_options.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {
		}});
		
		cImageButton_back = (ImageButton)findViewById(R.id.imageButton_toolp_back);
		cImageButton_back.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {
			finish();
			onBackPressed();
		}});
		
		
		Toast.makeText(ths, " \u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0432\u0440\u0435\u043c\u044f \u043f\u043e\u0441\u0435\u0449\u0435\u043d\u0438\u044f \u0438 \u043c\u0430\u0441\u0442\u0435\u0440\u0430 ", Toast.LENGTH_LONG).show();
		

		// master and time
		sclv1 = (ObservableScrollView) findViewById(R.id.scroll_v_timeAxis);
		sclv2 = (ObservableScrollView) findViewById(R.id.scroll_v_reservationArea);
		ScrollChoreograpther cChoreogr = new ScrollChoreograpther(sclv1, sclv2);
		cChoreogr.start();
		
		llo_v_vAxisLabels = (LinearLayout) findViewById(R.id.llo_v_vAxisLabels);
		llo_h_timelines   = (LinearLayout) findViewById(R.id.llo_h_timelines);

		hllo_master_heads   = (LinearLayout) findViewById(R.id.hllo_master_heads);
		frlo_dateAndTime   = (FrameLayout) findViewById(R.id.date_and_time);
		
		{
			// The axis starts at the search time itself. For example, starting at 09:00 and adding
			// 15 minutes 60 times labels rows 09:00 to 23:45.
			Calendar cC = Calendar.getInstance();
			cC.setTime(CurrentSearch.searchDateTime.getTime()); 
					
			hHolder_TimetableDateCorner = new Holder_Timetable_DateCorner(ths, frlo_dateAndTime);
			hHolder_TimetableDateCorner.setSize10Dp(head_width_in10dp, head_height_in10dp);
			hHolder_TimetableDateCorner.setValueObject( "" + DateUtils.date2str(CurrentSearch.searchDateTime.getTime()));

			// Clears the frame first so it holds only the date corner.
			frlo_dateAndTime.removeAllViews();
			try{
				frlo_dateAndTime.addView( hHolder_TimetableDateCorner.getView());
			}catch(Exception e){
				e.printStackTrace();
			}

			

			{
				TimeZone cLocalTimeZone = TimeZone.getDefault( );
				
				
				SimpleDateFormat tmp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				// Labels show local wall-clock time, matching the default zone of the Calendar
				// used to step them.
				hhmmDf.setTimeZone(cLocalTimeZone);
				
			for(int i=0;i<60;i++){
				Holder_Timetable_TimeAxisMark cHewHolder = new Holder_Timetable_TimeAxisMark(ths, llo_v_vAxisLabels);
				cHewHolder.setValueObject(  " " + hhmmDf.format(cC.getTime()) + " " );
				// Each label has the head width and the 15-minute row height, so labels line up
				// with the rows of the timeline columns.
				cHewHolder.setSize10Dp(head_width_in10dp, height15minCell_in10Dp);
				hTimetable_TimeAxisMarks.add(cHewHolder);

				try{
					View cHolderV = cHewHolder.getView();
					llo_v_vAxisLabels.addView    ( cHolderV);
				}catch(Exception e){
					e.printStackTrace();
				}

				cC.add( Calendar.MINUTE, 15);
			}
		}}


		tendpipanel = (RelativeLayout) findViewById(R.id.tendpipanel);
		topSlidePanel = (RelativeLayout) findViewById(R.id.topSlidePanel);
		topPanelWebView = (WebView) findViewById(R.id.topSlidePanel_webView);
		
		bottomPanel  = (RelativeLayout) findViewById(R.id.webPagePreview);
		bottomPanelWebView = (WebView) findViewById(R.id.webView_InfoHtmlPage);
		rlo_next_btn   = (RelativeLayout) findViewById(R.id.nextButton);

		// Each panel processor is started and then hidden at once. The bottom panel and next
		// button appear only after a slot is selected in theSetVisitTimeButtonObserver.
		cTopPanelProc = new ViewProcessor_TopFloatingPanel(ths, tendpipanel, topSlidePanel);
		cTopPanelProc.topMarginMultiply = 10;
		cTopPanelProc.bottomMarginMultiply = 15;
		cTopPanelProc.start();
		cTopPanelProc.hide();
		
		
		cBotPanelProc = new ViewProcessor_BottomFloatingPanel(ths, tendpipanel, bottomPanel);
		cBotPanelProc.bottomMarginMultiply  = 15;
		cBotPanelProc.start();
		cBotPanelProc.hide();

		cNextButtonProc = new ViewProcessor_NextButton(ths, tendpipanel, rlo_next_btn);
		cNextButtonProc.start();
		cNextButtonProc.hideNextButton();
		
		// The next button is only shown while a slot is selected, and that selection has already
		// built CurrentSearch.invoice.
		cNextButtonProc.setOnClickListener(new View.OnClickListener(){
			@SuppressLint("NewApi") 
			@Override
			public void onClick(View v) {
				
				Toast.makeText(ths, 
						" \u041e\u0442\u0441\u044b\u043b\u0430\u044e \u0437\u0430\u044f\u0432\u043a\u0443 \u0432 \u0441\u0430\u043b\u043e\u043d.\n\n \u0421\u043a\u043e\u0440\u043e \u0432\u0430\u043c \u043f\u0435\u0440\u0435\u0437\u0432\u043e\u043d\u044f\u0442 \u0438\u0437 \u0441\u0430\u043b\u043e\u043d\u0430. \n\n \u0421\u043f\u0430\u0441\u0438\u0431\u043e \u0437\u0430 \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0435 \u043d\u0430\u0448\u0438\u043c \u0441\u0435\u0440\u0432\u0438\u0441\u043e\u043c!", 
						Toast.LENGTH_LONG).show();

				createAndSendInvoiceToServer();

			}
		});


		
		

		// Posting defers the request until after onCreate returns. By then every layout used by
		// the result callback has been inflated and assigned.
		tendpipanel.post(new Runnable(){@Override public void run() {   
			mLog.i("@tracer", "()<-Act_TimeSelect.java:OnCreate()[[348]]", "going to update timelines");
			
			updateTimeLines();
			
		}});




	}





}
