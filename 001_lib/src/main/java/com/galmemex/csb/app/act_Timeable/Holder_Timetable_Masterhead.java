/*
 * Builds a header cell for the timetable that shows the attached value as a text label at a set
 * size. getView inflates the view once, finds the label, fills any unset width or height from the
 * layout, and draws through refreshView_UiThread. Each size setter stores its numbers and then
 * requests a refresh through the inherited refreshView_ViaPostedRunnable, so the new size can show
 * without another getView.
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

public class Holder_Timetable_Masterhead extends AHolder {
    Holder_Timetable_Masterhead self;
    String onClickObserver_strCode;
    SalonNomenclatureItem cElem;
    TextView cvTitle;
    int neededHeight, neededWidth;
    Observer onClickObserver;

    public Holder_Timetable_Masterhead(Context _cont, ViewGroup _parent_null) {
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
        // Later calls reuse this view, so a contextMenu assigned afterwards never gets a
        // long-click listener from here.
        if (thsView != null) {
            return thsView;
        }

        // The root's layout params come from inflating against parentView; a null parent would
        // leave them null for the reads below.
        thsView = loInflater.inflate(R.layout.holder_timetable_masterhead, parentView, false);

        if (thsView == null) {
            throw new Exception("Holder_TimetableMasterhead::getView()[0086] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
        }

        // The label must be found before the refresh below, which writes its text.
        cvTitle = (TextView) thsView.findViewById(R.id.textView_label);

        ViewGroup.LayoutParams params = thsView.getLayoutParams();
        // Zero is read as unset, so only missing dimensions are taken from the layout.
        if (neededHeight == 0) {
            neededHeight = params.height;
        }
        if (neededWidth == 0) {
            neededWidth = params.width;
        }

        if (valueObject != null) {
            try {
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
                // String.valueOf falls back on toString(); failures such as a null label are
                // caught, and the previous text remains.
                cvTitle.setText(String.valueOf(valueObject));
            } catch (Exception e) {
            }
        }

        // The stored size is rewritten on every refresh, which is how both setters' values reach
        // the view.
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
        refreshView_ViaPostedRunnable();
    }

    public void setSize10Dp(int newWidth, int newHeight) {
        // Values in tens of dp are scaled by pixIn10dp and rounded; for example, 6 with a factor
        // of 17.5 gives 105.
        neededHeight = Math.round(newHeight * pixIn10dp);
        neededWidth = Math.round(newWidth * pixIn10dp);
        refreshView_ViaPostedRunnable();
    }

    /**
     * Pairs this holder with a string key, like the add button's click payload.
     */
    class ClickInfoContainer {
        Holder_Timetable_Masterhead holder_SalonNomenclature_Item_inPrice;
        String someKey;
    }

}
