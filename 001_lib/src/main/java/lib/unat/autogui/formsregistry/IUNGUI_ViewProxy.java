/*
 * Empty type for the proxies that factories build and the registry returns.
 */
package lib.unat.autogui.formsregistry;

public interface IUNGUI_ViewProxy
{
}
