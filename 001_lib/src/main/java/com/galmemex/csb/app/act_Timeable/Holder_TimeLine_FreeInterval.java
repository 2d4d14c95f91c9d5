/*
 * Draws one free interval of a timeline: a column of start-time buttons plus an overlay frame
 * holding a reserved-period view that marks the chosen time. The owning timeline adds the buttons
 * and sizes the overlay before the view exists. getView then inflates the layout, puts the
 * reserved-period view into the hidden overlay, and calls refreshView_UiThread, which re-adds
 * every button to the press area. A button click reaches theSetVisitTimeButtonObserver, which
 * selects or clears that button, hides the others, moves the overlay to it and forwards the click
 * data to the observer set through setOnClickObserver.
 */
package com.galmemex.csb.app.act_Timeable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_TimeLine_FreeInterval extends AHolder {
    SalonNomenclatureItem cElem;
    TextView cPosPrice;
    TextView cvTitle;

    ImageView imageView_bg;
    ImageView imageView_fg;
    FrameLayout frlo_selected_time;
    LinearLayout llo_pressareas;

    /**
     * Pixel size of this view; zero means the size is taken from the inflated layout.
     */
    int neededWidth;
    int neededHeight;

    Observer onClickObserver;

    public Holder_TimeLine_FreeInterval(Context _cont, ViewGroup _parent_null) {
        super(_cont, _parent_null);
    }


    Holder_TimeLine_FreeInterval ths = this;
    /**
     * Start-time buttons in the order they were added, which is also their order in the press
     * area.
     */
    ArrayList<Holder_TimeLine_FreeInterval_AddButton> addButtons = new ArrayList<>();

    Holder_TimeLine_FreeInterval_ReservedPeriod holder_reservedPeriod;

    /**
     * Gives every button the interval's state, so a timeline-wide ITEM_HIDDEN also hides each
     * button.
     */
    @Override
    public AHolder setState(String _value) {
        super.setState(_value);
        for(AHolder cHolder : addButtons){
            cHolder.setState(_value);
        }
        return ths;
    }

    String onClickObserver_strCode = "";
    Observer theSetVisitTimeButtonObserver = new Observer(){
    @Override
    public void update(Observable observable, Object data) {
        ClickInfoContainer cClickData = (ClickInfoContainer) data;
        String someKey = cClickData.someKey;
        cClickData.holder_TimeLine_FreeInterval = ths;

        // Clicking the button that is already selected clears the choice: all buttons return to
        // ITEM_READYTOSELECT and the overlay is hidden.
        if(  cClickData.holder_TimeLine_FreeInterval_AddButton.getState().equals("ITEM_SELECTED") ) {
            for(AHolder cHolder : addButtons){
                cHolder.setState( "ITEM_READYTOSELECT" );
            }
            frlo_selected_time.setVisibility(View.GONE);
        }else{
            frlo_selected_time.setVisibility(View.VISIBLE);

            // If the view lookup throws, top stays 0 and the overlay is placed at 20 pixels.
            int top = 0;
            try {
                top = cClickData.holder_TimeLine_FreeInterval_AddButton.getView().getTop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Moves the overlay to 20 pixels below the top of the clicked button.
            frlo_selected_time.setTop(top+20);

            // Only the clicked button becomes ITEM_SELECTED; all the others are hidden.
            for(Holder_TimeLine_FreeInterval_AddButton cAddButtonsHolder : addButtons){
                if(cClickData.holder_TimeLine_FreeInterval_AddButton == cAddButtonsHolder){
                    cAddButtonsHolder.setState( "ITEM_SELECTED" );
                }else{
                    cAddButtonsHolder.setState( "ITEM_HIDDEN" );

                }
            }

        }


        ths.refreshView_ViaPostedRunnable();

        // Forwarding after the state changes lets the timeline read the button's new state.
        if(onClickObserver != null ){
            onClickObserver.update(observable,cClickData);
        }
    }
};

    public void setOnClickObserver(Observer _onClickObserver, String _strCode) {
        onClickObserver = _onClickObserver;
        onClickObserver_strCode = _strCode;
    }

    /**
     * Adds a button and returns 0 only while the view is not yet built; after that it adds nothing
     * and returns -1. The width is converted back to 10-dp units, so 210 px with pixIn10dp at 30
     * gives 7.
     */
    public int addSetVisitTimeButton(String _buttonLabel, Calendar _setVisitTimeValueObject, int _buttonHeight_in10dp) {
        int _res = -1;
        if (thsView == null) {
            Holder_TimeLine_FreeInterval_AddButton cStButton = new Holder_TimeLine_FreeInterval_AddButton(cont, parentView);
            cStButton.setSize10Dp(Math.round(neededWidth / pixIn10dp), _buttonHeight_in10dp);
            cStButton.setOnClickObserver(theSetVisitTimeButtonObserver, _buttonLabel);
            cStButton.setValueObject(_setVisitTimeValueObject);
            addButtons.add(cStButton);

            _res = 0;
        }

        return _res;
    }


    /**
     * Creates the reserved-period holder on first use and sizes it; getView reuses this holder, so
     * a height set earlier is kept.
     */
    public int setVisitTimeHeight(int _buttonHeight_in10dp) {
        if(holder_reservedPeriod == null){ holder_reservedPeriod = new Holder_TimeLine_FreeInterval_ReservedPeriod(cont, parentView); }
        holder_reservedPeriod.setSize10Dp(Math.round(neededWidth / pixIn10dp), _buttonHeight_in10dp);
        return 0;
    }

    @Override
    public View getView() throws Exception {

        if(thsView != null){
            return thsView;
        }

        thsView = loInflater.inflate(R.layout.holder_timetable_timeline_interval_free, parentView, false);

        if(thsView == null) {
            throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
        }
        llo_pressareas = (LinearLayout)thsView.findViewById(R.id.llo_pressareas);
        frlo_selected_time = (FrameLayout)thsView.findViewById(R.id.frlo_selected_time);
        // Creates the reserved-period holder here only if setVisitTimeHeight has not already done
        // so.
        if(holder_reservedPeriod == null){ holder_reservedPeriod = new Holder_TimeLine_FreeInterval_ReservedPeriod(cont, parentView);}
        frlo_selected_time.addView(holder_reservedPeriod.getView());
        // The overlay starts hidden until a button is selected.
        frlo_selected_time.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = thsView.getLayoutParams();

        // A size set earlier through setSize10Dp or setSizePx takes priority over the layout's own
        // params.
        if(neededHeight == 0) {neededHeight = params.height;    }
        if(neededWidth == 0) {neededWidth = params.width;    }


        if (valueObject != null) {
            try {
                cElem = (SalonNomenclatureItem) valueObject;
            } catch (Exception e) {
            }
        }

        refreshView_UiThread();


        if (contextMenu != null) { // need to set context menu
            setClickListener();
        }

        return thsView;
    }

    @Override
    public void refreshView_UiThread() throws Exception {
        if(thsView == null) {
            throw new Exception(" View is not initialized! ");
        }

        if(valueObject!= null) {
        }

        // Clearing and re-adding all button views on each refresh keeps the press area matching
        // addButtons.
        llo_pressareas.removeAllViews();
        for( Holder_TimeLine_FreeInterval_AddButton elem :  addButtons ){
            View cV =  elem.getView();
            llo_pressareas.addView(cV);
            elem.refreshView_UiThread();
        }

        // The overlay survives a refresh only while this interval or one of its start-time buttons
        // is ITEM_SELECTED.
        boolean anySelected = "ITEM_SELECTED".equals( getState() );
        for( Holder_TimeLine_FreeInterval_AddButton elem :  addButtons ){
            if( "ITEM_SELECTED".equals( elem.getState() ) ){ anySelected = true; }
        }
        if( ! anySelected  ){
          frlo_selected_time.setVisibility(View.GONE);
        }

        // Applies the needed size again on every refresh so the height chosen by the timeline is
        // kept.
        ViewGroup.LayoutParams params = thsView.getLayoutParams();
        params.height = neededHeight;
        params.width  = neededWidth;
        thsView.setLayoutParams(params);
        thsView.invalidate();
    }


    /**
     * Filled along the click path: this interval sets itself, and the timeline sets
     * holder_TimeLine before passing the container on.
     */
    static class ClickInfoContainer{
        String someKey ;
        Holder_TimeLine holder_TimeLine;
        Holder_TimeLine_FreeInterval holder_TimeLine_FreeInterval;
        Holder_TimeLine_FreeInterval_AddButton holder_TimeLine_FreeInterval_AddButton;
    }


    private void setClickListener(){
        if((thsView != null) && (contextMenu != null)){
            thsView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
                    menuDial.fillMenu(contextMenu);
                    menuDial.show();
                    // A false return does not consume the long press, so the ordinary click
                    // handling still runs.
                    return false;
                }
            });

        }
    }

    public void setSizePx(int newWidth, int newHeight){
        neededHeight = newHeight;
        neededWidth = newWidth;
    }

    /**
     * Converts 10-dp units to pixels with pixIn10dp; for example, 7 by 12 units at 30 px per unit
     * gives 210 by 360 px.
     */
    public void setSize10Dp(int newWidth, int newHeight) {
        neededHeight = Math.round(newHeight*pixIn10dp);
        neededWidth = Math.round(newWidth*pixIn10dp);
    }

}
