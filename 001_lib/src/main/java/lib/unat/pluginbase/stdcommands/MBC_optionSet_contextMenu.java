/*
 * Shows a context menu for one option set with two entries, edit and delete. Each entry is
 * followed by a separator and carries a ManipulatorBot command text built from optionPath and
 * optionSetId. run returns null right after show, and _obs is notified with null data on any item
 * click.
 */
package lib.unat.pluginbase.stdcommands;

import android.content.Context;

import java.util.HashMap;
import java.util.Observer;

import lib.unat.R;
import lib.unat.gui.DCM_Item;
import lib.unat.gui.DCM_ItemList;
import lib.unat.gui.Dialog_ContextMenu;
import lib.unat.pluginbase.ManipulatorBotCommand;

/**
 *
 * создаёт и показывает контекстное меню, соответсвущее указанному набору опций _optionSetId в указанном каталоге _optionPath.
 * 
 * */

public class MBC_optionSet_contextMenu extends ManipulatorBotCommand {
    public MBC_optionSet_contextMenu() {
        super("optionSet_contextMenu", "", "optionPath, optionSetId");
    }

    @Override
    public Object run(Context _cont, HashMap<String, Object> _args, final Observer _obs){
        // Both values are read as Strings, as text templates supply them; a null value ends up as
        // "null" inside the command text.
        String optionSetId = (String) _args.get("optionSetId");
        String optionPath = (String) _args.get("optionPath");


        Dialog_ContextMenu.OnMenuItemClickListener mnuItmClckListener = new Dialog_ContextMenu.OnMenuItemClickListener() {
            // The listener shown here only notifies _obs; it does not run the item's command
            // itself.
            @Override public int onMenuItemClick(int _position, DCM_Item _clickedMenuItem){
                if (_obs != null) _obs.update(null, null);
                return 0;
            }
        };

        Dialog_ContextMenu menuDial = new Dialog_ContextMenu(_cont);
        menuDial.setOnMenuItemClickListener(mnuItmClckListener);

        DCM_ItemList menu = new DCM_ItemList();
        // Values are pasted in unescaped, so a comma inside optionPath would shift the parsed
        // arguments of optionSet_edit.
        menu.items.add( new DCM_Item().setTitle("Редактировать набор опций").setCustomData("p03").setMbCommand("optionSet_edit(" + optionPath + "," + optionSetId + ")"));
        menu.items.add( new DCM_Item() .setType_separator() );

        menu.items.add( new DCM_Item().setTitle("Удалить/очистить выбранный набор опций").setCustomData("p03").setMbCommand("optionSet_delete(" + optionSetId + ")"));
        menu.items.add( new DCM_Item() .setType_separator() );

        menu.setTitle("Действия с этим \n набором опций");
        menu.setIcon(R.drawable.icon_menuitem);

        menuDial.fillMenu(menu);
        menuDial.show();
        return null;
    }
}
