/*
 * Skeleton command registered as "template" with the argument string "var1, var2, var3"; run
 * ignores its inputs and returns null.
 */
package lib.unat.pluginbase.stdcommands;

import android.content.Context;

import java.util.HashMap;
import java.util.Observer;

import lib.unat.pluginbase.ManipulatorBotCommand;

public class __MBComm_template__ extends ManipulatorBotCommand {

    public __MBComm_template__() {
        super("template",
                "",
                "var1, var2, var3");
    }

    @Override
    public Object run( Context _cont, HashMap<String, Object> _args, Observer _obs) {
      return null;
    }
}
