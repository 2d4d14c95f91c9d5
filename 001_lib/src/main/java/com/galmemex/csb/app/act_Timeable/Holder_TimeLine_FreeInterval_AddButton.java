/*
 * Provides one tappable timeline cell that is inflated once and drawn in one of three string
 * states. getView builds the view, keeps any size set earlier or adopts the layout's own, casts
 * the attached value to a Calendar, and draws through refreshView_UiThread. A tap hands this
 * holder and the key from setOnClickObserver to the observer. A long press opens the context menu,
 * but only if one was present at the first getView.
 */
package com.galmemex.csb.app.act_Timeable;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmemex.csb.R;

import java.util.Calendar;
import java.util.Observer;

import lib.unat.gui.AHolder;
import lib.unat.gui.Dialog_ContextMenu;

public class Holder_TimeLine_FreeInterval_AddButton extends AHolder {
    /**
     * Possible values of the inherited state, which refreshView_UiThread compares with equals; any
     * other value matches no branch and leaves the view as it was last drawn.
     */
    public static final String ITEM_HIDDEN = "ITEM_HIDDEN";
    public static final String ITEM_READYTOSELECT = "ITEM_READYTOSELECT";
    public static final String ITEM_SELECTED = "ITEM_SELECTED";
    /**
     * Kept so the anonymous click listener can put this holder into its payload; inside the
     * listener, this would mean the listener itself.
     */
    Holder_TimeLine_FreeInterval_AddButton self;
    String onClickObserver_strCode;
    Calendar cElem;
    ImageView imageView_fg;
    ImageView imageView_unsetPeriod;
    int neededHeight, neededWidth;
    Observer onClickObserver;

    public Holder_TimeLine_FreeInterval_AddButton(Context _cont, ViewGroup _parent_null) {
        super(_cont, _parent_null);
        // Starting in the ready state keeps getState() non-null for the equals checks in
        // refreshView_UiThread.
        this.state = Holder_TimeLine_FreeInterval_AddButton.ITEM_READYTOSELECT;
        self = this;
        onClickObserver_strCode = "";
    }

    public void setOnClickObserver(Observer _onClickObserver, String _strCode) {
        onClickObserver = _onClickObserver;
        onClickObserver_strCode = _strCode;
    }

    @Override
    public View getView() throws Exception {
        // The view is built only once and then reused, so later calls skip the size defaults, the
        // value cast and the long-click hookup.
        if (thsView != null) {
            return thsView;
        }

        thsView = loInflater.inflate(R.layout.holder_timetable_timeline_interval_free_addbutton, parentView, false);
        imageView_fg = (ImageView) thsView.findViewById(R.id.imageView_fg);
        imageView_unsetPeriod = (ImageView) thsView.findViewById(R.id.imageView_unsetPeriod);

        if (thsView == null) {
            throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
        }

        thsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh container is built for each tap; the observer receives null as the
                // Observable argument and this container as its data.
                Holder_TimeLine_FreeInterval.ClickInfoContainer cClInfoCont = new Holder_TimeLine_FreeInterval.ClickInfoContainer();
                cClInfoCont.holder_TimeLine_FreeInterval_AddButton = self;
                cClInfoCont.someKey = onClickObserver_strCode;
                Log.i(" pressed add button ", onClickObserver_strCode);
                if (onClickObserver != null) {
                    onClickObserver.update(null, cClInfoCont);
                }
            }
        });

        ViewGroup.LayoutParams params = thsView.getLayoutParams();
        // 0 means no size was set, so a size from setSizePx or setSize10Dp made before the first
        // getView wins over the layout value.
        if (neededHeight == 0) {
            neededHeight = params.height;
        }
        if (neededWidth == 0) {
            neededWidth = params.width;
        }

        if (valueObject != null) {
            try {
                // A value that is not a Calendar throws ClassCastException, which is caught, so
                // cElem keeps its old value, which is null on first use.
                cElem = (Calendar) valueObject;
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

        // The size is rewritten on every refresh because setSizePx and setSize10Dp only store the
        // numbers.
        ViewGroup.LayoutParams params = thsView.getLayoutParams();
        params.height = neededHeight;
        params.width = neededWidth;
        thsView.setLayoutParams(params);

        // Colours are ARGB ints: alpha 0x88 is about half opaque, while 0xFFFFFF has zero alpha
        // and leaves the background fully transparent.
        if (getState().equals(this.ITEM_HIDDEN)) {
            thsView.setVisibility(View.VISIBLE);
            imageView_fg.setVisibility(View.INVISIBLE);
            imageView_unsetPeriod.setVisibility(View.INVISIBLE);
            thsView.setBackgroundColor(0x88000000);
        } else if (getState().equals(this.ITEM_READYTOSELECT)) {
            thsView.setVisibility(View.VISIBLE);
            imageView_fg.setVisibility(View.VISIBLE);
            imageView_unsetPeriod.setVisibility(View.INVISIBLE);
            thsView.setBackgroundColor(0xFFFFFF);
        } else if (getState().equals(this.ITEM_SELECTED)) {
            thsView.setVisibility(View.VISIBLE);
            imageView_fg.setVisibility(View.INVISIBLE);
            imageView_unsetPeriod.setVisibility(View.VISIBLE);
            thsView.setBackgroundColor(0x88AAAAAA);
        }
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
                    // Returning false leaves the long press unconsumed, so Android can also
                    // deliver the ordinary click, and with it the observer update, when the finger
                    // lifts.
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
        // Tens of dp are scaled by the inherited pixIn10dp and rounded to the nearest pixel; for
        // example, 3 with a factor of 26.25 gives 78.75, stored as 79.
        neededHeight = Math.round(newHeight * pixIn10dp);
        neededWidth = Math.round(newWidth * pixIn10dp);
    }

}
