/*
 * Converts stored objects to and from JSON, and reads and writes JSON arrays as text files. An
 * object becomes JSON through the field values its structure fills in. JSON comes back as a
 * one-row matrix cursor, which the registered structure uses to fill a fresh object, so both
 * directions reuse the structure's own field mapping. File errors are printed and swallowed:
 * loading then returns null, and saving still returns 0.
 */
package lib.unat.db;

import android.content.ContentValues;
import android.database.MatrixCursor;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SORM_JSONTools {

    public static JSONObject ASORM_Object2JSON ( ASORM_Object _obj )
    {
        JSONObject retObj = new JSONObject() ;
        ContentValues cd = new ContentValues();
        cd = _obj.getDbStructMetadata().fillValuesFromObject(cd, _obj);
        for ( String sKey : cd.keySet())
        {
            try {
                // Each entry is copied under the same key. If a put fails with JSONException, the
                // error is printed, that key is skipped and the remaining keys are still copied.
                retObj.put( sKey, cd.get(sKey) );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return retObj;
    }

    public static ASORM_Object JSON2ASORM_Object ( ISORM_ObjectStore _objStore, SORM_RegRecord _sormRegREc, JSONObject _obj )
    {
        // inner JSON object to 1 instance cursor conversion
        Set<String> keys_fields = _sormRegREc.getFields().keySet();
        String[] fields = keys_fields.toArray( new String[keys_fields.size()] );
        MatrixCursor cCur = new MatrixCursor( fields,1 );
        Object[] newRow = new Object[keys_fields.size()];
        for ( int i=0; i < fields.length; i++)
        {
            // opt gives null for a field the JSON lacks, so that column holds null in the row.
            newRow[i] = _obj.opt( fields[i] );
        }
        cCur.addRow(newRow);
        // The cursor now stands on the only row instead of before it.
        cCur.moveToLast();

        ASORM_Object retObj = null;
        try {
            retObj = _sormRegREc.getNewObject(_objStore);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        retObj = _sormRegREc.fillObjectFromCursor(retObj, cCur);
        return retObj;
    }

    public static JSONArray loadJsonArrayFile(String _file)
    {
        JSONArray retArr = null;
        StringBuilder totalStr = new StringBuilder();
        String cStr;
        BufferedReader buf = null;
        try {
            buf = new BufferedReader(new FileReader(_file));
            while ( (cStr = buf.readLine()) != null ) totalStr.append(cStr);
            // Any read or parse failure leaves retArr null, and null is returned.
            retArr = new JSONArray( totalStr.toString() );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if ( buf != null )  try {
                buf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return retArr;
    }

    public static int saveJsonArrayFile(String _file, JSONArray _arrObj )
    {
        String fileContent = _arrObj.toString();
        try {
            // With append set to false, the file is overwritten.
            FileOutputStream fos = new FileOutputStream( _file, false );
            try {
                FileWriter fWriter = new FileWriter(fos.getFD());
                fWriter.write( fileContent );
                fWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                fos.getFD().sync();
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is 0 on every path, including after a failure.
        return 0;
    }

}
