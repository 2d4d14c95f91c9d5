/*
 * Builds view proxies around a base object for one named form.
 */
package lib.unat.autogui.formsregistry;

public abstract class AUNGUI_ViewProxy_Fabric
{
  public abstract IUNGUI_ViewProxy getNewObject(Object baseObject);
  public abstract String  getFullFormName();
}
