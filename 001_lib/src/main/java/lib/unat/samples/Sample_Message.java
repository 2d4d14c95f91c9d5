/*
 * Registers a message type with the ASORM store layer through one shared static SORM_RegRecord
 * under the name "messages". The record declares four columns and their SQL types, copies the
 * public fields into ContentValues for writes, and fills them back from a Cursor on reads. Every
 * instance returns that same record from getDbStructMetadata, so the column set belongs to the
 * class rather than to each object.
 */
package lib.unat.samples;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;

import lib.unat.db.ASORM_Object;
import lib.unat.db.ISORM_ObjectStore;
import lib.unat.db.SORM_RegRecord;

public class Sample_Message extends ASORM_Object {

	protected String          childrenClass;
	public long               topic_id = -1;
	public long               time    = 0;
	public String             message = "";
	public String             user    = "";

	public static SORM_RegRecord dbStructMetadata = new SORM_RegRecord<Sample_Message>() {
		{ className = "messages";
		}

		// adaptors for fields
		@Override
		public HashMap<String,String> getFields_inner(HashMap<String,String> cret) { 
			// These keys must match the ones used in the two copy methods below, because the
			// cursor read looks each column up by the same name.
			cret.put("topic_id", "INTEGER");
			cret.put("time", "LONG");
			cret.put("user", "TEXT");
			cret.put("message", "TEXT");
			return cret;
		}

		@Override
		public ContentValues fillValuesFromObject_inner(ContentValues values, Sample_Message _obj) {
			values.put("topic_id", _obj.topic_id);
			values.put("time", _obj.time);
			values.put("user",     _obj.user  );
			values.put("message",  _obj.message );
			return values;
		}
		@Override
		public Sample_Message fillObjectFromCursor_inner( Sample_Message _obj, Cursor cursor ) {
			_obj.topic_id             = cursor.getInt(cursor.getColumnIndex("topic_id"));
			_obj.user                    =  cursor.getString(cursor.getColumnIndex("user")); 
			_obj.time                   = cursor.getLong(cursor.getColumnIndex("time"));
			_obj.message                    =  cursor.getString(cursor.getColumnIndex("message")); 
			return _obj;
		}
		@Override
		public Sample_Message getNewObject( ISORM_ObjectStore _simpleDataObjectStore ) throws Exception {
			// Gives the store a blank object with an empty name, ready to be filled from a cursor
			// row.
			return new Sample_Message(_simpleDataObjectStore, "");
		}
	};

	public Sample_Message(ISORM_ObjectStore _taskController, String _name) {
		super( _taskController,  _name );
	}

	@Override
	public SORM_RegRecord getDbStructMetadata() {
		return dbStructMetadata;
	}


}
