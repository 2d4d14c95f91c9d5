/*
 * Shows a service catalogue as a vertical stack of horizontal item lists, one per level, and lets
 * the user drill down until an item can start a map search. addLevelOfCatalogue turns a
 * slash-separated path into a level and a parent id, removes any lists at or below that level, and
 * asks the web service for that folder's children through ManipulatorBot, with afterWsCallAction
 * as the reply observer. That observer appends a Holder_ServiceList for the reply and scrolls down
 * to it. Clicks in a list come back through ourClickObserver, which sets the next button and the
 * info panel and then requests the next level. Only one request may be pending at a time, tracked
 * by waitingForUpdate.
 */
package com.galmemex.csb.app.act_StdServiceNavigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.galmemex.csb.R;
import com.galmemex.csb.app.CurrentSearch;
import com.galmemex.csb.app.shared.ViewProcessor_BottomFloatingPanel;
import com.galmemex.csb.app.shared.ViewProcessor_NextButton;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;
import com.galmemex.csb.ws.gen.wsdl2code.StandardServiceItem;
import com.galmemex.csb.ws.gen.wsdl2code.VectorStandardServiceItem;

import java.util.Observable;
import java.util.Observer;

import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.various.CrashHandler;
import lib.unat.various.LogAgent;
import lib.unat.various.LogCore;

public class Act_ServiceNavigation extends Activity {

	/**
	 * Receives the reply for the pending request; addLevelOfCatalogue sets its three fields just
	 * before each call.
	 */
	class myObserver implements Observer{


		public String thisLineParentPath;
		public boolean waitingForUpdate;
		public Observer itemClickObserver;

		@Override
		public void update(Observable observable, Object data) {
			// A null reply only clears the pending flag. Any other reply is handled in a runnable
			// posted to the scroll view, so the views are changed on the UI thread.
			final RespGetObjectList cResp = (RespGetObjectList) data;
			if(cResp!=null){
				Runnable cScrllUpdTask = new Runnable(){
					public void run() {
						
						// The holder is stored at actualUsed+1 before the item count is checked,
						// so slot 0 is never used and an empty reply fills a slot without adding a
						// view.
						Holder_ServiceList cListHolderitem = new Holder_ServiceList(ths,linLo);
						cListHolders[actualUsed+1] = cListHolderitem;
						VectorStandardServiceItem cStdSrvItemsVect = cResp.items.standardServiceItems;
						StandardServiceItem[] cStdItIrr = new StandardServiceItem[cStdSrvItemsVect.size()];
						StandardServiceItem[] cStdItIrr1 = cStdSrvItemsVect.toArray(cStdItIrr);
						if(cStdItIrr1.length<1){
							// значит был крайний уровень
							cNextButtonProc.showNextButton();
						}else{
							cListHolderitem.setValueObject(cStdItIrr1);
							// This must come before getView, because getView builds each button's
							// click key from the parent path.
							cListHolderitem.setMetaInfo(thisLineParentPath,itemClickObserver);
							try {
								View cV = cListHolderitem.getView();
								linLo.addView(cV);
							} catch (Exception e) {
								e.printStackTrace();
							}
							actualUsed = actualUsed+1;
							linLo.invalidate();

							// Scrolling is posted again so that it runs after the new list has
							// been laid out; linLo's height then reaches its bottom, bringing the
							// newest level into view.
							Runnable cScrllTsk = new Runnable(){

								@Override
								public void run() {
									int y = 0;
									int x = 0;
									try{
										x = scrlVu.getWidth()/2;
										y = linLo.getHeight();
									}catch(Exception e){
										e.printStackTrace();
									}
									scrlVu.smoothScrollTo(x,y);
								}
							};
							scrlVu.post(cScrllTsk);
						}
						// Cleared here once the reply is handled; a reply with null data clears it below.
						waitingForUpdate = false;
					}
				};
				scrlVu.post(cScrllUpdTask);
			}else{
				waitingForUpdate = false;
			}
		}
	}

	LinearLayout linLo;
	ScrollView scrlVu;
	Holder_ServiceList[] cListHolders = new Holder_ServiceList[20];
	/**
	 * Number of levels now shown, 0 before the first reply; addLevelOfCatalogue compares path
	 * depth against it.
	 */
	int actualUsed = 0;
	CrashHandler cCrHndl;
	final LogAgent mLog = LogCore.getAgent("MBC_csbws_login");
	
	ViewProcessor_BottomFloatingPanel cRotPanelProc;
	ViewProcessor_NextButton cNextButtonProc;

	@Override
	protected void onResume() {
		super.onResume();
		LogCore.setCurrentActivity(ths);
		if(mLog!=null){
			mLog.removeProgressBar();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cCrHndl = CrashHandler.getObject();
		cCrHndl.setUncaughtExceptionHandler();

		CrashHandler.setContext(ths);
		CrashHandler.init(ths, new R.string());

		setContentView(R.layout.act_cervice_navigation);
		
		cImageButton_adv_options = (ImageButton)findViewById(R.id.imageButton_toolp_adv_options);
		cImageButton_adv_options.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});


		cImageButton_back = (ImageButton)findViewById(R.id.imageButton_toolp_back);
		cImageButton_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				onBackPressed();
			}
		});
		mLog.removeProgressBar();
		linLo = (LinearLayout)findViewById(R.id.linLayoutForLinLayout);
		
		
		scrlVu = (ScrollView)findViewById(R.id.scrlVu);


		
		// Показ BottomFloatingPanel
		bottomPanel = (RelativeLayout)findViewById(R.id.webPagePreview);
		tendpipanel = (RelativeLayout)findViewById(R.id.tendpipanel);
		rlo_next_btn = (RelativeLayout)findViewById(R.id.nextButton);
		// Both panel processors start hidden, and ourClickObserver shows them according to the
		// clicked item.
		cRotPanelProc = new ViewProcessor_BottomFloatingPanel(ths,tendpipanel,bottomPanel);
		cRotPanelProc.start();
		cRotPanelProc.hide();


		cNextButtonProc = new ViewProcessor_NextButton(ths,tendpipanel,rlo_next_btn);
		cNextButtonProc.start();
		cNextButtonProc.hideNextButton();
		cNextButtonProc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no remembered click, the user is asked to tap again. Otherwise the item's
				// id, its name and a radius of 0.5 go into the static CurrentSearch fields before
				// the map selection screen opens.
				Intent inte = new Intent(ths,com.galmemex.csb.app.act_SalonsOnMap.Act_SalonOnMapSelection_GglMps.class);
				if(lastCkeckedObjectOnfo==null){
					Toast.makeText(ths, "простите, ошибочка... нажмите ещё раз на то, что вы выбрали?", Toast.LENGTH_SHORT).show();
				}else{
					Holder_ServiceList_ElementButton cClickedItemHolder = lastCkeckedObjectOnfo.holder_ServiceList_ElementButton;
					StandardServiceItem valObj = (StandardServiceItem) cClickedItemHolder.valueObject;
					
					
					CurrentSearch.standarsServiceItemId = valObj.id;
					CurrentSearch.standarsServiceItemName = valObj.name;
					CurrentSearch.searchRadius = 0.5;
					
					ths.startActivity(inte);
				}
			}
		});
		
		
		

		// The first level loads from a post, so it runs after onCreate has returned; "/0/" gives
		// level 1 and folder id 0.
		tendpipanel.post(new Runnable() {
			@Override
			public void run() {
				addLevelOfCatalogue("/0/", ourClickObserver);
			}
		});
		
	}


	void addLevelOfCatalogue(String _thisLineParentPath,Observer _itemClickObserver){
		if(afterWsCallAction.waitingForUpdate){
			mLog.toast("err", "where:addLevelOfCatalogue()[0117]", "Предыдущий запрос не закончился. только один запрос в одно время.");
		}else{
			String thisLineParentPathTrimmed = _thisLineParentPath.trim();
			// A path is refused only when it has a slash at neither end.
			if(!thisLineParentPathTrimmed.endsWith("/") && !thisLineParentPathTrimmed.startsWith("/")){
				mLog.toast("err", "where:addLevelOfCatalogue()[0117]", "Путь каталога без слеша в конце.");
			}else{
				// Dropping the leading slash and splitting counts the levels, because split drops
				// trailing empty strings: "/0/" gives ["0"], level 1, and "/0/12/" gives
				// ["0","12"], level 2.
				String[] pathSplitted = thisLineParentPathTrimmed.substring(1).split("/");
				int _level = pathSplitted.length;
				// A path may go at most one level past what is shown: with actualUsed 1, level 2
				// passes and level 3 is refused.
				if(_level>actualUsed && _level-actualUsed>1){
					mLog.toast("err", "where:addLevelOfCatalogue()[0126]", "Нельзя раскрыть структуру более чем на один уровень за раз.");
				}else{
					// Reopening a level that is shown removes its list and all deeper ones. With
					// actualUsed 2 and path "/0/15/" (level 2), one view is removed from index 1,
					// holders from index 2 on are cleared, and actualUsed becomes 1.
					if(_level<=actualUsed){

						linLo.removeViews(_level-1, linLo.getChildCount()-_level+1);
						linLo.invalidate();
						for(int i = _level;i<cListHolders.length;i++){
							cListHolders[i]=null;
						}
						actualUsed = _level-1;
					}
					
					// The last path segment is the folder id for the request, and level 1 always
					// uses 0. A non-numeric segment makes parseLong throw NumberFormatException.
					long pid = Long.parseLong((_level==1)?"0":pathSplitted[pathSplitted.length-1]);

					// The flag is set before the call, so a second click that arrives before the
					// reply is turned away at the top of this method.
					afterWsCallAction.waitingForUpdate = true;
					afterWsCallAction.thisLineParentPath = _thisLineParentPath;
					afterWsCallAction.itemClickObserver = _itemClickObserver;

					final String comTemplate = "csbws_getObjectList(%objectType%,%folderId%,%offsetPos%,%numberOfItemsToReturn%)";
					// Asks for StandardServiceItem objects in folder pid, starting at offset 0, at
					// most 100 of them.
					final Object[] templVars = {"StandardServiceItem",""+pid,"0","100"};

					ManipulatorBot.processCommand_fromTemplate(comTemplate, ths, templVars, afterWsCallAction);
				}
			}
		}
	}

	Activity ths = this;
	/**
	 * Receives clicks forwarded by a Holder_ServiceList; by then someKey holds the clicked item's
	 * own path.
	 */
	Observer ourClickObserver = new Observer(){
		@Override
		public void update(Observable observable, Object data) {
			lastCkeckedObjectOnfo = (Holder_ServiceList_ElementButton.ClickInfoContainer) data;
			
			
			
			String strData = lastCkeckedObjectOnfo.someKey;
			Holder_ServiceList_ElementButton cClickedItemHolder = lastCkeckedObjectOnfo.holder_ServiceList_ElementButton;
			StandardServiceItem valObj = (StandardServiceItem) cClickedItemHolder.valueObject;

			// A search-point item enables the next button, and an item with an HTML page shows the
			// bottom panel. The item's path is then loaded as the next level.
			if(valObj.isSearchPoint){
				cNextButtonProc.showNextButton();
			}else{
				cNextButtonProc.hideNextButton();
			}
			
			if(valObj.htmlPageBinId>0){
				cRotPanelProc.show();
			}else{
				cRotPanelProc.hide();
			}
			
			addLevelOfCatalogue(strData,ourClickObserver);
		}
	};
	// Показ BottomFloatingPanel
	RelativeLayout bottomPanel;
	RelativeLayout tendpipanel;
	RelativeLayout rlo_next_btn;
	private ImageButton cImageButton_adv_options;
	private ImageButton cImageButton_back;
	final myObserver afterWsCallAction = new myObserver();
	Holder_ServiceList_ElementButton.ClickInfoContainer lastCkeckedObjectOnfo;
	
	

}
