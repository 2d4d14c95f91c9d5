/*
 * Keeps a global registry that maps widget names to factories creating WHolder instances. The
 * dialog asks getNewObject for each section's guitype. Until initWithDefaults or register has
 * filled the map, every lookup returns null and the dialog shows its fallback label instead. The
 * map is static and shared by all callers.
 */
package lib.unat.autogui;

import android.content.Context;

import java.util.HashMap;

public class WHolderFabric {
    protected static HashMap<String, IWHolderConcreteFabric> classFabrics = new HashMap<String, IWHolderConcreteFabric>();

    static public int getRegisteredWHoldersCount(){
        return classFabrics.size();
    }



    static public void initWithDefaults(){

        register( WHolder_String_LineLabel.getFabric()         );
        register( WHolder_String_LineEdit.getFabric()          );
        register( WHolder_String_TextLabel.getFabric()         );

        register( WHolder_String_TextEdit.getFabric()          );
        register( WHolder_Boolean_CheckBox.getFabric()         );

        register( WHolder_Int_ProgressBarEdit.getFabric()      );

        register( WHolder_Long_DateTime_Edit.getFabric()       );
        register( WHolder_Int_LineEdit.getFabric()             );
        register( WHolder_Int_LineLabel.getFabric()            );

        register( WHolder_String_EnumEdit.getFabric()          );

        register( WHolder_Long_SORMObjectFieldEdit.getFabric());

    }



    static public void register( IWHolderConcreteFabric _fabr ){
        // A factory whose widget name is already registered replaces the earlier one.
        classFabrics.put( _fabr.getWidgetName(), _fabr );
    }




    static public void unRegister( String _name ){
        classFabrics.remove( _name );
    }


    static public void unRegister( IWHolderConcreteFabric _fabr ){
        classFabrics.remove( _fabr.getWidgetName() );
    }




    /**
     * Creates a fresh widget on each call, and returns null for a name that has no factory.
     */
    static public WHolder getNewObject(String _name, Context _cont ){

        WHolder cRet = null;
        IWHolderConcreteFabric cFab = classFabrics.get( _name );

        if( cFab != null ){
            cRet = cFab.getObject( _cont );
        }

        return cRet;
    }


}
