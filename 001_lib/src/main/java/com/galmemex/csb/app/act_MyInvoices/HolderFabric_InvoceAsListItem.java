/*
 * Creates a Holder_Invoice_asListItem with the given context and parent whenever getNewHolder is
 * called. Act_MyInvoices passes this factory to the list adapter that shows its invoices.
 */
package com.galmemex.csb.app.act_MyInvoices;

import android.content.Context;
import android.view.ViewGroup;

import lib.unat.gui.AHolder;
import lib.unat.gui.holders.AHolderFabric_Simple;

public class HolderFabric_InvoceAsListItem extends AHolderFabric_Simple {
    @Override
    public AHolder getNewHolder(Context _cont, ViewGroup _parent_null) {
        return new Holder_Invoice_asListItem(_cont, _parent_null);
    }
}
