/*
 * Static, process-wide registry of structure descriptions keyed by table name, and of object
 * stores keyed by store name. The local database store hashes the registered structures to choose
 * its SQLite version, and setLocalDBStore also records it under "localdb".
 */
package lib.unat.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SORM_Regitry {

    /**
     * Keyed by SORM_RegRecord.getName(), the table name.
     */
    static HashMap<String,SORM_RegRecord> registeredStructures = new HashMap <String,SORM_RegRecord> ();
    static HashMap<String,ASORM_ObjectStore> registeredObjectStores = new HashMap<String,ASORM_ObjectStore>();

    public static final String DEFAULT_STORENAME = "default";
    public static final String LOCALDB_STORENAME = "localdb";

    public static int getRegisteredStructuresCount(){
        return registeredStructures.size();
    }
    /**
     * Returns 1 when added; for a name that is already present it returns -1 and keeps the first
     * record.
     */
    public static int registerStructure(SORM_RegRecord _structure){
        int ret = -1;
        if(!registeredStructures.containsKey(_structure.getName())){
            registeredStructures.put(_structure.getName(), _structure);
            ret = 1;
        }
        return ret;
    }
    public static SORM_RegRecord getRegisteredStructure(String _structureName){
        if (registeredStructures.containsKey(_structureName)){
            return registeredStructures.get(_structureName);
        }
        return null;
    }

    /**
     * Joins the creation SQL of all structures in name order. The store passes the hash of that text,
     * kept at 1 or more, as the database version.
     */
    public static int regStructuresHashCode(){
            // Sorting the names makes the joined text, and so the version, independent of HashMap
            // order.
            ArrayList<String> cTables = new ArrayList<String>(registeredStructures.keySet());
            Collections.sort(cTables);
            StringBuilder totalStr = new StringBuilder();
            for (String sTableName : cTables) {
                SORM_RegRecord sDescr = registeredStructures.get(sTableName);
                totalStr.append(""+sDescr.getCreationTableSQL());
            }//for(String sTableName:cTables)
        // The mask clears the sign bit, so a hash of -5 becomes 2147483643; max then lifts a
        // result of 0 to 1.
        return Math.max(1, totalStr.toString().hashCode() & 0x7fffffff);
    }//regStructuresHashCode(...)

    //============== ХРАНИЛИЩА ===================
    public static int getRegisteredStoresCount(){
        return registeredObjectStores.size();
    }
    /**
     * Same rule as structures: the first store under a name is kept, and a duplicate returns -1.
     */
    public static int registerStore(String name, ASORM_ObjectStore _objStore){
        int ret = -1;
        if(!registeredObjectStores.containsKey(name)){
            registeredObjectStores.put(name, _objStore);
            ret = 1;
        }
        return ret;
    }//registerStore(String name, ASORM_ObjectStore _objStore)
    public static ASORM_ObjectStore getObjectStore(String _storeName){
        ASORM_ObjectStore ret = null;
        if(registeredObjectStores.containsKey(_storeName)){
            ret = registeredObjectStores.get(_storeName);
        }//if(registeredObjectStores.containsKey(_storeName))
        return ret;
    }//getObjectStore(String _storeName)
//==============  ЛОКАЛЬНОЕ ХРАНИЛИЩЕ ===================
    private static SORM_ObjectStore_LocalDB localDB_ObjStore;

    public static SORM_ObjectStore_LocalDB getLocalDBStore(){return localDB_ObjStore;}
    /**
     * The field always takes the new store, but the "localdb" entry in the map keeps whichever
     * store was registered first.
     */
    public static SORM_ObjectStore_LocalDB setLocalDBStore(SORM_ObjectStore_LocalDB _localTaskStore){
        registerStore(LOCALDB_STORENAME, _localTaskStore);
        localDB_ObjStore = _localTaskStore;
        return _localTaskStore;
    }//setLocalDBStore
}//public class SORM_Regitry {
