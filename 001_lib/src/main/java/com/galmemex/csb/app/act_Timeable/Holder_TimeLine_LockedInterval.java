/*
 * Builds a timeline cell from the locked-interval layout that only takes a size and may open a
 * long-press menu. getView inflates the view once, fills in any unset width or height from the
 * layout, casts the attached value to a SalonNomenclatureItem, and sizes the view through
 * refreshView_UiThread. Size setters made before the first getView survive it, and size setters
 * made after it wait for the next refresh.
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

public class Holder_TimeLine_LockedInterval extends AHolder {

    Holder_TimeLine_LockedInterval self;
    String onClickObserver_strCode;
    SalonNomenclatureItem cElem;
    TextView cvTitle, cPosPrice;
    ImageView imageView_fg, imageView_bg;
    int neededHeight, neededWidth;
    Observer onClickObserver;

    public Holder_TimeLine_LockedInterval(Context _cont, ViewGroup _parent_null) {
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
        // The view is created only once; the later steps run only on the first call.
        if (thsView != null) {
            return thsView;
        }

        // The root's layout params come from the parentView given to the inflater; without a
        // parent they would be null.
        thsView = loInflater.inflate(R.layout.holder_timetable_timeline_interval_locked, parentView, false);

        if (thsView == null) {
            throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
        }

        ViewGroup.LayoutParams params = thsView.getLayoutParams();
        // Zero marks an unset size, so an explicit setSizePx(0, 0) is also replaced by the
        // layout's values here.
        if (neededHeight == 0) {
            neededHeight = params.height;
        }
        if (neededWidth == 0) {
            neededWidth = params.width;
        }

        if (valueObject != null) {
            try {
                // A failed cast is caught silently, and cElem keeps its previous value.
                cElem = (SalonNomenclatureItem) valueObject;
            } catch (Exception e) {
            }
        }

        thsView.setLayoutParams(params);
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

        // Reapplies the stored size each time, which is how a later setSizePx or setSize10Dp
        // reaches the screen.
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
    }

    public void setSize10Dp(int newWidth, int newHeight) {
        // Rounds to the nearest pixel after scaling by pixIn10dp; for example, 5 with a factor of
        // 15.75 gives 78.75, stored as 79.
        neededHeight = Math.round(newHeight * pixIn10dp);
        neededWidth = Math.round(newWidth * pixIn10dp);
    }

    /**
     * Pairs this holder with a string key, in the same shape as the add button's click payload.
     */
    class ClickInfoContainer {
        Holder_TimeLine_LockedInterval holder_SalonNomenclature_Item_inPrice;
        String someKey;
    }

}
