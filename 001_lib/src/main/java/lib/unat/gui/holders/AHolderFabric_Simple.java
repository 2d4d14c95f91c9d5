/*
 * Abstract factory that builds a new holder of type E for a given context and parent.
 */
package lib.unat.gui.holders;

import android.content.Context;
import android.view.ViewGroup;

import lib.unat.gui.AHolder;

public abstract class AHolderFabric_Simple <E extends AHolder> {
	
	public abstract E getNewHolder(Context _cont, ViewGroup _parent_null);
}
