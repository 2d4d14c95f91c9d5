/*
 * Shows the user's invoices as a list ordered by visit start time, latest first. A popup menu
 * offers a new search or reopening this list. onCreate installs the crash handler, attaches an
 * adapter with an empty list and posts updateInvoiceList to run after setup. That call sends a
 * getObjectList command through ManipulatorBot. The reply reaches afterWsCallAction, which sorts
 * the invoices and swaps them into the adapter on the UI thread.
 */
package com.galmemex.csb.app.act_MyInvoices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galmemex.csb.R;
import com.galmemex.csb.app.act_SearchStart.Act_SearchStart;
import com.galmemex.csb.ws.gen.wsdl2code.Invoice;
import com.galmemex.csb.ws.gen.wsdl2code.RespGetObjectList;
import com.galmemex.csb.ws.gen.wsdl2code.VectorInvoice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Observable;
import java.util.Observer;

import lib.unat.gui.DCM_Item;
import lib.unat.gui.DCM_ItemList;
import lib.unat.gui.Dialog_ContextMenu;
import lib.unat.gui.viewadapters.ListViewAdapter_toHolderedViewObjects;
import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.various.CrashHandler;
import lib.unat.various.LogCore;

public class Act_MyInvoices extends Activity {

    CrashHandler cCrHndl;

    ListViewAdapter_toHolderedViewObjects lvAdapter;

    ListView invListView;

    RelativeLayout tendpipanel;

    /**
     * Alias for use inside anonymous classes, where this means the inner object.
     */
    Act_MyInvoices ths = this;

    /**
     * Negating the comparison sorts in descending order, so of visits at 10:00 and 12:00, the
     * 12:00 one is listed first.
     */
    Comparator<Invoice> cInvoiceVisitTimeComparator = new Comparator<Invoice>() {
        @Override
        public int compare(Invoice lhs, Invoice rhs) {
            return lhs.visitStartTime.compareTo(rhs.visitStartTime) * -1;
        }
    };
    public DCM_ItemList appMenu = new DCM_ItemList();
    HolderFabric_InvoceAsListItem cInvHolderFabric;
    Dialog_ContextMenu menuDial;
    ImageButton cImageButton_adv_options;

    {
        //-----------------------
        //KEHED POPUP MENU
        appMenu.setTitle(" ");

        // The instance initializer runs before the constructor body, so the menu is complete by
        // the time onCreate fills the dialog from it. This item opens Act_SearchStart.
        appMenu.items.add(new DCM_Item()
                        .setTitle("Новый заказ (поиск по услуге)")
                        .setRunnableObj(new Runnable() {
                            @Override
                            public void run() {

                                Intent inte = new Intent(ths, Act_SearchStart.class);
                                ths.startActivity(inte);
                            }
                        }).setIcon(R.drawable.icon_search_on_cloud_icon)
        );
        // Starts another Act_MyInvoices on top of this one, and that new instance fetches the list
        // again.
        appMenu.items.add(new DCM_Item()
                        .setTitle("Мои заказы ")
                        .setRunnableObj(new Runnable() {
                            @Override
                            public void run() {

                                Intent inte = new Intent(ths, Act_MyInvoices.class);
                                ths.startActivity(inte);
                            }
                        }).setIcon(R.drawable.icon_receipt)
        );
        // The separator goes last, after both items.
        appMenu.items.add(new DCM_Item()
                        .setType_separator()
        );


    }
    public Act_MyInvoices() {



        // Built here because onCreate, which runs after construction, passes it to the list
        // adapter.
        cInvHolderFabric = new HolderFabric_InvoceAsListItem();

    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, so it covers the rest of setup.
        cCrHndl = CrashHandler.getObject();
        cCrHndl.setUncaughtExceptionHandler();
        CrashHandler.setContext(ths);
        CrashHandler.init(ths, new R.string());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act__my_invoices);
        invListView = (ListView) findViewById(R.id.invoiceListView);
        // The adapter starts empty; rows appear only after the web service reply.
        lvAdapter = new ListViewAdapter_toHolderedViewObjects<Invoice>(ths, new ArrayList<Invoice>(), cInvHolderFabric);
        invListView.setAdapter(lvAdapter);

        menuDial = new Dialog_ContextMenu(ths);
        // The menu is filled once here and is only shown by the options button.
        menuDial.fillMenu(appMenu);

        //TOOLPIT PANELE ELEMENTS
        //-------------------------------------
        //KBD BUTTON - WILL SHOW HIDEED MENUDIALOG!

        cImageButton_adv_options = (ImageButton) findViewById(R.id.imageButton_toolp_adv_options);
        cImageButton_adv_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDial.show();
            }
        });

        tendpipanel = (RelativeLayout) findViewById(R.id.tendpipanel);
        // Posting defers the fetch until the current UI work, including this onCreate, has
        // finished.
        tendpipanel.post(new Runnable() {
            @Override
            public void run() {
                updateInvoiceList();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        LogCore.setCurrentActivity(ths);
    }

    final Observer afterWsCallAction = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            RespGetObjectList cResp = ((RespGetObjectList) data);
            // A null reply is ignored, and the list keeps its rows.
            if (cResp != null) {
                Runnable cScrllUpdTask = new Runnable() {
                    @Override
                    public void run() {

                        VectorInvoice cInvoiceVect = cResp.items.invoices;
                        // An empty invoice vector leaves the previous rows in place rather than
                        // clearing them.
                        if (cInvoiceVect.size() > 0) {
                            Invoice[] cInvoiceArr = new Invoice[cInvoiceVect.size()];
                            // A presized array lets toArray fill it directly with the right
                            // element type.
                            cInvoiceArr = cInvoiceVect.toArray(cInvoiceArr);

                            Arrays.sort(cInvoiceArr, cInvoiceVisitTimeComparator);

                            lvAdapter.setNewList(Arrays.asList(cInvoiceArr));
                        }

                    }
                };
                // Posting through a view runs the list change on the UI thread, whichever thread
                // calls update.
                tendpipanel.post(cScrllUpdTask);
            }
        }
    };


    protected void updateInvoiceList() {

        String comTemplate = "csbws_getObjectList(%objectType%,%folderId%,%offsetPos%,%numberOfItemsToReturn%)";
        // One value per placeholder, in template order: invoices from folder 0, starting at offset
        // 0, at most 100 of them.
        Object[] templVars = new Object[]{"Invoice", "0", "0", "100"};

        ManipulatorBot.processCommand_fromTemplate(comTemplate
                , ths
                , templVars
                , afterWsCallAction);

    }

}
