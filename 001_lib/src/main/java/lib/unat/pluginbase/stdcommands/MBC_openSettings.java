/*
 * Starts the Act_Settings activity from the given Context; the arguments are ignored and _obs is
 * never called, and the one-space signature parses to a single argument keyed by "".
 */
package lib.unat.pluginbase.stdcommands;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Observer;

import lib.unat.pluginbase.ManipulatorBotCommand;
import lib.unat.settings.Act_Settings;

public class MBC_openSettings extends ManipulatorBotCommand {
    public MBC_openSettings() {
        super("openSettings","", " ");
    }


    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, Observer _obs) {
        Intent intent = new Intent(_cont, Act_Settings.class);
        _cont.startActivity(intent);
        return null;
    }
}
