/*
 * Shows one service from a list as a tappable element with a title and two images whose drawables
 * follow the holder's state. getView inflates the layout once and caches it, takes the
 * StandardServiceItem from the holder's value, fills the views through refreshView_UiThread, and
 * wires the listeners. A tap marks the holder enabled and reports a ClickInfoContainer to the
 * observer given through setOnClickObserver, while a long press opens a context menu dialog. Both
 * listeners are attached only inside the first getView, so the observer and the context menu must
 * be set before the view is first requested.
 */
package com.galmemex.csb.app.act_StdServiceNavigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.ws.gen.wsdl2code.StandardServiceItem;

import java.util.Observer;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_ServiceList_ElementButton extends AHolder {
    TextView cvTitle;
    StandardServiceItem cElem;
    ImageView imageView_bg,imageView_fg;
    TextView cvSubTitle;

    public Holder_ServiceList_ElementButton(Context _cont, ViewGroup _parent_null) {
        super(_cont, _parent_null);
    }


    /**
     * Stores the observer and the code that comes back as someKey on every tap; it only has an
     * effect if called before the first getView, because later calls return the cached view
     * without attaching a listener.
     */
    public void setOnClickObserver(Observer _onClickObserver, String _strCode){
        onClickObserver = _onClickObserver;
        onClickObserver_strCode = _strCode;

    }

    Observer onClickObserver;

    /**
     * Lets the anonymous click listener pass this holder in the click data.
     */
    Holder_ServiceList_ElementButton ths = this;

     String onClickObserver_strCode = "";

    @Override
    public View getView() throws Exception {

        // Returns the cached view, so inflation and listener setup happen once per holder.
        if(thsView != null){
            return thsView;
        }

        thsView = loInflater.inflate(R.layout.holder_servicelist_horiz_element, parentView, false);

        if(thsView == null) {
            throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
        }

        cvTitle = (TextView) thsView.findViewById(R.id.textView_ServiceTitle);
        cvSubTitle = (TextView) thsView.findViewById(R.id.textView_ServiceSubTitle);
        imageView_bg = (ImageView) thsView.findViewById(R.id.imageView_bg);
        imageView_fg = (ImageView) thsView.findViewById(R.id.imageView_fg);


        if (valueObject != null) {
            // A value that is not a StandardServiceItem is ignored here, and cElem keeps its
            // previous value.
            try {
                cElem = (StandardServiceItem) valueObject;
            } catch (Exception e) {
            }
        }

        refreshView_UiThread();


        if (contextMenu != null) { // need to set context menu
            setClickListener();
        }
        
        if(onClickObserver != null && thsView != null){
            thsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap only sets the state and nothing here redraws, so the enabled images
                    // appear only after the next refreshView_UiThread.
                    state = Holder_ServiceList.ITEM_ENABLED_STATE;
                    ClickInfoContainer cClickData = new ClickInfoContainer();
                    cClickData.someKey = onClickObserver_strCode;
                    cClickData.holder_ServiceList_ElementButton = ths;

                    // The observer receives no Observable, only the container with the key and
                    // this holder; holder_ServiceList stays null.
                    onClickObserver.update(null, cClickData);
                }
            });
        }


        return thsView;
    }

    @Override
    public void refreshView_UiThread() throws Exception {
        if(thsView == null) {
            throw new Exception(" View is not initialized! ");
        }

        Object valueObject = this.valueObject;


        // Any exception from the cast or the view updates is discarded, so a value of the wrong
        // type leaves the view as it was.
        try{
            if(valueObject!= null) {
                cElem = (StandardServiceItem) this.valueObject;

                // String concatenation turns a null name into the text "null" instead of throwing.
                cvTitle.setText("" + cElem.name);
                // Only the selected and enabled states change the images; any other state keeps
                // whatever drawables were set before.
                if(Holder_ServiceList.ITEM_SELECTED_STATE.equals(state)){
                    imageView_bg.setImageResource(R.drawable.bg_menu_item_usluga_categ_pressed);
                    imageView_fg.setImageResource(R.drawable.star_selected);
                }else if(Holder_ServiceList.ITEM_ENABLED_STATE.equals(state)){
                    imageView_bg.setImageResource(R.drawable.bg_menu_item_usluga_categ_enabled);
                    imageView_fg.setImageResource(R.drawable.star);

                }

            }
        }catch(Exception e){

        }
    }


    /**
     * Carries a tap to the observer: someKey is the code from setOnClickObserver, and the element
     * holder is the one that was tapped.
     */
    class ClickInfoContainer{
        String someKey ;
        Holder_ServiceList holder_ServiceList;
        Holder_ServiceList_ElementButton holder_ServiceList_ElementButton;

    }

    private void setClickListener(){
        if((thsView != null) && (contextMenu != null)){
                thsView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
                        menuDial.fillMenu(contextMenu);
                        menuDial.show();
                        // Returning true consumes the long press, so Android does not deliver
                        // the plain click on release.
                        return true;
                    }
                });

        }
    }



}
