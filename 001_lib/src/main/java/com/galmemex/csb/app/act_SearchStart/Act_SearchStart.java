/*
 * Screen where the user chooses where and when to search before moving on to service navigation.
 * The Yandex locator, polled by a timer while the screen is resumed, writes the user's position
 * into the static CurrentSearch fields and copies it to the search point unless the user has set
 * that point by tapping the Google map. A map overlay lets the user move the search marker and
 * then either commit it or restore the stored point. Two scroll pickers give a day offset and a
 * period of the day. The next button turns these into a UTC Calendar in
 * CurrentSearch.searchDateTime and starts Act_ServiceNavigation.
 */
package com.galmemex.csb.app.act_SearchStart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galmemex.csb.R;
import com.galmemex.csb.app.CurrentSearch;
import com.galmemex.csb.app.DateUtils;
import com.galmemex.csb.app.MainActivity_v2;
import com.galmemex.csb.app.act_MyInvoices.Act_MyInvoices;
import com.galmemex.csb.app.act_StdServiceNavigation.Act_ServiceNavigation;
import com.galmemex.csb.app.act_StdServiceNavigation.Holder_ServiceList;
import com.galmemex.csb.app.shared.ViewProcessor_NextButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import lib.unat.gui.DCM_Item;
import lib.unat.gui.DCM_ItemList;
import lib.unat.gui.Dialog_ContextMenu;
import lib.unat.various.CrashHandler;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

import ru.yandex.locator.LbsInfo;
import ru.yandex.locator.LbsLocationListener;
import ru.yandex.locator.YaLocatorProxy;

public class Act_SearchStart extends Activity
{
	/**
	 * Holds the Activity itself so the anonymous listeners and Runnables below can pass it as a
	 * Context; it is set at field initialisation, so it is valid even inside the constructor's
	 * callbacks.
	 */
	Activity ths = this;
	Holder_ServiceList[] cListHolders = new Holder_ServiceList [20];
	int actualUsed = 0;
	RelativeLayout tendpipanel;
	RelativeLayout topPanel;
	RelativeLayout bottomPanel;
	RelativeLayout rlo_next_btn;
	
    ImageView imageView9;
    RelativeLayout rllo_gglmap;

	FrameLayout frlo_dates;
	FrameLayout frlo_dayperiod;
	LinearLayout panel_adv_settings;
	Holder_ScrollPicker cHoldeScrollPicker_days;// day of month/week and months
	Holder_ScrollPicker cHoldeScrollPicker_dayPeriod;// morning, day, evening, nihgt
	
	CrashHandler cCrHndl;
	
	ViewProcessor_NextButton cNextButtonProc;
	
	YaLocatorProxy cYaLocProxy;
	TimerTask cLocationRequest;
	Timer cTimer;
	private ImageButton cImageButton_back;
	private ImageButton cImageButton_adv_options;
	
	Dialog_ContextMenu menuDial;
	
	Calendar firstDateAtPicker;// for 0-point for further calculating the date from position at picker	
	
	 final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");
	
	public GoogleMap gglMap;
	OnMapReadyCallback onMapReadyCallback_obj;
	
	
	/**
	 * Both markers stay null until onMapReady creates them, so every use outside that callback
	 * must allow for a map that has not loaded yet.
	 */
	Marker locationWhereToFind;
	Marker locationWhereWeAree;
	
	 /**
	  * Filled in the constructor and handed to menuDial in onCreate; each entry's Runnable runs
	  * only when the user picks it from the dialog.
	  */
	 public DCM_ItemList appMenu = new DCM_ItemList();
	 
	 /**
	  * The constructor builds the menu entries and the map callback before onCreate runs; nothing
	  * here touches views, and the captured ths is used only later, when an entry is clicked or
	  * the map becomes ready.
	  */
	 public Act_SearchStart()
	 {
		 appMenu.setTitle(" ");
		 appMenu.items.add(
				 (new DCM_Item()).
				 	setTitle("Новый заказ (поиск по услуге)").
				 	setRunnableObj(new Runnable()
				 	{
						@Override
						public void run()
						{
							// Starts a fresh instance of this same screen on top of the current
							// one.
							Intent inte = new Intent(ths, Act_SearchStart.class);
							ths.startActivity(inte);
						}
				 	}).setIcon(R.drawable.icon_search_on_cloud_icon)
				 );

		 appMenu.items.add((new DCM_Item()).
				 	setTitle("Мои заказы ").
				 	setRunnableObj(new Runnable()
				 	{
						@Override
						public void run()
						{
							Intent inte = new Intent(ths,Act_MyInvoices.class);
							ths.startActivity(inte);
						}
				 	}).setIcon(R.drawable.icon_receipt)
				 );		 

		 // Separator between the two order entries and the exit entry.
		 appMenu.items.add((new DCM_Item()).setType_separator());
		 
		 appMenu.items.add((new DCM_Item()).
				 	setTitle("Выход").
				 	setRunnableObj(new Runnable()
				 	{
						@Override
						public void run()
						{
							// The exit entry goes to MainActivity_v2 with the doResetLogin extra.
							// NEW_TASK together with CLEAR_TASK makes it the root of a new task
							// and drops every activity of the old one, so back cannot return here.
							Intent inte = new Intent(ths,MainActivity_v2.class );
							inte.putExtra("doResetLogin", "yes!" );
							inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
							inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
							inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); 
							ths.startActivity(inte);
						}
				 	}).setIcon(R.drawable.icon_x)
				 );	

		 // Called by getMapAsync once the map is ready. It stores the map, places the two markers
		 // from the values CurrentSearch holds at that moment, and wires the tap handlers.
		 onMapReadyCallback_obj = new OnMapReadyCallback ()
		 {
				@Override
				public void onMapReady(GoogleMap _googleMap)
				{
					gglMap = _googleMap;
	                
                     // The null check keeps a single position marker if this callback runs more
                     // than once; the icon and title below are reapplied each time.
                     if (locationWhereWeAree == null)
                     { locationWhereWeAree = gglMap.addMarker(new MarkerOptions().position( new LatLng(CurrentSearch.positionGeoAxis1, CurrentSearch.positionGeoAxis2))); }

                     Bitmap bmHalf = BitmapFactory.decodeResource(ths.getResources(), R.drawable.icon_mark_gps_on_user_location);
                     // The icon is scaled to 150 by 150 pixels with no filtering. Anchor (0.5, 1)
                     // puts the bottom centre of the image on the coordinate, like a pin.
                     bmHalf=Bitmap.createScaledBitmap(bmHalf, 150, 150, false);
                     BitmapDescriptor cMbIscon  = BitmapDescriptorFactory.fromBitmap(bmHalf);       
                     locationWhereWeAree.setIcon(cMbIscon);
                     locationWhereWeAree.setAnchor(0.5f, 1f);
                     locationWhereWeAree.setTitle("вы находитесь где-то тут");
                     
                     
                     
                     if (locationWhereToFind == null)
                     { locationWhereToFind = gglMap.addMarker(new MarkerOptions().position( new LatLng(CurrentSearch.searchGeoAxis1, CurrentSearch.searchGeoAxis2))); }

                     locationWhereToFind.setAlpha(1);
                     
                     bmHalf = BitmapFactory.decodeResource(ths.getResources(), R.drawable.icon_search_place_on_map);
                     bmHalf=Bitmap.createScaledBitmap(bmHalf, 150, 150, false);
                     cMbIscon  = BitmapDescriptorFactory.fromBitmap(bmHalf);       
                     locationWhereToFind.setIcon(cMbIscon);
                     // Anchor (0.5, 0.5) centres the search-place icon on its coordinate, unlike
                     // the pin-style position marker.
                     locationWhereToFind.setAnchor(0.5f, 0.5f);
                     locationWhereToFind.setTitle("будем искать\nсалон тут\n(и рядом)");
                     
                        gglMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
                        {
							@Override
							public boolean onMarkerClick(Marker arg0)
							{
								
								// Returning false keeps the map's default marker behaviour, which
								// shows the marker's title and moves the camera to it.
								return false;
							}
                        });
                        
                        
                        gglMap.setOnMapClickListener(new GoogleMap.OnMapClickListener()
                        {
							@Override
							public void onMapClick(LatLng latLng)
							{
								// A tap only moves the marker. CurrentSearch.searchGeoAxis1/2
								// change only when the select button copies the marker position.
								if (locationWhereToFind != null)
								{
									CurrentSearch.searchGeoIsSetManually = true;// don't allow location updater to screw our location user chooses
									locationWhereToFind.setPosition(latLng);
								}
							}
                        });


				}// onMapReady
			 
		 };// ON MAP READY OBJECT

	}


	/**
	 * Both callbacks update the user's position. The search point follows it only while
	 * searchGeoIsSetManually is false, so after a map tap the locator no longer moves it.
	 */
	LbsLocationListener locatorResponceListener = new LbsLocationListener ()
	{

		@Override
		public void onGpsLocationChange(Location location)
		{
			CurrentSearch.positionGeoAxis1 = location.getLatitude();
			CurrentSearch.positionGeoAxis2 = location.getLongitude();
			if (CurrentSearch.searchGeoIsSetManually == false)
			{
				CurrentSearch.searchGeoAxis1 = CurrentSearch.positionGeoAxis1;// set by default that we search near ourselves
				CurrentSearch.searchGeoAxis2 = CurrentSearch.positionGeoAxis2;
			}
		}

		@Override
		public void onGotLocatorResponce(LbsInfo lbsInfo)
		{
			if (lbsInfo != null)
			{
				 // A GPS fix is preferred when both of its strings are present; otherwise the
				 // network (LBS) coordinates are used. Double.parseDouble throws on a null or
				 // non-numeric string.
				 if  ((lbsInfo.gpsLongtitude != null) &&
					  (lbsInfo.gpsLatitude != null))
				 {
						CurrentSearch.positionGeoAxis1 = Double.parseDouble( lbsInfo.gpsLatitude);
						CurrentSearch.positionGeoAxis2 = Double.parseDouble( lbsInfo.gpsLongtitude);
				 } 
				 else
				 {
					 CurrentSearch.positionGeoAxis1 = Double.parseDouble( lbsInfo.lbsLatitude);
					 CurrentSearch.positionGeoAxis2 = Double.parseDouble( lbsInfo.lbsLongtitude);
				 }


				if (CurrentSearch.searchGeoIsSetManually == false)
				{
					CurrentSearch.searchGeoAxis1 = CurrentSearch.positionGeoAxis1;// set by default that we search near ourselves
					CurrentSearch.searchGeoAxis2 = CurrentSearch.positionGeoAxis2;
				}
			
			}

		}
		
	};






	
	 /**
	  * Sets up the crash handler first, then in order the layout, menu dialog, toolbar buttons,
	  * map overlay, the two pickers, the locator proxy and the next button. onResume relies on
	  * cYaLocProxy created here.
	  */
	 @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		
		cCrHndl = CrashHandler.getObject();
		cCrHndl.setUncaughtExceptionHandler();
		CrashHandler.setContext(ths);
		CrashHandler.init(ths, new R.string());
		
		mLog.i("", "","Минутку... проверяем связь...");
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_start);

        
        
       menuDial = new Dialog_ContextMenu(ths);
       menuDial.fillMenu(appMenu);	        
        
        // open/close menu on clicking this button cImageButton_adv_options
        cImageButton_adv_options = (ImageButton)findViewById(R.id.imageButton_toolp_adv_options);
        cImageButton_adv_options.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
		    	   menuDial.show();
			}    	
        });


        // go back on clicking this button cImageButton_back
        cImageButton_back = (ImageButton)findViewById(R.id.imageButton_toolp_back);
        cImageButton_back.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				Act_SearchStart.this.finish();
				Act_SearchStart.this.onBackPressed();
			}    	
        });        
        
	        
	        
	        
	        mLog.removeProgressBar();
	        
	    	tendpipanel = (RelativeLayout) findViewById(R.id.tendpipanel);
	    	topPanel = (RelativeLayout) findViewById(R.id.topSlidePanel);
	    	bottomPanel = (RelativeLayout) findViewById(R.id.webPagePreview);
	    	rlo_next_btn = (RelativeLayout) findViewById(R.id.nextButton);
	    	
	    	
    
	    	
	    	/**
	    	 * button to open google maps in order to select point where to find something
	    	 */
	    	imageView9 = (ImageView) findViewById(R.id.imageView9);
	    	// rllo_gglmap is looked up a few lines below, after this listener is attached but
	    	// before any click can arrive, so the listener always sees it assigned.
	    	imageView9.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					rllo_gglmap.setVisibility(View.VISIBLE);
					// gglMap and the markers are assigned only in onMapReady, so the markers and
					// the camera are moved only once the map has loaded.
					if ((gglMap != null) && (locationWhereToFind != null))
					{
						locationWhereWeAree.setPosition(new LatLng(CurrentSearch.positionGeoAxis1, CurrentSearch.positionGeoAxis2));
						locationWhereToFind.setPosition(new LatLng(CurrentSearch.searchGeoAxis1, CurrentSearch.searchGeoAxis2));
						gglMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationWhereToFind.getPosition(), 13));
					}
				}
			});

	    	rllo_gglmap = (RelativeLayout) findViewById(R.id.gglmap_pointselector);
	        
	        // getMapAsync delivers the map to onMapReadyCallback_obj on the main thread once it
	        // has loaded, which may be after onCreate returns.
	        MapFragment mapFragment = (MapFragment)getFragmentManager().findFragmentById(R.id.map);  
	        mapFragment.getMapAsync(onMapReadyCallback_obj);	    	
	        
	        /**
	         * set buttongs for google maps: select / cancel
	         */
	    	Button buttonClose = (Button) findViewById(R.id.button_close);
	    	buttonClose.setOnClickListener(new View.OnClickListener()
		    {
				@Override
				public void onClick(View arg0)
				{
					if (locationWhereToFind != null)
					{
						double geoLatitude = CurrentSearch.searchGeoAxis1; // set by default if user didn't choose the place at a marker 
						double geoLongtitude = CurrentSearch.searchGeoAxis2;//
						// Compares the marker with the stored search point rounded to three
						// decimals, about 0.001 degree. For example, 55.75581 and 55.75649 both
						// round to 55756, so the overlay is just hidden. Otherwise the marker is
						// put back on the stored point, so closing discards an uncommitted tap.
						// The manual flag set by the tap stays set either way.
						if ( (Math.round(locationWhereToFind.getPosition().latitude*1000) == Math.round(geoLatitude*1000)) &&
							 (Math.round(locationWhereToFind.getPosition().longitude*1000) ==  Math.round(geoLongtitude*1000))
						   )
						{
							rllo_gglmap.setVisibility(View.INVISIBLE);
						} 
						else 
						{
							locationWhereToFind.setPosition(new LatLng(geoLatitude, geoLongtitude));
							gglMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationWhereToFind.getPosition(), 13));
							rllo_gglmap.setVisibility(View.INVISIBLE);
						}
						
					} else
					{
						rllo_gglmap.setVisibility(View.INVISIBLE);
					}

				}

		    });    	    
	    	
	    	Button buttonSelect = (Button) findViewById(R.id.button_select);
	    	buttonSelect.setOnClickListener(new View.OnClickListener()
		    {
				@Override
				public void onClick(View arg0)
				{
					// Commits the marker position as the search point that later screens read from
					// CurrentSearch.
					CurrentSearch.searchGeoAxis1 = locationWhereToFind.getPosition().latitude;
					CurrentSearch.searchGeoAxis2 = locationWhereToFind.getPosition().longitude;
					rllo_gglmap.setVisibility(View.INVISIBLE);
				}

		    });
	    	
	    	
	    	
	    	frlo_dates = (FrameLayout) findViewById(R.id.frlo_dates);
	    	
	    	// Builds 45 labels, starting today and going one day at a time, in the default locale.
	    	// Picker position i therefore means firstDateAtPicker plus i days, which the
	    	// next-button handler relies on.
	    	ArrayList<String> cdates = new ArrayList<String>();
	    	Calendar cDate = Calendar.getInstance();
	    	// Copies the same instant as cDate before the loop advances cDate, so it stays on the
	    	// day of position 0.
	    	firstDateAtPicker = Calendar.getInstance();
	    	firstDateAtPicker.setTime(cDate.getTime());
	    	SimpleDateFormat cdateF = new SimpleDateFormat("d MMMM, EEE");
	    	for (int i = 0; i < 45; i++)
	    	{
	    		cdates.add(cdateF.format(cDate.getTime()));
	    		cDate.add(Calendar.DAY_OF_MONTH, 1);	
	    	}
	    	cHoldeScrollPicker_days = new Holder_ScrollPicker (ths, frlo_dates);
	    	cHoldeScrollPicker_days.setValueObject(cdates.toArray(new String [cdates.size()]) );
	    	
	    	try
	    	{
	    		frlo_dates.addView(cHoldeScrollPicker_days.getView());
			} catch (Exception e)
			{
				e.printStackTrace();
			}
	    	
	    	// Posted so that the selection runs on the UI thread after onCreate returns, once the
	    	// picker's view has been added to frlo_dates.
	    	frlo_dates.post(new Runnable ()
	    	{
				@Override
				public void run()
				{
					// set current day to scroller
			    	cHoldeScrollPicker_days.setCurrentPosNum(0);	
				}
	    		
	    	} );

	    	
	    	
	    	
	    	frlo_dayperiod = (FrameLayout) findViewById(R.id.frlo_dayperiod);
	    	cHoldeScrollPicker_dayPeriod = new Holder_ScrollPicker (ths,frlo_dayperiod );
	    	
	    	cHoldeScrollPicker_dayPeriod.setValueObject(new String [] {"утро","день","вечер","ночь"});
	    	
	    	try
	    	{
	    		frlo_dayperiod.addView(cHoldeScrollPicker_dayPeriod.getView());
			} catch (Exception e)
			{

				e.printStackTrace();
			}
	    	
	    	
	    	
	    	frlo_dayperiod.post(new Runnable ()
	    	{
				@Override
				public void run()
				{
					// set current day period, join everything between 18:00 and moonrise (23:00) to "evening"
					Date date = new Date();
					
					// Hours 6 to 12 give position 0, 13 to 17 give 1, 18 to 22 give 2, and 23
					// together with 0 to 5 give 3. Date.getHours uses the default time zone. These
					// start hours match the hours added in the next-button handler.
					if ( (date.getHours() >= 6)  && (date.getHours() < 13) )
					{
						cHoldeScrollPicker_dayPeriod.setCurrentPosNum(0);	
					} else if ( (date.getHours() >= 13)  && (date.getHours() < 18) )
					{
						cHoldeScrollPicker_dayPeriod.setCurrentPosNum(1);	
					} else if ( (date.getHours() >= 18)  && (date.getHours() < 23) )
					{
						cHoldeScrollPicker_dayPeriod.setCurrentPosNum(2);	
					} else
					{
						cHoldeScrollPicker_dayPeriod.setCurrentPosNum(3);							
					}
					
					
				}
	    		
	    	} );
	    	
	    	
	    	// initialize
	    	cYaLocProxy = new YaLocatorProxy (ths, CurrentSearch.YandexLocator_API_KEY, CurrentSearch.YandexLocator_ClientUUID);
	    	
	    	
			
	    	
			/**
			 * controls visibility and clicks of the "next" button
			 */
			cNextButtonProc = new ViewProcessor_NextButton(ths, tendpipanel, rlo_next_btn);
			cNextButtonProc.start();
			cNextButtonProc.showNextButton();// set it visible always
			
			
			cNextButtonProc.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// This is the day offset from firstDateAtPicker, matching the labels built in
					// onCreate.
					int cDatePos = cHoldeScrollPicker_days.getCurrentPosNum();
					// The search time is built on the local calendar date of firstDateAtPicker, set
					// as midnight in UTC. The picked day offset is added, then the local offset for
					// that date is taken off and the period hour is added. Example with an offset
					// of +3h (10800000 ms), position 2 and "вечер": UTC midnight of D+2, minus 3h
					// gives 21:00 UTC on D+1, plus 18h gives 15:00 UTC on D+2, which is 18:00
					// local.
					Calendar cSearchDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));// start from downlevelreducing UTC calculating to common denominator
					cSearchDate.setTime(firstDateAtPicker.getTime());
					cSearchDate.setTimeZone(TimeZone.getTimeZone("UTC"));
					
					// Only year, month and day are copied, read from firstDateAtPicker in the
					// local zone, so the UTC calendar holds the local calendar date, not the UTC
					// date of that instant.
					cSearchDate.set(firstDateAtPicker.get(Calendar.YEAR), firstDateAtPicker.get(Calendar.MONTH), firstDateAtPicker.get(Calendar.DAY_OF_MONTH));
					cSearchDate.set(Calendar.HOUR_OF_DAY, 0);// set zeroes, because caklculations are derived from the same point
					cSearchDate.set(Calendar.MINUTE, 0);
					cSearchDate.set(Calendar.SECOND, 0);
					cSearchDate.set(Calendar.MILLISECOND, 0);

					cSearchDate.add(Calendar.DAY_OF_MONTH, cDatePos );
					/*
					 *  the calendar is in UTC, but the user picks a local time,
					 *  so shift it by the offset of the local time zone on that date.
					 */
					TimeZone cLocalTimeZone = TimeZone.getDefault();
					// getOffset includes any daylight saving in effect on the picked date.
					int millisecOffcet = cLocalTimeZone.getOffset(cSearchDate.getTimeInMillis());

					cSearchDate.add(Calendar.MILLISECOND, millisecOffcet*-1 );// minus to substract (we'll reverse it back to parse string to actual UTC ZETA+000
					
					
					int cDayPeriodPos = cHoldeScrollPicker_dayPeriod.getCurrentPosNum();// первоначальное утро, день, вечер, ночь
					int hoursToAdd = 0;
					// Mirrors the start hours used to preselect the period. Any position outside 0
					// to 3 leaves 0, which gives local midnight of the picked day.
					if (cDayPeriodPos == 0)
					{
						hoursToAdd = 6; 
					} else if (cDayPeriodPos == 1)
					{
						hoursToAdd = 13;
					} else if (cDayPeriodPos == 2)
					{
						hoursToAdd = 18;
					} else if (cDayPeriodPos == 3)
					{
						hoursToAdd = 23;
					}

					
					cSearchDate.add(Calendar.HOUR_OF_DAY, hoursToAdd);
					
					//now remember it in current search parameters
					CurrentSearch.searchDateTime = cSearchDate;
					
					// logging only
					Log.i("Search date - default", " cSearchDate == " + cSearchDate );
					// The Z pattern prints the zone offset, so this line shows +0000 and the one
					// below shows the local offset for the same instant.
					SimpleDateFormat cdateF2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
					cdateF2.setTimeZone(TimeZone.getTimeZone("UTC"));
					Log.i("Search date - as UTC", "" + cdateF2.format(cSearchDate.getTime()));// parse string to actual UTC ZETA+000
					
					SimpleDateFormat cdateF3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
					cdateF3.setTimeZone(cLocalTimeZone);
					Log.i("SearchDate-MSK/local", "" + cdateF3.format(cSearchDate.getTime()) );
					
					Log.i("SearchDate-ISO_UTC", "" + DateUtils.date2str_IsoUTC( cSearchDate.getTime() ) );
					
	    				    			    				
					Intent inte = new Intent(ths, Act_ServiceNavigation.class);
					inte.putExtra("Value1", "This value one for ActivityTwo ");
					inte.putExtra("Value2", "This value two ActivityTwo");
					ths.startActivity(inte);	
				}
			});

	    	
}// create





/**
 * Registers the listener, then builds a new Timer and task each time. onPause cancels and nulls
 * both, and a cancelled Timer cannot accept new tasks.
 */
@Override
protected void onResume()
{
	super.onResume();
	 LogCore.setCurrentActivity(ths);
	 if (mLog != null)
		 mLog.removeProgressBar();
	 
	 // set listener to yandex locator
	 cYaLocProxy.setLocaltorListener(locatorResponceListener);

	 
	 // The timer thread carries this name. requestLocation therefore runs on that background
	 // thread, not the UI thread.
	 cTimer = new Timer ("location updater");
	 cLocationRequest = new TimerTask ()
	 {// ping only while the screen is active
	
		@Override
		public void run()
		{
			cYaLocProxy.requestLocation();
		}
		 
	 };// каждые 30 секунд запрос на уточнение геолокации
	 
	 
	 // The first request comes 1 second after resume, then one every 30 seconds until onPause.
	 cTimer.schedule(cLocationRequest, 1000, 30000 );
	 
	 // fire up locator
	 cYaLocProxy.startCollect();
	 
}


/**
 * Stops the polling and the locator while the screen is not in the foreground. Nulling the fields
 * leaves onResume to build fresh ones.
 */
@Override
protected void onPause()
{
	super.onPause();
	
	if (cTimer != null)
	{
		cTimer.cancel();
		cTimer.purge();
		cTimer = null;
	}	
	
	if (cLocationRequest != null)
	{
		cLocationRequest.cancel();
		cLocationRequest = null;
	}

	// shutdown locator
	cYaLocProxy.stopCollect();
}


}
