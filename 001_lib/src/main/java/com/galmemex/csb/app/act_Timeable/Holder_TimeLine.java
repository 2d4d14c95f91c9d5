/*
 * Draws one vertical timeline from a ValuedInterval array by stacking one child holder per
 * interval inside a fixed-size linear layout. Intervals marked FreeSelectable become
 * Holder_TimeLine_FreeInterval children, filled with start-time buttons every 15 minutes; every
 * other interval becomes a Holder_TimeLine_LockedInterval. Children are kept in cHolderElems under
 * generated ids, and setState pushes one state down to all of them. A tap on a start-time button
 * travels from the free interval through theSetVisitTimeButtonObserver here, which hides or
 * re-enables the other children and then forwards the click to the observer set with
 * setOnClickObserver. setOnClickObserver and setAttrs must be called before getView, because
 * resetView reads the code and the sizes while building the children.
 */
package com.galmemex.csb.app.act_Timeable;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galmemex.csb.R;
import com.galmemex.csb.app.DateUtils;
import com.galmemex.csb.ws.gen.wsdl2code.HrefItem;
import com.galmemex.csb.ws.gen.wsdl2code.ValuedInterval;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_TimeLine extends AHolder {

  public  static String ITEM_SELECTED_STATE = "selected";
  public  static String ITEM_ENABLED_STATE = "enabled";

    /**
     * Sizes are in units of 10 dp; pixIn10dp turns them into pixels once getView has run.
     */
    int cellWidth_in10Dp = 7;
    int cellHeight_in10Dp = 3;
    float cellHeight_inHours = (float) 0.25;
    int hoursInViewWindow = 15;
    public HrefItem masterHref;
    /**
     * With the defaults, floor(1 / 0.25) + 1 = 5 cells per hour, and 15 hours times 5 gives 75
     * cells of height.
     */
    int totalHeightInCells = hoursInViewWindow*  (int) Math.round(  (Math.floor( 1/cellHeight_inHours )   +1) )  ;
    float pixIn10dp;

    LinearLayout llo_elems;
    ValuedInterval[] cElem;
    /**
     * Static, so one id is shared by every timeline; getLastClickedHolder looks it up only among
     * this timeline's children.
     */
    public static String lastClickedElemId ="";

    public Holder_TimeLine(Context _cont, ViewGroup _parent_null) {
        super(_cont,_parent_null);
    }

    /**
     * Child holders by id, refilled by each resetView; setState and refreshView_UiThread walk all
     * of its values.
     */
    HashMap<String, AHolder> cHolderElems = new HashMap<>();

    /**
     * Not cleared by resetView, so ids keep rising across rebuilds and a new child never reuses an
     * old id.
     */
    int totalHoldersCount = 0;


    Holder_TimeLine ths = this;

    /**
     * Set to true to make the next refreshView_UiThread rebuild all children through resetView.
     */
    public boolean needToResetView;


    @Override
    public AHolder setState(String _value){
        super.setState(_value);
        for(AHolder cHolder : cHolderElems.values()){
            cHolder.setState(_value);
        }
        return ths;
    }

    /**
     * Returns null when no child of this timeline has that id.
     */
    AHolder getLastClickedHolder(){
        return cHolderElems.get(lastClickedElemId);
    }


    @Override
    public View getView() throws Exception {

        if(thsView != null){
            return thsView;
        }

        thsView = loInflater.inflate(R.layout.holder_timetable_timeline, parentView, false);

        // Set before resetView because every layout size depends on it; on a screen with 3×
        // density, 10 dp is 30 px.
        pixIn10dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, cont.getResources().getDisplayMetrics());



        if(thsView == null) {
            throw new Exception("HolderSalonPrice::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ");
        }

        llo_elems = (LinearLayout)thsView.findViewById(R.id.linearLayout_elements);


        if(valueObject != null){
            try{ cElem = (  (ValuedInterval[])  valueObject) ;   }catch (Exception e){}
        }

        // Setting the flag and calling resetView directly builds the children now; resetView
        // clears the flag, so the following refresh does not rebuild them again.
        needToResetView = true;
        resetView();

        if(contextMenu != null) { // need to set context menu
            setClickListener();
        }

        return thsView;
    }

    Observer onClickObserver;

        /**
         * Receives the container from a free interval after that interval has already updated its
         * own buttons, so the button state read here is the new one.
         */
        Observer theSetVisitTimeButtonObserver = new Observer(){
            @Override
            public void update(Observable observable, Object data) {
               Holder_TimeLine_FreeInterval.ClickInfoContainer cClickData = (Holder_TimeLine_FreeInterval.ClickInfoContainer) data;
               String someKey = cClickData.someKey;
               cClickData.holder_TimeLine = ths;

               // The clicked button's state decides what the other children get: ITEM_SELECTED or
               // ITEM_HIDDEN hides them, and ITEM_READYTOSELECT or any other state re-enables
               // them. For example, choosing a new time leaves that button ITEM_SELECTED, so every
               // other interval gets ITEM_HIDDEN.
               String  cStateToSetForOthers = "ITEM_READYTOSELECT";

                // выявить нажатую кнопку
                if( cClickData.holder_TimeLine_FreeInterval_AddButton.getState().equals("ITEM_SELECTED") ) {
                    cStateToSetForOthers = "ITEM_HIDDEN" ;
                }else if(  cClickData.holder_TimeLine_FreeInterval_AddButton.getState().equals("ITEM_READYTOSELECT")   ){
                    cStateToSetForOthers =  "ITEM_READYTOSELECT";
                }else if( cClickData.holder_TimeLine_FreeInterval_AddButton.getState().equals("ITEM_HIDDEN")){
                    cStateToSetForOthers =  "ITEM_HIDDEN";
                }

                // всем остальным элементам временной линии передать вычисленное состояние
                 for( AHolder cHolder :  cHolderElems.values() ){
                    // The interval that reported the click is skipped because it has already set
                    // its own buttons.
                    if(cHolder != cClickData.holder_TimeLine_FreeInterval){
                        cHolder.setState( cStateToSetForOthers );
                    }
                 }



                if(onClickObserver != null   ){
                    onClickObserver.update(observable,cClickData);
                }

                // Requests a refresh of the whole timeline so the new child states are drawn.
                ths.refreshView_ViaPostedRunnable();

            }
        };


    public void setOnClickObserver(Observer _onClickObserver, String _strCode){
        onClickObserver = _onClickObserver;
        onClickObserver_strCode = _strCode;
    }

    /**
     * Becomes the suffix of child ids and the prefix of start-time button labels, so it must be
     * set before resetView runs.
     */
    String onClickObserver_strCode;

    /**
     * Must run after getView has found llo_elems.
     */
    public void resetView() throws Exception{
        needToResetView = false;
        cHolderElems.clear();
        llo_elems.removeAllViews();

        ViewGroup.LayoutParams vertLayouParams = llo_elems.getLayoutParams();
        // With pixIn10dp at 30 px, the width is 7 × 30 = 210 px and the height is 3 × 30 × 75 =
        // 6750 px.
        vertLayouParams.width = Math. round( cellWidth_in10Dp *pixIn10dp);
        vertLayouParams.height = Math.round((cellHeight_in10Dp*pixIn10dp) * totalHeightInCells);

        llo_elems.setLayoutParams(vertLayouParams);


        if(cElem != null){

            for(int i =0; i < cElem.length; i++){
                ValuedInterval cInt = cElem[i];

                long diffInMillies = DateUtils.str2date_IsoUTC( cInt.endDate ).getTime() - DateUtils.str2date_IsoUTC( cInt.startDate ).getTime() ;  // in millisec
                long minutesBetween = TimeUnit.MINUTES.convert(diffInMillies, TimeUnit.MILLISECONDS);  // in min
                // minutesBetween / 15 is whole-number division before rounding, so 60 minutes
                // gives 4 units and 50 minutes gives 3.
                int diffIn15minUnits = Math.round(( minutesBetween ) /15 );   /// if (diffIn15minUnits ) is fractional ( for example  3.33 )  !!??

                if("FreeSelectable".equals(cInt.valueAsString)){
                        /* оставить возможность сделать  запись - где-то  хранить  в  интервале какой в нем доступейн временной интервал */
                    Holder_TimeLine_FreeInterval cHolder = new Holder_TimeLine_FreeInterval(cont, llo_elems);
                    // A 60-minute interval gets 7 by 3 × 4 = 12 ten-dp units, which is 70 dp by
                    // 120 dp.
                    cHolder.setSize10Dp( Math.round(cellWidth_in10Dp), Math.round(cellHeight_in10Dp * diffIn15minUnits   ) );

                    cHolder.setValueObject( cInt );

                    // The post-increment gives the first child the id [0]::code, the next one
                    // [1]::code, and so on.
                    String cCurrId = "["+totalHoldersCount++ +"]::"+onClickObserver_strCode;
                    cHolder.setId( cCurrId );
                    cHolderElems.put( cCurrId ,cHolder);

                    // The interval reports clicks to this timeline's own observer, which in turn
                    // forwards them to the outside observer.
                    cHolder.setOnClickObserver(theSetVisitTimeButtonObserver, onClickObserver_strCode);

                    Calendar cButtonCal =  Calendar.getInstance();
                    cButtonCal.setTime(  DateUtils.str2date_IsoUTC(cInt.startDate)  );


                    int buttonHeight_in10dp =cellHeight_in10Dp;
                    // 60 × 0.25 rounds to 15, so the buttons are spaced 15 minutes apart.
                    int cellHeight_inMinutes = Math.round((60*cellHeight_inHours) );

                    // With this fixed length of 3 cells, the reserved-time overlay is 3 × 3 = 9
                    // ten-dp units, or 90 dp, tall.
                    int serviceLenght_inTimeSlotCells = 3; // заменить , взять длину услуги

                    // придумать как блокировать ячейки , если услуга больше п длине !!!<----???

                    cHolder.setVisitTimeHeight( buttonHeight_in10dp * serviceLenght_inTimeSlotCells );

                    // Makes two fewer buttons than there are 15-minute units: a 60-minute interval
                    // gets buttons at its start and 15 minutes later, and an interval of 30
                    // minutes or less gets none.
                    for(int ii =0; ii < diffIn15minUnits -2; ii++) {
                        Calendar cButtonCalLocCopy = Calendar.getInstance();
                        // Each button gets its own Calendar copy because cButtonCal keeps
                        // advancing after the call.
                        cButtonCalLocCopy.setTime( cButtonCal.getTime() );
                         cHolder.addSetVisitTimeButton( onClickObserver_strCode+ "::" + DateUtils.date2str_IsoUTC(cButtonCal.getTime()),  cButtonCalLocCopy , buttonHeight_in10dp  );
                         cButtonCal.add(Calendar.MINUTE, cellHeight_inMinutes);
                    }


                    // Buttons and the overlay size are set before this call because the free
                    // interval accepts new buttons only while its view is not yet built.
                    View cV = cHolder.getView();
                    llo_elems.addView(cV);


                }else{
                    // Locked intervals use the same height rule but get no buttons and no click
                    // observer.
                    Holder_TimeLine_LockedInterval cHolder = new Holder_TimeLine_LockedInterval(cont, llo_elems);
                    cHolder.setSize10Dp( Math.round(cellWidth_in10Dp), Math.round(cellHeight_in10Dp * diffIn15minUnits   ) );

                    // сделать из нужных  интерралов  для размещения  в ред  времени   Holder_TimeLine_LockedInterval
                    cHolder.setValueObject( cInt );

                    String cCurrId = "["+totalHoldersCount++ +"]::"+onClickObserver_strCode;
                    cHolder.setId( cCurrId );
                    cHolderElems.put( cCurrId ,cHolder);


                    View cV = cHolder.getView();
                    llo_elems.addView(cV);

                }

            }
        llo_elems.invalidate();
        }

    }

    @Override
    public void refreshView_UiThread() throws Exception {
        if(thsView == null) { throw new Exception(" View is not initialized! "); }

        if(valueObject != null) {
            // Unlike in getView, a value of the wrong type fails the refresh here.
            try{  cElem = (ValuedInterval[]) valueObject; }catch (Exception e){throw new Exception(" Value Object is wrong type! ");}
        }

        // Rebuilds only when requested; otherwise the existing children are refreshed in place.
        if(needToResetView){   resetView();     }

        if(cElem!= null) {
            for( AHolder cHolder : cHolderElems.values() ){
                cHolder.refreshView_UiThread();
            }
            thsView.invalidate();
        }

        // The long-press listener is installed again on every refresh and replaces the previous
        // one.
        if (contextMenu != null) { // need to set context menu
            setClickListener();
        }

    }

    private void setClickListener() {
        if (thsView != null && contextMenu != null) {
            thsView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
                    menuDial.fillMenu(contextMenu);
                    menuDial.show();
                    // Returning false leaves the long press unconsumed, so a plain click can still
                    // follow on release.
                    return false;
                }
            });

        }

    }

    /**
     * Takes effect at the next resetView; totalHeightInCells replaces the 75 derived from the
     * defaults. Returns this for chaining.
     */
    public Holder_TimeLine setAttrs(int _cellWidth_in10DpUnit, int _cellHeight_in10DpUnit, int _totalHeightInCells) {
        cellHeight_in10Dp = _cellHeight_in10DpUnit;
        cellWidth_in10Dp = _cellWidth_in10DpUnit;
        totalHeightInCells = _totalHeightInCells;
        return this;
    }

}
