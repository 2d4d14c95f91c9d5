/*
 * Builds the corner cell of the timetable grid: a label that shows the attached value as text,
 * sized in pixels or tens of dp. getView inflates the view once, finds the label, fills any unset
 * size from the layout, then draws through refreshView_UiThread. Unlike the timeline holders, both
 * size setters here also ask for a refresh through the inherited refreshView_ViaPostedRunnable.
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

public class Holder_Timetable_DateCorner extends AHolder {
    Holder_Timetable_DateCorner self;
    String onClickObserver_strCode;
    SalonNomenclatureItem cElem;
    TextView cvTitle;
    int neededHeight, neededWidth;
    Observer onClickObserver;

    public Holder_Timetable_DateCorner(Context _cont, ViewGroup _parent_null) {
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
        // Returns the cached view, so the long-click hookup below runs only if contextMenu was
        // already set on the first call.
        if (thsView != null) {
            return thsView;
        }

        thsView = loInflater.inflate(R.layout.holder_timetable_datecorner, parentView, false);

        if (thsView == null) {
            throw new Exception("Holder_TimetableDateCorner::getView()[0086] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
        }

        // The label has to be looked up before refreshView_UiThread runs, because that method
        // writes into cvTitle.
        cvTitle = (TextView) thsView.findViewById(R.id.textView_label);

        ViewGroup.LayoutParams params = thsView.getLayoutParams();
        // Keeps any size set before inflation; zero is read as unset.
        if (neededHeight == 0) {
            neededHeight = params.height;
        }
        if (neededWidth == 0) {
            neededWidth = params.width;
        }

        if (valueObject != null) {
            try {
                // The cast result is kept only in cElem; the label text comes from valueObject
                // itself.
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
                // The text comes from the value's toString(); any exception here, such as a
                // missing label view, is swallowed, and the old text stays.
                cvTitle.setText(String.valueOf(valueObject));
            } catch (Exception e) {

            }
        }

        // The size is applied on every refresh so that values set by the size setters take effect.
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
                    // false leaves the long press unconsumed.
                    return false;
                }
            });
        }

    }

    public void setSizePx(int newWidth, int newHeight) {
        neededHeight = newHeight;
        neededWidth = newWidth;
        // Unlike the timeline holders' versions, this setter triggers a refresh right away instead
        // of waiting for the next getView.
        refreshView_ViaPostedRunnable();
    }

    public void setSize10Dp(int newWidth, int newHeight) {
        neededHeight = Math.round(newHeight * pixIn10dp);
        // Scales by pixIn10dp and rounds; for example, 4 with a factor of 26.25 gives 105, stored
        // as 105.
        neededWidth = Math.round(newWidth * pixIn10dp);
        refreshView_ViaPostedRunnable();
    }

    /**
     * Pairs a holder with a string key, in the same shape as the add button's click payload.
     */
    class ClickInfoContainer {
        Holder_Timetable_DateCorner holder_SalonNomenclature_Item_inPrice;
        String someKey;
    }

}
