/*
 * Tests the context menu dialog built from a DCM_ItemList. The subtitle, the separator and the
 * command item each become a row, and a click on the command row runs its ManipulatorBot command,
 * then its runnable, then the click listener, after which the dialog closes. A second test checks
 * that the header keeps its default icon when the list sets none.
 */
package lib.unat.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.unat.R;
import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.pluginbase.ManipulatorBotTest;

@RunWith(RobolectricTestRunner.class)
public class Dialog_ContextMenuTest {

    @Test
    public void pickedItemRunsItsCommandRunnableAndListenerThenCloses() {
        ManipulatorBot.initWithDefaults();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Installs an app that answers ACTION_DIAL for tel URIs, so makeCall has an activity to
        // start.
        ManipulatorBotTest.installApp(act, Intent.ACTION_DIAL, "tel");
        final List<String> done = new ArrayList<String>();

        DCM_ItemList menu = new DCM_ItemList().setTitle("Салон");
        menu.items.add(new DCM_Item().setTitle("Связь").setType_subtitle());
        menu.items.add(new DCM_Item().setType_separator());
        menu.items.add(new DCM_Item().setTitle("Позвонить").setIcon(R.drawable.icon_menuitem)
                .setMbCommand("makeCall(%номер%)").setMbCommandArguments(new Object[]{"+74951234567"})
                .setRunnableObj(() -> done.add("runnable")));
        Dialog_ContextMenu dlg = new Dialog_ContextMenu(act).fillMenu(menu);
        dlg.setOnMenuItemClickListener(new Dialog_ContextMenu.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(int selectedNumb, DCM_Item mi) {
                done.add("listener " + selectedNumb + " " + mi.title);
                return 0;
            }
        });
        dlg.show();

        LinearLayout items = (LinearLayout) dlg.findViewById(R.id.CDialog_MenuItemsLLO);
        // There are three rows: the subtitle, the separator and the command item; the command row
        // is index 2, which the listener receives as selectedNumb.
        assertEquals(3, items.getChildCount());
        items.getChildAt(2).performClick();

        assertEquals("tel:+74951234567", shadowOf(act).getNextStartedActivity().getDataString());
        // The runnable runs before the listener, and the listener gets the row index and the
        // item's title.
        assertEquals("[runnable, listener 2 Позвонить]", done.toString());
        assertFalse(dlg.isShowing());
    }

    @Test
    public void menuWithoutIconKeepsTheDefaultHeaderIcon() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog_ContextMenu dlg = new Dialog_ContextMenu(act).fillMenu(new DCM_ItemList().setTitle("Салон"));
        dlg.show();
        ImageView header = (ImageView) dlg.findViewById(R.id.CDialog_Header_Image);
        // With no icon set on the list, the header image is still created from the icon_menuitem
        // resource.
        assertEquals(R.drawable.icon_menuitem, shadowOf(header.getDrawable()).getCreatedFromResId());
    }
}
