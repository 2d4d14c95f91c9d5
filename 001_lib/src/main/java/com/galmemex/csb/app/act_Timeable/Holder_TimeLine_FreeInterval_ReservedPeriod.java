/*
 * Builds a timeline cell from the reserved-time layout whose drawing consists only of applying a
 * size, plus an optional long-press menu. getView inflates once, keeps a size set earlier or
 * adopts the layout's own, casts the attached value to a SalonNomenclatureItem, then sizes the
 * view through refreshView_UiThread.
 */
package com.galmemex.csb.app.act_Timeable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmemex.csb.R;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;

import java.util.Observer;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_TimeLine_FreeInterval_ReservedPeriod extends AHolder {

    Holder_TimeLine_FreeInterval_ReservedPeriod self;
    String onClickObserver_strCode;
    SalonNomenclatureItem cElem;
    TextView cvTitle, cPosPrice;
    ImageView imageView_fg, imageView_bg;
    int neededHeight, neededWidth;
    Observer onClickObserver;

    public Holder_TimeLine_FreeInterval_ReservedPeriod(Context _cont, ViewGroup _parent_null) {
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
        // Later calls return the cached view, so a contextMenu set after the first call gets no
        // long-click listener from here.
        if (thsView != null) {
            return thsView;
        }

        // Passing parentView without attaching is what gives the root the layout params read
        // below; with no parent, getLayoutParams would be null.
        thsView = loInflater.inflate(R.layout.holder_timetable_timeline_interval_free_reservedtime, parentView, false);

        if (thsView == null) {
            throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
        }

        ViewGroup.LayoutParams params = thsView.getLayoutParams();
        // A zero field means no size was requested yet, so the layout's own dimension is taken.
        if (neededHeight == 0) {
            neededHeight = params.height;
        }
        if (neededWidth == 0) {
            neededWidth = params.width;
        }

        if (valueObject != null) {
            try {
                // A mismatched value type is caught and ignored, and cElem stays null.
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
        }


        // setSizePx and setSize10Dp only store numbers, so they show up on screen only when this
        // runs.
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
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

    }

    public void setSizePx(int newWidth, int newHeight) {
        neededHeight = newHeight;
        neededWidth = newWidth;
    }

    public void setSize10Dp(int newWidth, int newHeight) {
        // Rounds the scaled value to whole pixels; for example, 2 with a factor of 20.4 gives
        // 40.8, stored as 41.
        neededHeight = Math.round(newHeight * pixIn10dp);
        neededWidth = Math.round(newWidth * pixIn10dp);
    }

    /**
     * Pairs a holder with a string key, in the same shape as the payload the add button sends.
     */
    class ClickInfoContainer {
        Holder_TimeLine_FreeInterval_ReservedPeriod holder_SalonNomenclature_Item_inPrice;
        String someKey;
    }

}
