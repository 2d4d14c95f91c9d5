/*
 * Tests the SQLite-backed local store: the shared object contract, reopening the same database
 * after the process-wide store is dropped, opening after a structure gains a column SQLite cannot
 * add with ALTER TABLE, and a round trip through a JSON file. The local store is held statically
 * in SORM_ObjectStore_LocalDB and in SORM_Regitry, so forgetLocalStore clears both by reflection
 * before each test and whenever a test acts out a restart. openLocalStore registers Sample_Message
 * before opening, because the store opens against whatever structures are registered at that
 * moment.
 */
package lib.unat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.unat.samples.Sample_Message;

@RunWith(RobolectricTestRunner.class)
public class SORM_ObjectStore_LocalDBTest {

    /** Drops the process-wide local store, as a new start of the app would. */
    public static void forgetLocalStore() throws Exception {
        // Loops over a list of static field names to clear; only thisObj is in it.
        for (String cName : new String[]{"thisObj"}) {
            Field cField = SORM_ObjectStore_LocalDB.class.getDeclaredField(cName);
            cField.setAccessible(true);
            cField.set(null, null);
        }
        Field cField = SORM_Regitry.class.getDeclaredField("localDB_ObjStore");
        cField.setAccessible(true);
        cField.set(null, null);
        // Also empties the registered stores, so the next open starts with none.
        SORM_Regitry.registeredObjectStores.clear();
    }

    /** What a caller does at start: register the structures, then open the local store. */
    static SORM_ObjectStore_LocalDB openLocalStore() {
        SORM_Regitry.registerStructure(Sample_Message.dbStructMetadata);
        SORM_ObjectStore_LocalDB store = SORM_Regitry.setLocalDBStore(SORM_ObjectStore_LocalDB.getObj(RuntimeEnvironment.getApplication()));
        // init returns 0 on success.
        assertEquals(0, store.init(null));
        return store;
    }

    @Before
    public void setUp() throws Exception {
        forgetLocalStore();
    }

    @Test
    public void keepsSavedObjectsInSqlite() {
        SORM_ObjectStore_InMemoryObjectsTest.checkStoreKeepsObjects(openLocalStore());
    }

    @Test
    public void reopensTheSameDatabaseOnNextStart() throws Exception {
        // The structure hash is computed twice to check that it is the same for the same
        // registered structures, and that it is at least 1.
        int cVersion = SORM_Regitry.regStructuresHashCode();
        assertTrue(cVersion >= 1);
        assertEquals(cVersion, SORM_Regitry.regStructuresHashCode());

        Sample_Message msg = new Sample_Message(openLocalStore(), "сохранено");
        msg.save();
        // Acts out a restart; the second open must find the row saved before it.
        forgetLocalStore();
        SORM_ObjectStore_LocalDB store = openLocalStore();
        assertEquals(SORM_ObjectStore_LocalDB.STORE_CONDITION_OK, store.getConditionCode());
        assertEquals("сохранено", store.getObject_ById("" + msg.getId(), Sample_Message.dbStructMetadata).getName());
    }

    /** A table "notes" of Sample_Message rows, with one more column "extra" when its type is given. */
    static SORM_RegRecord<Sample_Message> notes(final String _extraColumnType) {
        return new SORM_RegRecord<Sample_Message>() {
            { className = "notes"; }

            @Override
            public HashMap<String, String> getFields_inner(HashMap<String, String> cret) {
                // With a type given, the table gets an extra column of that type; with null, it
                // keeps only the base columns.
                if (_extraColumnType != null) cret.put("extra", _extraColumnType);
                return cret;
            }

            @Override
            public ContentValues fillValuesFromObject_inner(ContentValues values, Sample_Message _obj) {
                return values;
            }

            @Override
            public Sample_Message fillObjectFromCursor_inner(Sample_Message _obj, Cursor cursor) {
                return _obj;
            }

            @Override
            public Sample_Message getNewObject(ISORM_ObjectStore _objStore) {
                return new Sample_Message(_objStore, "");
            }
        };
    }

    @Test
    public void opensWhenANewColumnIsOneThatSqliteCannotAdd() throws Exception {
        try {
            SORM_Regitry.registerStructure(notes(null));
            openLocalStore();
            forgetLocalStore();
            // The first notes record is removed before the record with a unique extra column is
            // registered; the finally block removes notes again so later tests never see it.
            SORM_Regitry.registeredStructures.remove("notes");
            SORM_Regitry.registerStructure(notes("TEXT UNIQUE"));
            SORM_ObjectStore_LocalDB store = openLocalStore();
            // The store must still report OK after opening a table that now needs a column
            // declared TEXT UNIQUE.
            assertEquals(SORM_ObjectStore_LocalDB.STORE_CONDITION_OK, store.getConditionCode());
        } finally {
            SORM_Regitry.registeredStructures.remove("notes");
        }
    }

    @Test
    public void savesObjectsToJsonFileAndLoadsThemBack() {
        SORM_ObjectStore_LocalDB store = openLocalStore();
        Sample_Message msg = new Sample_Message(store, "в файл");
        msg.topic_id = 12;
        msg.message = "текст";
        msg.save();
        String cFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "messages.json").getPath();
        // saveJsonArrayFile returns 0 on success; the array holds one object converted to JSON.
        assertEquals(0, SORM_JSONTools.saveJsonArrayFile(cFile, new JSONArray().put(SORM_JSONTools.ASORM_Object2JSON(msg))));

        JSONArray loaded = SORM_JSONTools.loadJsonArrayFile(cFile);
        // Rebuilds the object for the given store and structure from the first array entry; its
        // id, name and fields must match what was saved.
        Sample_Message back = (Sample_Message) SORM_JSONTools.JSON2ASORM_Object(store, Sample_Message.dbStructMetadata, loaded.optJSONObject(0));
        assertEquals(msg.getId(), back.getId());
        assertEquals("в файл", back.getName());
        assertEquals("текст", back.message);
        assertEquals(12, back.topic_id);
    }
}
