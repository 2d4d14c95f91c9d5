/*
 * Lets the user pick a salon on a Google map, then a service from that salon's price list, before
 * moving on to the timetable screen. onCreate wires up the panels, the buttons and the price
 * holder, and asks for the map asynchronously. Once the map is ready, Map_appagent starts a
 * two-step ManipulatorBot request chain: first salon references for the current search, then the
 * full objects. The observers for that chain fill the salon, file and price-item maps and redraw
 * the markers. Tapping a marker shows the salon's price list and, when the salon has a page
 * archive, downloads it into the top web view.
 */
package com.galmemex.csb.app.act_SalonsOnMap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.galmemex.csb.app.Utils;
import com.galmemex.csb.app.act_Timeable.Act_TimetableView;
import com.galmemex.csb.app.shared.ViewProcessor_BottomFloatingPanel;
import com.galmemex.csb.app.shared.ViewProcessor_NextButton;
import com.galmemex.csb.app.shared.ViewProcessor_TopFloatingPanel;
import com.galmemex.csb.ws.clientProxy.CSBWS_Client_v0;
import com.galmemex.csb.ws.gen.wsdl2code.BinData;
import com.galmemex.csb.ws.gen.wsdl2code.HrefItem;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;
import com.galmemex.csb.ws.gen.wsdl2code.RespHrefList;
import com.galmemex.csb.ws.gen.wsdl2code.Salon;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.various.CrashHandler;
import lib.unat.various.FileServices;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

public class Act_SalonOnMapSelection_GglMps  extends Activity  {
	 /**
	  * Alias for this, so the anonymous observers, runnables and listeners below can pass the
	  * activity as a Context and reach its members.
	  */
	 Act_SalonOnMapSelection_GglMps ths = this;
    	int actualUsed = 0;
    	final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");
    	
	    /**
	     * Assigned only in onMapReady, so any code that touches it must run after the map has
	     * loaded.
	     */
	    private GoogleMap ggleMap;
	    /**
	     * Created in onMapReady. The request chain that redraws markers only starts from its
	     * onMapLoadFinished, so the observers below can use it without a null check.
	     */
	    Map_appagent theAppYaMapAgent;
	    /**
	     * The price item the user tapped last; the next button does nothing until this is set.
	     */
	    Holder_SalonPrice_Item lastClickedHolder;
	    MapFragment mapFragment;
	    /**
	     * Salons from the latest object response, keyed by their id rendered as a string (id 42
	     * becomes "42"). Marker clicks, price-item clicks and the call button all look salons up
	     * here.
	     */
	    HashMap<String,Salon>  cSalonsOnMap = new HashMap<String,Salon>();
	    /**
	     * Downloadable files from the same response, keyed by the string id that
	     * Salon.htmlPageBinId refers to.
	     */
	    HashMap<String,BinData>  cSalonsOnMapBinData = new HashMap<String,BinData>();
	    /**
	     * Price items keyed by their own string id. The salon they belong to is only found through
	     * each item's salonId field.
	     */
	    HashMap<String,SalonNomenclatureItem>  cSalonsOnMapSalonNomenclatureItem = new HashMap<String,SalonNomenclatureItem>();
	    
	    
	    //-----------------------------------------------------------------
	    ViewProcessor_TopFloatingPanel cTopPanelProc;
	    //slidePanel
	    WebView topPanelWebView;
	    RelativeLayout topSlidePanel;
	    RelativeLayout bottomPanel;
	    FrameLayout bottomPanelSomeHolderContainer;
	    RelativeLayout tendpipanel ;
	    		    	
	    RelativeLayout rlo_next_btn ;
	    RelativeLayout rlo_call_btn ;
	  	ViewProcessor_BottomFloatingPanel cBotPanelProc;
	  	ViewProcessor_NextButton cNextButtonProc;
	  	ViewProcessor_NextButton cCallButtonProc;
	  	
	  	CrashHandler cCrHndl;
	    
	    
	    //#---- price holder -----------------------------------------------
	    Holder_SalonPrice cPriceHolder;
	    /**
	     * Scans every stored price item and keeps those whose salonId equals the argument. A salon
	     * with no items yields an empty array, so the price holder always receives an array.
	     */
	    protected SalonNomenclatureItem[] getPriceListForSalon(long _salonId) {
	    	 ArrayList<SalonNomenclatureItem> cList = new ArrayList<SalonNomenclatureItem>();
	    	 for (SalonNomenclatureItem cItem : cSalonsOnMapSalonNomenclatureItem.values()){
	    		 if (cItem.salonId == _salonId){
	    			 cList.add(cItem);
	    		 }
	    	 }
	    	 SalonNomenclatureItem[] retArr = cList.toArray(new SalonNomenclatureItem[cList.size()] );
	          
	    	 return retArr ;
	    }
	    
	    private ImageButton cImageButton_adv_options ;
	    private ImageButton cImageButton_back ;
	    
	    /**
	     * Accepts a file name only if it resolves strictly below the base directory. For example,
	     * with base /d, the name page.zip gives /d/page.zip and passes, while ../x.zip resolves to
	     * /x.zip and fails. A null argument or an I/O error while resolving also yields false.
	     */
	    private static boolean isInsideDir(String _baseDir, String _name) {
	    	if (_baseDir == null || _name == null) {
	    		return false;
	    	}
	    	try {
	    		// Canonical paths collapse ".." segments and symlinks, so the prefix test compares
	    		// the real locations.
	    		File base = new File(_baseDir).getCanonicalFile();
	    		File target = new File(base, _name).getCanonicalFile();
	    		// Appending the separator stops a sibling such as /d2/x from matching base /d, and
	    		// it also rejects a target equal to the base itself.
	    		return target.getPath().startsWith(base.getPath() + File.separator);
	    	} catch (IOException e) {
	    		return false;
	    	}
	    }
	    
	    
	    View topMenu ;
	    
	    
	    
	    
	    
	    /**
	     * Runs once the asynchronous map load completes. It stores the map, builds the marker
	     * agent over it and hands control to onMapLoadFinished, which starts the data requests.
	     */
	    OnMapReadyCallback onMapReadyCallback_obj = new OnMapReadyCallback() {
			
			@Override
			public void onMapReady(GoogleMap _googleMap) {
				ggleMap = _googleMap;
				theAppYaMapAgent = new Map_appagent(ggleMap,ths);
				theAppYaMapAgent.onMapLoadFinished();
			}
		};
	    
	    
		 //##################################################################
        //# DEF-ONCREATE
       //###################################################################
      @Override
      protected void onResume() {
          // Registers this screen as LogCore's current activity each time it returns to the
          // foreground, presumably so toasts and progress bars from mLog appear here, and drops
          // any progress bar left over from a previous screen.
          super.onResume();
          LogCore.setCurrentActivity(ths);
          if (mLog != null) {
      		mLog.removeProgressBar();
      	 }
      }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
      	  super.onCreate(savedInstanceState);
      	   
      	 // The crash handler is set up before anything else, so failures during layout inflation
      	 // and view lookup are already covered.
      	 CrashHandler.setContext(ths);
    	 	CrashHandler.init(ths, new R.string());
    	 	cCrHndl = CrashHandler.getObject();
    	 	cCrHndl.setUncaughtExceptionHandler();
            // The layout must be inflated before any findViewById below; otherwise each lookup
            // returns null.
            setContentView(R.layout.act_salon_on_map_selection_gglmap);

            topMenu =    findViewById(R.id.topPanel);
            
            mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            // Returns immediately; the map arrives later through onMapReadyCallback_obj, so
            // nothing in onCreate can use ggleMap.
            mapFragment.getMapAsync(onMapReadyCallback_obj);
      	    
            
      	  mLog.removeProgressBar();
      	  
      	 topSlidePanel = (RelativeLayout) findViewById(R.id.topSlidePanel);
         topPanelWebView = (WebView) findViewById(R.id.topSlidePanel_webView);  
         bottomPanel = (RelativeLayout) findViewById(R.id.webPagePreview);
         bottomPanelSomeHolderContainer = (FrameLayout) findViewById(R.id.someHolderContainer);
         
         
         
         
         rlo_next_btn = (RelativeLayout) findViewById(R.id.nextButton) ;
         rlo_call_btn = (RelativeLayout) findViewById(R.id.callButton) ;
         
         
         tendpipanel = (RelativeLayout) findViewById(R.id.tendpipanel); 
           
         
         {
             cImageButton_adv_options = (ImageButton) findViewById(R.id.imageButton_toolp_adv_options);
             cImageButton_adv_options.setOnClickListener( new View.OnClickListener() {
     			 @Override public void onClick(View v) {
     				
     			}
     		 }  );   
             
             
             cImageButton_back = (ImageButton) findViewById(R.id.imageButton_toolp_back);
             cImageButton_back.setOnClickListener( new View.OnClickListener() {
     			 @Override public void onClick(View v) {
     				ths.finish();
     				ths.onBackPressed();
     			}
     		 }  );   
             
             
             
  	}
         
         
       
          
         //## SLIDE PANEL
         
         cTopPanelProc = new ViewProcessor_TopFloatingPanel(ths, tendpipanel, topSlidePanel);
         cTopPanelProc.topMarginMultiply=10;
         cTopPanelProc.bottomMarginMultiply=15;
         // Each floating panel is started and then hidden straight away; the panels only appear
         // after a marker tap or once a salon page has loaded.
         cTopPanelProc.start();
         cTopPanelProc.hide();
                  
         cBotPanelProc = new ViewProcessor_BottomFloatingPanel(ths, tendpipanel, bottomPanel);
         cBotPanelProc.bottomMarginMultiply=15;
         cBotPanelProc.start();
         cBotPanelProc.hide();
         
         
                  
         // The price holder starts with an empty list. Its content is replaced each time a salon
         // marker is tapped.
         cPriceHolder = new Holder_SalonPrice(ths, bottomPanelSomeHolderContainer);
         cPriceHolder.setValueObject( new SalonNomenclatureItem[]{})  ;
         // Receives price-item clicks. It relies on cNextButtonProc, which is only assigned
         // further down in onCreate; this works because the observer fires on user taps after
         // onCreate has finished.
         cPriceHolder.setMetaInfo("",new Observer() {
				@Override
				public void update(Observable observable, Object data) { //price item onClick
					Holder_SalonPrice_Item.ClickInfoContainer cInfo = (Holder_SalonPrice_Item.ClickInfoContainer)data;
					lastClickedHolder = cInfo.holder_SalonNomenclature_Item_inPrice;
					 
					
					// The salon is looked up through the tapped item's salonId. A missing salon
					// falls through to the else branch and shows the next button.
					Salon cSalon = cSalonsOnMap.get(""+ lastClickedHolder.cElem.salonId );
					// For a salon whose online booking is blocked, a toast replaces the next
					// button, so the booking screen cannot be reached from its price list.
					if (cSalon!= null && cSalon.isOnlineBookingBlocked   ){
						Toast.makeText(ths, 
								" что бы заказать услугу в этом салоне - им надо звонить... \n"+
									   "мы понимаем как это неудобно... завтра же пойдем и наругаем их.\n"+
										" честно-честно. и обязательно подключим. и все будет совсем хорошо.", 
										 Toast.LENGTH_LONG)
									.show();
					}else{
						cNextButtonProc.showNextButton();
						 rlo_next_btn.bringToFront();
					}
				}
		  });
         
         
          
         // If attaching the holder's view fails, the error is only printed and the rest of
         // onCreate still runs, leaving the bottom panel without a price list.
         try {
        	 	bottomPanelSomeHolderContainer.addView(  cPriceHolder.getView());
          } catch (Exception e1) {
        	   e1.printStackTrace();
          }
        
          
          // The next button is created hidden and only appears once a bookable price item has been
          // tapped.
          cNextButtonProc = new ViewProcessor_NextButton(ths, tendpipanel, rlo_next_btn);
          cNextButtonProc.start();
        
          
          cNextButtonProc.hideNextButton();
          cNextButtonProc.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						
					// Without a tapped item, pressing next is ignored.
					if (lastClickedHolder != null){
						// The chosen item and its salon are passed on through CurrentSearch's
						// static fields rather than through the intent's extras.
						CurrentSearch.salonNomenclatureItemId = lastClickedHolder.cElem.id;
						CurrentSearch.invoice_salon = cSalonsOnMap.get(""+ lastClickedHolder.cElem.salonId ); 
						CurrentSearch.invoice_salonNomenclatureItem = lastClickedHolder.cElem;
						Intent inte = new Intent(ths,Act_TimetableView.class);
						ths.startActivity(inte);
					}
				}
		  }   );  
          
          
          // The call button reuses the next-button processor on a different layout. It becomes
          // visible only for salons whose online booking is blocked.
          cCallButtonProc = new ViewProcessor_NextButton(ths, tendpipanel, rlo_call_btn);
          cCallButtonProc.start();
          cCallButtonProc.hideNextButton();
          cCallButtonProc.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The salon comes from the currently open marker, not from the last tapped
					// price item.
					Salon cSalon = cSalonsOnMap.get(""+ theAppYaMapAgent.currentOpenedBallonId );
					if ( cSalon!= null  && cSalon.isOnlineBookingBlocked   ){
						// The number dialled is the first one that Utils extracts from the salon's
						// phones text, prefixed with "+" in the makeCall command.
						String firstPhone = Utils.parcePhones_getFirst(cSalon.phones);
				    	ManipulatorBot.processCommand("makeCall(+"+firstPhone+")", ths);
					}
				}
          } 
          );
        
        } 
      
      //##################################################################
      //# 00.ONLOAD: update information
      //###################################################################
      protected int  updateSalonsOnMap(){
    	  
    	  
    	  // The search parameters come from CurrentSearch and fill the placeholders. Offset "0"
    	  // with a count of "1000" asks for the first thousand matches in one page.
    	  String comTemplate = "csbws_getSalonsForService(%standarsServiceItemId%,%geoAxis1%,%searchGeoAxis2%,%searchRadius%,%searchDate%,%offsetPos%,%numberOfItemsToReturn%)";
          Object[] templVars = {
        		      ""+CurrentSearch.standarsServiceItemId,
        		      ""+CurrentSearch.searchGeoAxis1,
        		      ""+CurrentSearch.searchGeoAxis2,
        		      ""+CurrentSearch.searchRadius,
        		      CurrentSearch.searchDateTime.getTime(),
        		      "0",
        		      "1000"
        		      };
          ManipulatorBot.processCommand_fromTemplate(comTemplate,ths, templVars,updateSalonsOnMap_afterWs1CallAction);         
          // Always returns -1. The actual result arrives later through
          // updateSalonsOnMap_afterWs1CallAction.
          return   -1;
      }
        
        
	    
	    /**
	     * First step of the chain: it receives the list of salon references. A null response or a
	     * null href list only shows an error toast, so the chain stops and no markers are drawn.
	     */
	    Observer updateSalonsOnMap_afterWs1CallAction = new Observer() {
			 @Override public void update(Observable observable, Object data) {
						RespHrefList cResp = (RespHrefList )data;
						 
						if (cResp !=null && cResp.hrefs != null){
							for (HrefItem cHref : cResp.hrefs.toArray(new HrefItem[cResp.hrefs.size()] ) ){
								mLog.i("CSBWS exchange log","Act_SalonOnMap.java::[0454]:afterWs1CallAction()","  Получена ссылка на объект ["+cHref.type+"]"+"["+cHref.objId+"]"+cHref.name+";"  );
								
							}
							//##  шлем следующий запрос  csbws_getObjects
							 
							final HrefItem[] cHrefs = cResp.hrefs.toArray(new HrefItem[cResp.hrefs.size()] );
							 
							
							// The second request is posted to the view's message queue, so it is
							// started from the UI thread. The final array captures the references
							// for the runnable.
							tendpipanel.post(new Runnable() {
					             @Override
					             public void run() {
									  String comTemplate = "csbws_getObjects(%hrefItemsArray%)";
							          Object[] templVars = {cHrefs  };
							          ManipulatorBot.processCommand_fromTemplate(comTemplate,ths, templVars,updateSalonsOnMap_afterWs2CallAction);
					             }
					         });		
							
														
						}else{
							mLog.toast("CSBWS exchange log","Act_SalonOnMap.java::[667]:afterWs1CallAction()","Ошибка обмена данными с сервером. Попробуйте повторить позже");
						}
					}; 
		};
		
		
		
		 
		/**
		 * Second step: it receives the full objects. At least one salon is needed to redraw;
		 * anything less centres on the user's position instead.
		 */
		Observer updateSalonsOnMap_afterWs2CallAction = new Observer() {
			 @Override public void update(Observable observable, Object data) {
						RespGetObjectList cResp = (RespGetObjectList )data;
						    
						if (cResp != null && cResp.items != null && cResp.items.salons != null   && cResp.items.salons.size() >= 1    ){
							mLog.i("CSBWS exchange log","Act_SalonOnMap.java::[0502]:afterWs2CallAction()","Разбираю полученный пакет объектов:");
   						//### salons
						cSalonsOnMap.clear();
						// The salon and file maps are cleared so each response replaces the
						// previous set. Price items below are only added by id, so items from
						// earlier responses stay in their map.
						cSalonsOnMapBinData.clear();
						for( Salon cSalon : cResp.items.salons.toArray(new Salon[cResp.items.salons.size()]  )  ){
							// Salons with the same id overwrite each other, so each id keeps the
							// last one in the response.
							cSalonsOnMap.put(""+cSalon.id,cSalon);
							mLog.i("CSBWS exchange log","Act_SalonOnMap.java::[0510]:afterWs2CallAction()","  объект [Salon]["+cSalon.id+"]"+cSalon.name+";"  );
						}
						//## BinData
						if (cResp.items.binDatas != null){
							for( BinData cBinData : cResp.items.binDatas.toArray(new BinData[cResp.items.binDatas.size()]  )  ){
								cSalonsOnMapBinData.put(""+cBinData.id,cBinData);
								mLog.i("CSBWS exchange log","Act_SalonOnMap.java::[0516]:afterWs2CallAction()","  объект [BinData]["+cBinData.id+"]"+cBinData.filename+";"  );
							}
						}
						//## SalonNomenclature
						if (cResp.items.salonNomenclatureItems != null){
							for( SalonNomenclatureItem cNom : cResp.items.salonNomenclatureItems.toArray(new SalonNomenclatureItem[cResp.items.salonNomenclatureItems.size()]  )  ){
								cSalonsOnMapSalonNomenclatureItem.put(""+cNom.id,cNom);
								mLog.i("CSBWS exchange log","Act_SalonOnMap.java::[0524]:afterWs2CallAction()","  объект [SalonNomenclatureItem]["+cNom.id+"]"+cNom.name+";"  );
							}
						}
						
						 // The redraw is posted so marker and camera calls run on the UI thread
						 // after the maps are filled.
						 tendpipanel.post(new Runnable() {
				             @Override
				             public void run() {
				            	    //##  показываем юзеру интерфейс
			            	 	updateSalonsOnMap_redrawAllSalonsOnMap.update(null,null);
				             }
				         });
	    					}else{
	    						mLog.toast("","afterWs2CallAction[0499]","случилось не правильное...\nне могу найти салоны которые оказывают эту услугу.") ;
						
							// Without salons, the map still shows the user's location marker and
							// zooms to it at level 15, so the screen is not left blank.
							tendpipanel.post(new Runnable() {
					             @Override
					             public void run() { 
					        	 			 theAppYaMapAgent.setMapCenter(""+CurrentSearch.searchGeoAxis1, ""+CurrentSearch.searchGeoAxis2);
					        	 			 theAppYaMapAgent.addLocationMark( CurrentSearch.positionGeoAxis1,
					        			                                         CurrentSearch.positionGeoAxis2,
					        			                                         "UserLocation", 
					        			                                         "вы находитесь тут", 
					        			                                         "кажется, что вы находитесь тут" );
					                      ggleMap.animateCamera(
					                      CameraUpdateFactory.newLatLngZoom(
					                    		  theAppYaMapAgent.cLocationMarker.getPosition(), 15));	
					             }
					      });					
						}
					
			};
			
		};
		
		
		
		//####################################################################
		//##################TOP MENU ? PANEL ########################
		//####################################################################
			
					
		class Map_appagent {
					/**
					 * Maps our salon id string to its Google marker, while techIdToCustomIDs maps
					 * the marker's own id back to our salon id. addSalonMark fills both, and
					 * marker clicks use the reverse one.
					 */
					HashMap<String, Marker> markers = new HashMap<String, Marker>();
					HashMap<String, String> techIdToCustomIDs = new HashMap<String, String>();
					/**
					 * A single user-location marker that is reused across redraws;
					 * cSearchPointMarker is never assigned in the shown code.
					 */
					Marker cLocationMarker;
					Marker cSearchPointMarker;

					/**
					 * Id of the salon whose marker was tapped last. The call button and
					 * salonBalloonClosed compare against it.
					 */
					String currentOpenedBallonId = null;
					

					private GoogleMap gglMap_loc;

					private Act_SalonOnMapSelection_GglMps act;

					public Map_appagent(GoogleMap _mMap,
							Act_SalonOnMapSelection_GglMps cAct) {
						super();
						this.gglMap_loc = _mMap;
						this.act = cAct;
					}

					// ## default activity resources
					public void addSalonMark(double geoLatitude,
							double geoLongtitude, String _theId, String name,
							String value, int _iconType) {
						// The marker is created at the coordinate first, then given a scaled icon,
						// an anchor, a title and a snippet, and finally registered in both id
						// maps.
						Marker cMarker = gglMap_loc.addMarker(new MarkerOptions()
								.position(new LatLng(geoLatitude, geoLongtitude)));
						cMarker.setAlpha(1.5f);
						{
							Bitmap cBMP = BitmapFactory.decodeResource(getResources(),
									R.drawable.icon_mark_gps_on_salon_location);

							// Type 0 selects the offline icon and 5 the online icon; 3 and every
							// other value keep the generic salon icon decoded above. The redraw
							// only passes 0 or 5.
							switch (_iconType) {
							case 3:

								cBMP = BitmapFactory.decodeResource(getResources(),
										R.drawable.icon_mark_gps_on_salon_location);
								break;
							case 0:
								cBMP = BitmapFactory.decodeResource(getResources(),
										R.drawable.icon_mark_gps_on_salon_offline_location);
								break;
							case 5:
								cBMP = BitmapFactory.decodeResource(getResources(),
										R.drawable.icon_mark_gps_on_salon_online_location);
								break;
							default:
								break;
							}

							// Every icon is scaled to 150×150 pixels regardless of the source
							// size, without filtering.
							Bitmap bmHalf = Bitmap.createScaledBitmap(cBMP, 150, 150,
									false);

							BitmapDescriptor cMbIscon = BitmapDescriptorFactory.fromBitmap(bmHalf);
							cMarker.setIcon(cMbIscon);
						}
						// The anchor at the bottom centre puts the tip of the pin on the salon's
						// coordinate.
						cMarker.setAnchor(0.5f, 1f);
						cMarker.setTitle(name);
						cMarker.setSnippet(value);
						
						markers.put(_theId, cMarker);
						techIdToCustomIDs.put(cMarker.getId(), _theId);
						
					}

					public void addLocationMark(double geoLatitude,
							double geoLongtitude, String _theId, String name,
							String value) {
						
						Marker cMarker ;
						
						// An existing location marker is reused, so repeated redraws do not stack
						// several user markers. Only a newly created marker takes the passed
						// coordinates.
						if (cLocationMarker != null ){
							cMarker = cLocationMarker;
						}else{
							  cMarker  = gglMap_loc.addMarker(new MarkerOptions()
							 								.position(new LatLng(geoLatitude, geoLongtitude)));
							 
						}
						cMarker.setAlpha(1f);
						{
							Bitmap cBMP = BitmapFactory.decodeResource(getResources(),
									R.drawable.icon_mark_gps_on_user_location);

							Bitmap bmHalf = Bitmap.createScaledBitmap(cBMP, 150, 150,
									false);

							BitmapDescriptor cMbIscon = BitmapDescriptorFactory.fromBitmap(bmHalf);
							cMarker.setIcon(cMbIscon);
						}
						// The user icon is centred on the point, unlike the salon pins, which are
						// anchored at their bottom.
						cMarker.setAnchor(0.5f, 0.5f);
						
						cMarker.setTitle("Полагаю, ваш телефон где-то около этой метки...");
						cLocationMarker=cMarker;

						Log.i("csb_mapManager", "javascript:addLocationMark(  "
								+ geoLatitude + ", " + geoLongtitude + ", '" + name
								+ "', '" + value + "') ");
					}
					
					
					
					/**
					 * Removes the marker from both id maps and from the map. It expects the id to
					 * have been added by addSalonMark.
					 */
					public void removeMark(String _theId) {
						Marker cMarker = markers.get(_theId);
						techIdToCustomIDs.remove(cMarker.getId());
						markers.remove(_theId);
						cMarker.remove();
						Log.i("Map_appagent", " javascript:removeMark(  '" + _theId
								+ "')  ");
					}
					

					public void removeAllSalonMakrs() {	
						Log.i("Map_appagent", " javascript:removeAllMarks(  )  ");
						
					}

					public void setMapCenter(String _wCoord, String _lCoord) {
						if (true) {
							Log.i("Map_appagent", "javascript:setMapCenter(  " + _wCoord + ", "
									+ _lCoord + ") ");
							return;
						}
					}

					
					
					public void onMapCenterChanged(String _wCoord,
							String _lCoord, String _wCoordWidth, String _lCoordWidth) {
					}

					public void yaMapFreeAreaClicked(String _wCoord,
							String _lCoord) {
					
					}



					/**
					 * The user-location marker is never put into techIdToCustomIDs, so tapping it
					 * gives a null salonId. That becomes the key "null", which matches no salon.
					 */
					public void onMarkerClicked(Marker _cMarker) {
						
						final String salonId = techIdToCustomIDs.get(_cMarker.getId());
						if (act.cSalonsOnMap.containsKey(""+salonId)){
							
							final  Salon cSalon = act.cSalonsOnMap.get(String.valueOf(salonId  )) ;
							
							
							if (cSalon != null){
								  
								//show price list
								act.ths.tendpipanel.post(new Runnable() {
						             @Override
						             public void run() {
						            	 // This runs on the UI thread. It records the open salon,
						            	 // loads its filtered price list into the holder, shows
						            	 // the bottom panel and brings it to the front.
						            	 currentOpenedBallonId = ""+salonId;
						            	 
						            	 act.cPriceHolder.setValueObject( getPriceListForSalon(cSalon.id) );
						            	 act.cPriceHolder.needToResetView=true;
						            	 act.cPriceHolder.setTitle(" Прайс салона ( "+CurrentSearch.standarsServiceItemName+" ) ");
						            	 act.cPriceHolder.refreshView_ViaPostedRunnable();
						            	 
						            	 cBotPanelProc.show();
						            	 
						            	 
						            	 bottomPanel.bringToFront();
						            	  
						           
						            	 // A salon with blocked online booking gets the call
						            	 // button and a toast. Otherwise the call button is hidden
						            	 // and the next button waits for a price item to be
						            	 // tapped.
						            	 if (cSalon != null && cSalon.isOnlineBookingBlocked   ){
						            	   cNextButtonProc.hideNextButton();
						            	   cCallButtonProc.showNextButton(); 
						            	   rlo_call_btn.bringToFront();
						            	    
						            	   Toast.makeText(ths, 
								            	    		 " Этот cалон в оффлайне. \n Online записи пока нет... \n НО ИМ МОЖНО ПОЗВОНИТЬ! ", 
								            	    		 Toast.LENGTH_LONG)
								            	    		.show();
								            	}else{
								            		Toast.makeText(ths, " выберите услугу ? ", Toast.LENGTH_SHORT).show();
								            		
								            		cCallButtonProc.hideNextButton(); 
								            	}
						            	 
						             }
						         });
							}
						 
								// The page is fetched only when the salon names a positive file id
								// that is also present in the file map from the latest response.
								if (cSalon.htmlPageBinId >0  & cSalonsOnMapBinData.containsKey(String.valueOf(cSalon.htmlPageBinId)) ){
									final BinData cBinData = cSalonsOnMapBinData.get( ""+cSalon.htmlPageBinId);
									
									String fileUrl = cBinData.url;
									// Files go into an "eSelect" folder under the app's Downloads
									// directory, with "/unzipped/" as the extraction subfolder.
									String localDir = FileServices.getAppDirIn_Downloads("eSelect").getAbsolutePath();
									final String fileName = cBinData.filename;
									String subDirUnzipTo = "/unzipped/";
									// The server-supplied file name is used as a path under
									// localDir, so any name that escapes that directory stops the
									// page load here.
									if (!isInsideDir(localDir, fileName)) {
										mLog.e("HTML PAGE GETTING","Act_SalonOnMap.java::**.salonClicked()[0197]","Invalid file name: " + fileName) ;
										return;
									}
									
									//try redirect 
									String[]  urlParts  =  CSBWS_Client_v0.baseUrl.split(":");
									if (fileUrl.startsWith("http://localhost")){
										fileUrl = fileUrl.replace("http://localhost",urlParts[0]+":"+urlParts[1]) ;
									}
									if (fileUrl.startsWith("https://localhost")){
										fileUrl = fileUrl.replace("https://localhost",urlParts[0]+":"+urlParts[1]) ;
									}
									
									String comTemplate = "loadAndUnzipUrl(%fileUrl%,%localDir%,%localFileToSaveTo%,%subDirToUnzipTo%,%httpUser%,%httpPass%)";
									// The values are given in the template's placeholder order;
									// the two empty strings fill the HTTP user and password.
									Object[] templVars = {""+fileUrl,""+localDir,""+fileName,""+subDirUnzipTo,"","" };
									Observer showFile = new Observer() {
										@Override
										public void update(Observable observable, Object data) {
											String crez = (String) data;
											

											// An empty or null result means the download or unzip
											// step failed, and only an error is logged.
											if (crez != null && (!crez.trim().isEmpty()) ){
												// The page is expected at <result>/<name without
												// .zip>/index.html. For example, result /d/unzipped
												// with page.zip gives /d/unzipped/page/index.html.
												final String indexFileToShow = crez +"/"+ fileName.replace(".zip", "")+ "/index.html";
												
												
												ths.tendpipanel.post(new Runnable() {
										             @Override
										             public void run() { 
														cTopPanelProc.show();
														topPanelWebView.loadUrl("file://" + indexFileToShow); 
														
										             }
										        });
						 
											}else{
												mLog.e("HTML PAGE GETTING","Act_SalonOnMap.java::**.salonClicked()[0197]","Error due file Unzipping") ;
											}
											// The progress bar is removed on both success and
											// failure.
											mLog.removeProgressBar();
										}
									};
									ManipulatorBot.processCommand_fromTemplate(comTemplate, ths, templVars, showFile);
								}
						 
						}
						
						
					}

					/**
					 * Acts only when the closed balloon belongs to the salon that is currently
					 * open. It then hides both panels and both buttons and forgets the open id.
					 */
					public void salonBalloonClosed(String _salonId) {
						
						
						if (currentOpenedBallonId != null && currentOpenedBallonId.equals(_salonId)) {
							act.cTopPanelProc.hide();
							act.cBotPanelProc.hide();
							act.cNextButtonProc.hideNextButton();
							act.cCallButtonProc.hideNextButton();
							currentOpenedBallonId =null;
						}
						
					}

					public void onMapLoadFinished() {
						
						 act.mLog.removeProgressBar();
						 
						 // The salon request chain starts only here, after the map and this agent
						 // exist, because its observers draw markers and move the camera.
						 act.updateSalonsOnMap();
				            
						 gglMap_loc.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
							    @Override
							    public boolean onMarkerClick(Marker marker) {
							    	onMarkerClicked(marker);
							    	// Returning false keeps the map's default marker behaviour, so
							    	// the camera still centres on the marker and its info window
							    	// opens.
							    	return false;
							    }
						 });
						  
					}

					
	}
		

		
		          //### redraw
		Observer  updateSalonsOnMap_redrawAllSalonsOnMap =  new Observer() {
			// Rebuilds the map contents from cSalonsOnMap: it centres on the search point, places
			// or updates the user marker, adds one pin per salon and zooms to the user at level
			// 15.
			@Override
			public void update(Observable observable, Object data) {
				
				theAppYaMapAgent.removeAllSalonMakrs();
				 		theAppYaMapAgent.setMapCenter(""+CurrentSearch.searchGeoAxis1, ""+CurrentSearch.searchGeoAxis2);
					    theAppYaMapAgent.addLocationMark(    CurrentSearch.positionGeoAxis1,
					                                         CurrentSearch.positionGeoAxis2,
					                                         "UserLocation", 
					                                         "вы находитесь тут", 
					                                         "кажется, что вы находитесь тут" );
				for (Salon cSalon : cSalonsOnMap.values()){
					
					// A salon with blocked online booking keeps type 0, the offline icon; any
					// other salon gets type 5, the online icon.
					int salonType =  0;
					if (cSalon != null && (!cSalon.isOnlineBookingBlocked)   ){
						salonType = 5;
					}
					
					 // Salons without coordinates get no marker, so they cannot be chosen on this
					 // screen.
					 if (cSalon.geoCoord1 != null)
					theAppYaMapAgent.addSalonMark( cSalon.geoCoord1.axis1Coord,
									   cSalon.geoCoord1.axis2Coord, ""+cSalon.id,
									   ""+cSalon.name, ""+cSalon.description,salonType ); 
				}
				
				  
				  // The camera always ends on the user-location marker, which addLocationMark
				  // above has just made sure exists.
				  ggleMap.animateCamera(
			             CameraUpdateFactory.newLatLngZoom(
			            		 theAppYaMapAgent.cLocationMarker.getPosition(), 15));	   
				
			}
		  };
		  
}
