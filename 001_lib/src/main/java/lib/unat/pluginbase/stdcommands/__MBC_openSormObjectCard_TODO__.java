/*
 * Registers a command named "editWithAutoUI" that takes "object"; its run ignores its inputs and
 * always returns null.
 */
package lib.unat.pluginbase.stdcommands;

import android.content.Context;

import java.util.HashMap;
import java.util.Observer;

import lib.unat.pluginbase.ManipulatorBotCommand;

public class __MBC_openSormObjectCard_TODO__ extends ManipulatorBotCommand {

    public __MBC_openSormObjectCard_TODO__() {
        super("editWithAutoUI",
                "",
               "object");
    }

    @Override
    public Object run( Context _cont, HashMap<String, Object> _args, Observer _obs) {
           return null;
    }
}
