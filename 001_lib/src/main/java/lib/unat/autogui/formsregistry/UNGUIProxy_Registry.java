/*
 * Keeps one static map, shared across the process, from full form name to proxy factory. register
 * keys each factory by its getFullFormName, so a second factory with the same name replaces the
 * first. getNewViewProxy looks the name up and returns null when no factory is present.
 */
package lib.unat.autogui.formsregistry;

import java.util.HashMap;

public class UNGUIProxy_Registry 
{
	
	static protected HashMap<String, AUNGUI_ViewProxy_Fabric> classFabrics = new HashMap<String, AUNGUI_ViewProxy_Fabric>();
	
	public static final String AUTOGUI_ViewForm = "AUTOGUI_ViewForm";
	public static final String AUTOGUI_EditForm = "AUTOGUI_EditForm";
	public static final String HOLDER_ListElement = "HOLDER_ListElement";
	
	public static int  getRegisteredWHoldersCount()
	{
		return classFabrics.size();
	}
	
	public static void register(AUNGUI_ViewProxy_Fabric _fabr)	
	{
		classFabrics.put(_fabr.getFullFormName(), _fabr);
	}

	public static void  unRegister(String _name)	
	{
		classFabrics.remove(_name);
	}
	
	public static void  unRegister(AUNGUI_ViewProxy_Fabric _fabr)	
	{
		classFabrics.remove(_fabr.getFullFormName());
	}
	
	public static IUNGUI_ViewProxy getNewViewProxy(String _ClassVame_ViewFormType, Object _baseObject)
	{
		AUNGUI_ViewProxy_Fabric cFab = classFabrics.get(_ClassVame_ViewFormType);
		return cFab!=null ? cFab.getNewObject(_baseObject) : null;
	}
	
}
