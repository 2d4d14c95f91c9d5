/*
 * Tests the in-memory object store. Through the shared checkStoreKeepsObjects, it also checks the
 * contract every ISORM_ObjectStore must meet: save gives a positive id, reads return new copies,
 * parent and owner links can be queried, updates persist and deletes remove rows. Two test
 * structures are declared here: Topic, a list whose children must be messages, and ReadMark, whose
 * table name begins with "messages", so queries can be checked to match the whole structure name.
 * Each test registers the structures it uses before it creates and initialises a store.
 */
package lib.unat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.unat.samples.Sample_Message;

@RunWith(RobolectricTestRunner.class)
public class SORM_ObjectStore_InMemoryObjectsTest {

    /** A caller's list structure: a topic that holds messages. */
    public static class Topic extends ASORM_List {
        /**
         * Adds no columns; Topic keeps only the fields the base list stores.
         */
        public static SORM_RegRecord dbStructMetadata = new SORM_RegRecord<Topic>() {
            { className = "topics"; }
            public HashMap<String, String> getFields_inner(HashMap<String, String> _cret) { return _cret; }
            public ContentValues fillValuesFromObject_inner(ContentValues _values, Topic _obj) { return _values; }
            public Topic fillObjectFromCursor_inner(Topic _obj, Cursor _cursor) { return _obj; }
            public Topic getNewObject(ISORM_ObjectStore _objStore) { return new Topic(_objStore, ""); }
        };
        /**
         * The child type is set in the constructor, so every Topic accepts only messages elements.
         */
        public Topic(ISORM_ObjectStore _objStore, String _name) { super(_objStore, _name); setChildType("messages"); }
        @Override public SORM_RegRecord getDbStructMetadata() { return dbStructMetadata; }
    }

    /** A structure whose name begins with that of Sample_Message ("messages"). */
    public static class ReadMark extends ASORM_Object {
        /**
         * A query that matched table names by prefix would also count these rows; the last test
         * checks that only the two message rows come back.
         */
        public static SORM_RegRecord dbStructMetadata = new SORM_RegRecord<ReadMark>() {
            { className = "messages_read"; }
            public HashMap<String, String> getFields_inner(HashMap<String, String> _cret) { return _cret; }
            public ContentValues fillValuesFromObject_inner(ContentValues _values, ReadMark _obj) { return _values; }
            public ReadMark fillObjectFromCursor_inner(ReadMark _obj, Cursor _cursor) { return _obj; }
            public ReadMark getNewObject(ISORM_ObjectStore _objStore) { return new ReadMark(_objStore, ""); }
        };
        public ReadMark(ISORM_ObjectStore _objStore, String _name) { super(_objStore, _name); }
        @Override public SORM_RegRecord getDbStructMetadata() { return dbStructMetadata; }
    }

    /** Save, read, list by parent and owner, update and delete, as a caller does it through the objects. */
    static void checkStoreKeepsObjects(ISORM_ObjectStore _store) {
        Sample_Message topic = new Sample_Message(_store, "тема");
        topic.save();
        Sample_Message reply = new Sample_Message(_store, "ответ");
        reply.setParentId(topic.getId());
        reply.setOwner(topic);
        reply.message = "привет";
        reply.save();
        assertTrue(reply.getId() > 0);

        Sample_Message back = (Sample_Message) _store.getObject_ById("" + reply.getId(), Sample_Message.dbStructMetadata);
        // The store returns a new instance, so the later edit and the delete go through back, not
        // reply.
        assertNotSame(reply, back);
        assertEquals("привет", back.message);
        assertEquals("ответ", back.getName());
        // getChildObjects finds rows by parent id, and getOwnedObjects_byType finds them by owner
        // type; both must return the single reply.
        assertEquals(reply.getId(), topic.getChildObjects().get(0).getId());
        assertEquals(1, topic.getChildObjects().size());
        assertEquals(reply.getId(), topic.getOwnedObjects_byType("messages").get(0).getId());

        back.message = "пока";
        back.save();
        assertEquals("пока", ((Sample_Message) _store.getObject_ById("" + reply.getId(), Sample_Message.dbStructMetadata)).message);

        // deleteObject returns the number of rows removed, 1 here.
        assertEquals(1, _store.deleteObject(back));
        assertNull(_store.getObject_ById("" + reply.getId(), Sample_Message.dbStructMetadata));
        assertTrue(topic.getChildObjects().isEmpty());
    }

    @Test
    public void keepsSavedObjectsInMemory() {
        SORM_Regitry.registerStructure(Sample_Message.dbStructMetadata);
        SORM_ObjectStore_InMemoryObjects store = new SORM_ObjectStore_InMemoryObjects(RuntimeEnvironment.getApplication());
        store.init(null);
        checkStoreKeepsObjects(store);
    }

    @Test
    public void storedCopiesListTheirChildrenFromTheirOwnStoreWhenAnotherStoreExists() {
        SORM_Regitry.registerStructure(Sample_Message.dbStructMetadata);
        SORM_ObjectStore_InMemoryObjects store = new SORM_ObjectStore_InMemoryObjects(RuntimeEnvironment.getApplication());
        store.init(null);
        // A second store is created and initialised but never used; reading the chain of children
        // must still go to the first store, which holds the rows.
        new SORM_ObjectStore_InMemoryObjects(RuntimeEnvironment.getApplication()).init(null);
        Sample_Message topic = new Sample_Message(store, "тема");
        topic.save();
        Sample_Message reply = new Sample_Message(store, "ответ");
        reply.setParentId(topic.getId());
        reply.save();
        Sample_Message answer = new Sample_Message(store, "ответ на ответ");
        answer.setParentId(reply.getId());
        answer.save();
        // Two levels down: the topic's first child is the reply, and the reply's first child is
        // the answer.
        assertEquals("ответ на ответ", topic.getChildObjects().get(0).getChildObjects().get(0).getName());
    }

    @Test
    public void listTakesOnlyItsChildTypeAndPagesByRowCount() {
        SORM_Regitry.registerStructure(Sample_Message.dbStructMetadata);
        SORM_Regitry.registerStructure(Topic.dbStructMetadata);
        SORM_ObjectStore_InMemoryObjects store = new SORM_ObjectStore_InMemoryObjects(RuntimeEnvironment.getApplication());
        store.init(null);
        Topic topic = new Topic(store, "тема");
        // A list that has not been saved has no id yet, so assigning to it returns -1.
        assertEquals(-1, topic.assignElementToList(new Sample_Message(store, "до сохранения")));
        topic.save();
        Sample_Message first = new Sample_Message(store, "1");
        for (Sample_Message cMsg : new Sample_Message[]{first, new Sample_Message(store, "2"), new Sample_Message(store, "3")}) {
            // 0 means the element was added to the list.
            assertEquals(0, topic.assignElementToList(cMsg));
        }
        // -2 is returned for an element that is not the list's child type.
        assertEquals(-2, topic.assignElementToList(new Topic(store, "чужой тип")));

        assertEquals(3, topic.getObjectsInList(-1, -1).size());
        // The paging arguments are start row and row count: (0, 2) gives rows 0 and 1, (2, 2)
        // gives only the third row because only three exist, and (3, 2) starts past the end and
        // gives none.
        assertEquals(2, topic.getObjectsInList(0, 2).size());
        assertEquals("3", topic.getObjectsInList(2, 2).get(0).getName());
        assertEquals(1, topic.getObjectsInList(2, 2).size());
        assertTrue(topic.getObjectsInList(3, 2).isEmpty());

        Topic other = new Topic(store, "другая");
        other.save();
        // -3 is returned when the element is not in this list; releasing it from its own list
        // returns 0 and only unlinks it, so the object stays stored.
        assertEquals(-3, other.releaseElementFromList(first));
        assertEquals(0, topic.releaseElementFromList(first));
        assertEquals(2, topic.getObjectsInList(-1, -1).size());
        assertEquals("1", store.getObject_ById("" + first.getId(), Sample_Message.dbStructMetadata).getName());
    }

    @Test
    public void queriesTakeOnlyTheirStructureAndTheQueryCursorStartsBeforeItsFirstRow() {
        SORM_Regitry.registerStructure(Sample_Message.dbStructMetadata);
        SORM_Regitry.registerStructure(ReadMark.dbStructMetadata);
        SORM_ObjectStore_InMemoryObjects store = new SORM_ObjectStore_InMemoryObjects(RuntimeEnvironment.getApplication());
        store.init(null);
        Topic topic = new Topic(store, "тема");
        topic.save();
        for (ASORM_Object cObj : new ASORM_Object[]{new Sample_Message(store, "1"), new Sample_Message(store, "2"), new ReadMark(store, "3")}) {
            cObj.setParentId(topic.getId());
            cObj.setOwner(topic);
            // All three objects share the parent, the owner and the UUID, so each query below must
            // filter by structure to return 2 rather than 3.
            cObj.setUUID("u1");
            cObj.save();
        }
        // The cursor starts before its first row, so the first moveToNext already moves onto row 0
        // and the loop counts every row.
        Cursor cCur = store.rawQuery("select * from messages", null);
        int cRows = 0;
        while (cCur.moveToNext()) cRows++;
        assertEquals(2, cRows);
        assertEquals(2, store.getObjects_byParentId(Sample_Message.dbStructMetadata, topic.getId(), -1, -1).size());
        assertEquals(2, store.getObjects_byOwnerId(Sample_Message.dbStructMetadata, "topics", topic.getId(), -1, -1).size());
        assertEquals(2, store.getObjects_byUUID(Sample_Message.dbStructMetadata, "u1", -1, -1).size());
    }
}
