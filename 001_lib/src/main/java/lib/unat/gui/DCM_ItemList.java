/*
 * Holds a menu's header title, icon id and ordered DCM_Item entries; setters return this for
 * chaining.
 */
package lib.unat.gui;

import java.util.ArrayList;

/**
 * Шаблон списка команд
 *
 */
public class DCM_ItemList {
    public String title = "";
    /**
     * -1 means unset, because Dialog_ContextMenu.fillMenu applies only ids of 0 or more.
     */
    public int iconResId = -1;
    public ArrayList<DCM_Item> items = new ArrayList<DCM_Item>();

    public DCM_ItemList setTitle(String _title) {
        title = _title;
        return this;
    }
    public DCM_ItemList setIcon(int _iconResId) {
        iconResId = _iconResId;
        return this;
    }
}
