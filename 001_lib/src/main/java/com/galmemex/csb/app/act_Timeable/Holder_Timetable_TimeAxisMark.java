/*
 * Builds one mark on the timetable's time axis: a label showing the attached value as text, sized
 * in pixels or tens of dp. getView inflates the view once, looks up the label, keeps any earlier
 * size or takes the layout's own, and draws through refreshView_UiThread. Each size setter also
 * asks for a refresh through the inherited refreshView_ViaPostedRunnable, so resizing an
 * already-built mark needs no other call.
 */
package com.galmemex.csb.app.act_Timeable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;

import java.util.Observer;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_Timetable_TimeAxisMark extends AHolder {
    Holder_Timetable_TimeAxisMark self;
    String onClickObserver_strCode;
    SalonNomenclatureItem cElem;
    TextView cvTitle;
    int neededHeight, neededWidth;
    Observer onClickObserver;

    public Holder_Timetable_TimeAxisMark(Context _cont, ViewGroup _parent_null) {
        super(_cont, _parent_null);
        self = this;
        onClickObserver_strCode = "";
    }

    public void setOnClickObserver(Observer _onClickObserver, String _strCode) {
        onClickObserver = _onClickObserver;
        onClickObserver_strCode = _strCode;
    }

    @Override
    public View getView() throws Exception {
        // Returns the cached view; the lookups, size defaults and listener setup below run only on
        // the first call.
        if (thsView != null) {
            return thsView;
        }

        thsView = loInflater.inflate(R.layout.holder_timetable_timeaxismark, parentView, false);

        if (thsView == null) {
            throw new Exception("Holder_TimetableDateCorner::getView()[0086] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
        }

        // cvTitle has to be set before refreshView_UiThread runs, because that method writes the
        // label.
        cvTitle = (TextView) thsView.findViewById(R.id.textView_label);

        ViewGroup.LayoutParams params = thsView.getLayoutParams();
        // Width and height are handled separately, so setting one does not stop the other from
        // being filled in from the layout.
        if (neededHeight == 0) {
            neededHeight = params.height;
        }
        if (neededWidth == 0) {
            neededWidth = params.width;
        }

        if (valueObject != null) {
            try {
                // The cast is kept only in cElem; a mismatch is caught and ignored, and the label
                // still uses valueObject.
                cElem = (SalonNomenclatureItem) valueObject;
            } catch (Exception e) {
            }
        }

        refreshView_UiThread();
        if (contextMenu != null) {
            setClickListener();
        }

        return thsView;
    }

    @Override
    public void refreshView_UiThread() throws Exception {

        if (thsView == null) {
            throw new Exception(" View is not initialized! ");
        }

        if (valueObject != null) {
            try {
                // The label shows valueObject.toString(); an exception here, for example from a
                // null cvTitle, is caught, and the old text stays.
                cvTitle.setText(String.valueOf(valueObject));
            } catch (Exception e) {

            }
        }

        // Applying the size on each refresh lets the setters' posted refresh resize the mark.
        ViewGroup.LayoutParams params = thsView.getLayoutParams();
        params.height = neededHeight;
        params.width = neededWidth;
        thsView.setLayoutParams(params);

        thsView.invalidate();
    }


    private void setClickListener() {
        // Создаем событие нажатия на кнопку вызова диалога
        if ((thsView != null) && (contextMenu != null)) {
            thsView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
                    menuDial.fillMenu(contextMenu);
                    menuDial.show();
                    // false means the long press is not consumed.
                    return false;
                }
            });
        }

    }

    public void setSizePx(int newWidth, int newHeight) {
        neededHeight = newHeight;
        neededWidth = newWidth;
        refreshView_ViaPostedRunnable();
    }

    public void setSize10Dp(int newWidth, int newHeight) {
        neededHeight = Math.round(newHeight * pixIn10dp);
        // Scales by pixIn10dp and rounds to whole pixels; for example, 1 with a factor of 26.25
        // gives 26.25, stored as 26.
        neededWidth = Math.round(newWidth * pixIn10dp);
        refreshView_ViaPostedRunnable();
    }

    /**
     * Pairs this holder with a string key, like the add button's click payload.
     */
    class ClickInfoContainer {
        Holder_Timetable_TimeAxisMark holder_SalonNomenclature_Item_inPrice;
        String someKey;
    }

}
