/*
 * Builds a row of square image buttons from a DCM_ItemList value object and wires each button to a
 * ManipulatorBot command or a plain Runnable. getView inflates and caches the layout once, then
 * calls initToolPanel if the value object is a DCM_ItemList. refreshView_UiThread repeats the same
 * binding on the cached view, so getView must run first. initToolPanel rebuilds the button
 * container from scratch, so both entry points can be called repeatedly.
 */
package lib.unat.gui.holders;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

import lib.unat.R;
import lib.unat.gui.AHolder;
import lib.unat.gui.DCM_Item;
import lib.unat.gui.DCM_ItemList;
import lib.unat.pluginbase.ManipulatorBot;

public class Holder_DCM_ToolPanel extends AHolder {
	
	TextView cvId;
	TextView cvName;
	TextView cvDescription;
    /**
     * Holds the last value object that cast to DCM_ItemList; a later value object of another type
     * leaves it unchanged.
     */
    DCM_ItemList cElem;
	
	public Holder_DCM_ToolPanel(Context _cont, ViewGroup _parent_null) {
		super(_cont,_parent_null);
	}
	
	public View getView() throws Exception {
		// Returns the cached view so repeated calls neither inflate again nor rebuild the buttons.
		if (thsView != null)
			return thsView;
		thsView = loInflater.inflate( R.layout.aholder_dcm_toolpanel,	parentView, false );
		if (thsView == null)
			throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : "+
	              "no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
		// A value object of another type throws on the cast, which is ignored, so cElem keeps any
		// earlier list.
		if (valueObject != null) try {
			cElem = (DCM_ItemList) valueObject;			
		} catch(Exception e) {};
		if(cElem != null) {
			initToolPanel();
		}
		if(contextMenu !=null) setClickListener();
		return thsView;
	}
	
	@Override
	public void refreshView_UiThread() throws Exception {
		
		// Fails when getView has not run, because the buttons are placed inside the inflated
		// layout.
		if (thsView == null) throw new Exception(" View is not initialized! ");
		if (valueObject != null) try {
			cElem = (DCM_ItemList) valueObject;			
		} catch(Exception e) {}
		if(cElem != null) {
			initToolPanel();
		}
		if(contextMenu !=null) setClickListener();
		return;
	}
	
	private void setClickListener() {
	}
		
	int initToolPanel() {
		LinearLayout toolPanelButtonsLayout = (LinearLayout) thsView.findViewById(R.id.toolPanelButtons);
		// Clearing first keeps repeated calls from stacking duplicate buttons.
		toolPanelButtonsLayout.removeAllViews();
		
		
		
        float sizeInDip = 60.0f;
        // Converts 60 dp to pixels for this screen; at density 2.0 this gives 120 px, and the 5 dp
        // padding below is 120 / 12 = 10 px.
        float pixIn60dp =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDip, cont.getResources().getDisplayMetrics());
        int pixIn60dp_int = Math.round(pixIn60dp);
        int pixIn10dp_int = Math.round(pixIn60dp / 6.f);
        int pixIn5dp_int = Math.round(pixIn60dp / 12.f);
        
        // One params object is shared by every button, and each button is a 60 dp square.
        LinearLayout.LayoutParams toolButtonLoParams    = new LinearLayout.LayoutParams(pixIn60dp_int, pixIn60dp_int);
        
		DCM_ItemList toolPanelComs = cElem;
		if(toolPanelComs != null) for (final DCM_Item cItem : toolPanelComs.items) {

			// Items with no icon (iconResId 0) get no button at all.
			if(cItem.iconResId != 0) {
				
				ImageButton some_button = new ImageButton(cont);

		        some_button.setBackgroundDrawable(cont.getResources().getDrawable(R.drawable.xml_back_toolbutton));
		        
				some_button.setImageDrawable(cont.getResources().getDrawable(cItem.iconResId));
		        some_button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		        
		        some_button.setPadding(pixIn5dp_int, pixIn5dp_int, pixIn5dp_int, pixIn5dp_int);
		        
		        
		        
		        
		        some_button.setLayoutParams(toolButtonLoParams);

		       
		    	
		        // A non-empty command string takes priority, and runnableObj then runs only after
		        // the command reports completion through the observer.
		        if(cItem.mbcomm != null && !cItem.mbcomm.isEmpty()) { // if it is ManipulatorBot Command
		        	final String comString = cItem.mbcomm;
			    	final Object[] comArgs = cItem.mbcomm_argArray;
		        	final Runnable cRunable = cItem.runnableObj;
			    	final Observer _afterExecuteObserver = new Observer() {		
						@Override
						public void update(Observable observable, Object data) {
							if(cRunable != null) cRunable.run(); 
						}
					};
		        	some_button.setOnClickListener(new View.OnClickListener() {				
						@Override
						public void onClick(View v) {
							if(comArgs != null)
								ManipulatorBot.processCommand_fromTemplate(comString,cont, comArgs, _afterExecuteObserver);
							else
								ManipulatorBot.processCommand(comString,cont, _afterExecuteObserver);
						}
					});
		        	
		        } else { // just runnable Code
		        	// Without a command the click runs runnableObj directly, and a null Runnable
		        	// makes the button do nothing.
		        	final Runnable cRunable = cItem.runnableObj;
		        	some_button.setOnClickListener(new View.OnClickListener() {				
						@Override
						public void onClick(View v) {
							if(cRunable != null) cRunable.run();
							
						}
					});
		        }
		    	toolPanelButtonsLayout.addView(some_button);
			}
		}
		// Always returns 0, so callers get no count of the buttons added.
		return 0;
	}
	
	
}
