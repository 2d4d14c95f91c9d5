/*
 * Declares an empty class in the settings package with no fields or methods.
 */
package lib.unat.settings;

public class TODO__Activity_for_edit_one_settingSet {}
