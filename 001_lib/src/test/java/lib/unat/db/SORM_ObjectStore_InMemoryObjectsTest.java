package lib.unat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.unat.samples.Sample_Message;

@RunWith(RobolectricTestRunner.class)
public class SORM_ObjectStore_InMemoryObjectsTest {

    @Test
    public void storesCopyOfRegisteredObjectAndGivesItBack() {
        SORM_Regitry.registerStructure(Sample_Message.dbStructMetadata);
        SORM_ObjectStore_InMemoryObjects store = new SORM_ObjectStore_InMemoryObjects(RuntimeEnvironment.getApplication());
        store.init(null);
        Sample_Message msg = new Sample_Message(store, "first");
        msg.topic_id = 7;
        msg.message = "hello";
        long id = store.insertObject(msg);

        ASORM_Object back = store.getObject_ById(msg.getGlobeId(), Sample_Message.dbStructMetadata);
        assertNotSame(msg, back);
        assertEquals(id, back.getId());
        assertEquals("hello", ((Sample_Message) back).message);
        assertEquals(7, ((Sample_Message) back).topic_id);
        assertEquals("first", back.getName());
    }
}
