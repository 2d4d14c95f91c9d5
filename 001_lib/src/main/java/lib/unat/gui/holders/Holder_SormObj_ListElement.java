/*
 * Displays one ASORM_Object as a list row with its id, name and description. getView inflates and
 * caches the row layout once and fills the three text views. refreshView_UiThread refills them on
 * the cached view, so getView must run first. When a context menu is set, a long press opens it in
 * a Dialog_ContextMenu.
 */
package lib.unat.gui.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.unat.R;
import lib.unat.db.ASORM_Object;
import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_SormObj_ListElement extends AHolder {
	
	TextView cvId;
	TextView cvName;
	TextView cvDescription;
    /**
     * Holds the last value object that cast to ASORM_Object; a value object of another type leaves
     * it unchanged.
     */
    ASORM_Object cElem;
	
	public Holder_SormObj_ListElement(Context _cont, ViewGroup _parent_null) {
		super(_cont,_parent_null);
	}
	
	public View getView() throws Exception {
		if (thsView != null)
			return thsView;
		thsView = loInflater.inflate( R.layout.holder_sormobj_listelement,	parentView, false );
		if (thsView == null)
			throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : "+
	              "no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
		
		cvId = (TextView) thsView.findViewById(R.id.sorm_id_textView);
		cvName = (TextView) thsView.findViewById(R.id.sorm_name_textView);		
		cvDescription = (TextView) thsView.findViewById(R.id.sorm_description_textView);		
		if (valueObject != null) try {
			cElem = (ASORM_Object) valueObject;			
		} catch(Exception e) {};
		if(cElem != null) {
			// String concatenation shows a null name or description as the text null instead of
			// failing.
			cvId.setText("" + cElem.getId());
			cvName.setText("" + cElem.getName());
			cvDescription.setText("" + cElem.getDescription());
		}
		if(contextMenu !=null) setClickListener();
		return thsView;
	}
	
	@Override
	public void refreshView_UiThread() throws Exception {
		
		// The text views are only looked up in getView, so refreshing before it would fail.
		if (thsView == null) throw new Exception(" View is not initialized! ");
		if (valueObject != null) try {
			cElem = (ASORM_Object) valueObject;			
		} catch(Exception e) {}
		if(cElem != null) {
			cvId.setText("" + cElem.getId());
			cvName.setText("" + cElem.getName());
			cvDescription.setText("" + cElem.getDescription());
		}
		if(contextMenu !=null) setClickListener();
		return;
	}
	
	private void setClickListener() {
		if(thsView !=null && contextMenu !=null) { 
			thsView.setOnLongClickListener(new View.OnLongClickListener() {
	
				@Override
				public boolean onLongClick(View v) {
					final Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
					menuDial.fillMenu(contextMenu);	
					menuDial.show();
					// Returning false reports the long press as not consumed.
					return false;
				}
			});
		}
	}
	
	
}
