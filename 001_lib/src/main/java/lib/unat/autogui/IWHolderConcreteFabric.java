/*
 * Factory contract: getWidgetName gives the registry key, and getObject builds a new widget.
 */
package lib.unat.autogui;

import android.content.Context;


public interface IWHolderConcreteFabric
{
    public WHolder             getObject( Context _cont );
    public String              getWidgetName();
}
