/*
 * Describes one context-menu entry: its kind (option, subtitle or separator), title, icon and
 * attached data, plus what runs when it is picked, which may be a ManipulatorBot command, a
 * Runnable, or both. Setters return this for chaining, and several also change the type, so the
 * order of calls decides the final kind.
 */
package lib.unat.gui;

import android.content.Context;

import lib.unat.pluginbase.ManipulatorBot;

/**
 *
 * Шаблон объекта - пункт контекстного меню.
 */
public class DCM_Item  {

    /**
     * Dialog_ContextMenu compares type against these strings with equals; it draws nothing for any
     * other value.
     */
    public static final String MENUITEMTYPE_SEPARATOR = "Separator";
    public static final String MENUITEMTYPE_SUBTITLE = "Substring";
    public static final String MENUITEMTYPE_JUSTOPTION = "simpleOption";

    public String mbcomm;
    public Object[] mbcomm_argArray;
    public String title = "";
    /**
     * 0 means no icon; the dialog shows an image only for ids above 0.
     */
    public int iconResId = 0;
    public Object customData = null;
    public String type = MENUITEMTYPE_JUSTOPTION;
    public Runnable runnableObj = null;

    public DCM_Item setTitle(String _title) {
        title = _title;
        type = MENUITEMTYPE_JUSTOPTION;
        return this;
    }
    public DCM_Item setIcon(int _iconResId) {
        iconResId = _iconResId;
        return this;
    }
    public DCM_Item setCustomData(Object _customData) {
        customData = _customData;
        type = MENUITEMTYPE_JUSTOPTION;
        return this;
    }
    /**
     * Clears command, data and title. A later setTitle, setCustomData or setMbCommand turns the
     * item back into an option: setType_separator().setTitle("A") ends as option "A".
     */
    public DCM_Item setType_separator() {
        type = MENUITEMTYPE_SEPARATOR;
        mbcomm = "";
        customData = null;
        title = "";
        return this;
    }
    /**
     * Keeps the title, which the dialog draws as the subtitle text.
     */
    public DCM_Item setType_subtitle() {
        type = MENUITEMTYPE_SUBTITLE;
        mbcomm = "";
        customData = null;
        return this;
    }
    public DCM_Item setMbCommand(String _commandString) {
        mbcomm = _commandString;
        type = MENUITEMTYPE_JUSTOPTION;
        return this;
    }
    public DCM_Item setMbCommandArguments(Object[] _argArray) {
        mbcomm_argArray = _argArray;
        return this;
     }

    public DCM_Item setRunnableObj(Runnable _tubObj) {
        runnableObj = _tubObj;
        return this;
    }

    /**
     * Метод даействий при клике. В НЕМ надо обрабатывать команду или RUNNABLE в любом случае.
     * @param _cont - требуется при обработке команды. Если этого не нужно, то не учитывается. Может быть задан NULL.
     * @return при необходимости некий код ошибки. В зависимости от реализации.
     */
    public int doOnClickOperation(Context _cont) {
        // The command runs first, then the Runnable. A null or empty command is skipped, and a
        // null or zero-length argument array selects plain processCommand. Context is passed on as
        // given, and 0 is returned in every case.
        if ( ( mbcomm != null ) && (!mbcomm.isEmpty() )  ) {
            if ( (mbcomm_argArray != null) && (mbcomm_argArray.length > 0)  ) {
                ManipulatorBot.processCommand_fromTemplate(mbcomm, _cont, mbcomm_argArray, null);
            } else {
                ManipulatorBot.processCommand(mbcomm, _cont);
            }
        }
        if (runnableObj != null) {
            runnableObj.run();
        }
        return 0;
    }

}
