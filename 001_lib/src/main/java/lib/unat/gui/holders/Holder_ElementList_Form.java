/*
 * Builds a form that shows a title, a tool panel and a list of stored objects from an
 * ASORM_ObjectStore. getView inflates the layout on every call, looks up its parts by tag, and
 * connects the list to a ListViewAdapter_toSormObjectStore whose rows come from the
 * SCARD_RegRecord's list-element holders. The tool panel is a Holder_DCM_ToolPanel filled with the
 * record's menu for the same store. openShortCard shows an edit dialog for one record that refuses
 * to save changes.
 */
package lib.unat.gui.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

import lib.unat.R;
import lib.unat.autogui.Dialog_AutoUI_Edit;
import lib.unat.db.ASORM_ObjectStore;
import lib.unat.db.SORM_RegRecord;
import lib.unat.gui.AHolder;
import lib.unat.gui.viewadapters.ListViewAdapter_toSormObjectStore;
import lib.unat.md.SCARD_RegRecord;

public class Holder_ElementList_Form extends AHolder {

	private TextView cTitleTextView;
	private FrameLayout cToolPanelFrame;
	private ListView objList;
	private AHolderFabric_Simple myListHolderFab;
	private ListView cObjList;
	ASORM_ObjectStore thsObjStore;
	ListViewAdapter_toSormObjectStore thsListViewAdapter;
	SORM_RegRecord thsSORM_RegRec;
	SCARD_RegRecord thsSCARD_RegRec;


	public Holder_ElementList_Form(Context _cont, ViewGroup _parent_null, ASORM_ObjectStore _thsObjStore, SORM_RegRecord _thsSormRegRec, SCARD_RegRecord _thsScardRegRec) {
		super(_cont, _parent_null);
		thsObjStore = _thsObjStore;
		thsSORM_RegRec = _thsSormRegRec;
		thsSCARD_RegRec = _thsScardRegRec;
		
	}

	@Override
	public View getView() throws Exception {

		thsView = loInflater.inflate( R.layout.holder_elementlist_form,	parentView, false );

		if (thsView == null)
			throw new Exception(
					"TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : "+
					"no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
		
		// Views are found by tag, so the layout must tag them with these exact strings; a missing
		// tag yields null.
		cTitleTextView  = (TextView) thsView.findViewWithTag("cTitleTextView");
		cToolPanelFrame = (FrameLayout) thsView.findViewWithTag("cToolPanelFrame");
		cObjList        = (ListView) thsView.findViewWithTag("cObjList");
		
		
		// Each call makes a new row holder from the card record, passing null as the third
		// argument.
		myListHolderFab = new AHolderFabric_Simple(){			
			
			@Override
			public AHolder getNewHolder(Context _cont, ViewGroup _parent_null) {
				return thsSCARD_RegRec.getHolder_ListElement(_cont, _parent_null, null);
			}	
		};
		
		
		
		objList = (ListView) thsView.findViewWithTag("cObjList");
		
		final ListViewAdapter_toSormObjectStore sAdapter = new ListViewAdapter_toSormObjectStore(cont, thsSORM_RegRec, thsObjStore,myListHolderFab);
		objList.setAdapter(sAdapter);
		
		final Holder_DCM_ToolPanel toolPanelHolder = new Holder_DCM_ToolPanel(cont,cToolPanelFrame);

		// The tool panel reads its buttons from the card record's menu for this store, and the
		// menu must be set before getView builds the panel.
		toolPanelHolder.setValueObject(thsSCARD_RegRec.getMenu_ListToolPanel(thsObjStore));
		View panelViewTp  =null;
		// A failure while building the panel is only printed, which leaves panelViewTp null.
		try {
			panelViewTp = toolPanelHolder.getView();
		} catch(Exception e) {
			e.printStackTrace();
		}
		// The frame is cleared first so that calling getView again does not add a second panel.
		if(cToolPanelFrame != null) { 
			cToolPanelFrame.removeAllViews();
			cToolPanelFrame.addView(panelViewTp);
		}
		

		// Called last because it needs objList, which is set above.
		refreshView_UiThread();
		
		return thsView;
	}
	
	
	public void openContextMenu() {
		
		
	}

	public void openShortCard(final SCARD_RegRecord thisObjToShow) {
		Dialog_AutoUI_Edit.OnBeforeDataChangeFilter myValueChecker = new Dialog_AutoUI_Edit.OnBeforeDataChangeFilter(){

			@Override
			public Dialog_AutoUI_Edit.ObjectUpdateDataSet validateItNow(
					Dialog_AutoUI_Edit.ObjectUpdateDataSet _updateSet) {

				// Any pending change blocks the save and adds a warning under a fixed label; an
				// empty update set is returned unchanged.
				if (_updateSet.updates.size() > 0) {
					_updateSet.isAllowedToSaveData = false;
					_updateSet.warningMessageSet
							.put("[ЗАГЛУШКА]", " К сожалению, сохранять измененные объекты на сервер сейчас нельзя. \n В данном месте будет производиться закачка объекта на сервер.");
				}
				return _updateSet;
			}			
		};

		Observer myAfterEditObserver = new Observer(){

			@Override
			public void update(Observable arg0, Object arg1) {
			}			
		}; 


		final Dialog_AutoUI_Edit cDialog = new Dialog_AutoUI_Edit(cont, thisObjToShow)
				.setFormTitle("Карточка вехи (краткая)")
				.setOnBeforeDataChangeFilter(myValueChecker)
				.setOnCloseClickListener(myAfterEditObserver);

		
		cDialog.show();
		
	}
	
	

	@Override
	public void refreshView_UiThread() throws Exception {
		// Only redraws the list, and throws NullPointerException if getView has not yet set
		// objList.
		objList.invalidate();
		objList.refreshDrawableState();

	}
}
