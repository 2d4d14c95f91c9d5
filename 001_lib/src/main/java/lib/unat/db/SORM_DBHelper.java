package lib.unat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Opens the database and, on any version change up or down, compares the registered structures
 * with the existing tables and columns. Only missing tables and missing columns are created. Extra
 * or mismatched ones, and missing columns that SQLite can't add, are just recorded.
 */
public class SORM_DBHelper extends SQLiteOpenHelper {

    public SORM_DBHelper(Context context, String _dbName, int _dbVersion) {
        super(context, _dbName,null, _dbVersion);

        // These system tables are skipped by the comparison, so they are never reported as
        // TOBE_DELETED.
        stdServiceTablesInDB.add("sqlite_sequence" );
        stdServiceTablesInDB.add("android_metadata" );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SORM_RegRecord cMDDescr ;
        for ( Iterator<SORM_RegRecord> cit = SORM_Regitry.registeredStructures.values().iterator(); cit.hasNext(); )
        {
            cMDDescr = cit.next();
            db.execSQL(cMDDescr.getCreationTableSQL());
        }
        Log.i("OWLTT", "created new db");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version numbers are ignored, so a downgrade runs the same check as an upgrade.
        doCheckAndRestruct(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        doCheckAndRestruct(db);
    }

    /**
     * Result of one comparison for one table; the four sets hold column names.
     */
    public class TableChangeDescription {
        String tableName ;
        TABLE_UPDATESTATUS status = TABLE_UPDATESTATUS.UNCKNOWN;
        HashSet<String> fieldsToBeAddedToAsis = new HashSet<String>();
        HashSet<String> fieldsToBeDeleteFromAsis = new HashSet<String>();
        HashSet<String> fieldsToBeRestructAtAsis = new HashSet<String>();
        HashSet<String> fieldsThatAreMatchesWell = new HashSet<String>();
    }

    public enum TABLE_UPDATESTATUS {
        GOOD_CONDITION,
        TOBE_RESTRUCTED,
        TOBE_ADDED,
        TOBE_DELETED,
        UNCKNOWN
    }
    /**
     * Static and never cleared here, so it is shared by all helper instances and keyed by table
     * name.
     */
    static HashMap<String, TableChangeDescription > DBComparationResults = new HashMap<String, TableChangeDescription>();
    ArrayList<String> stdServiceTablesInDB = new ArrayList<String>();
    public void doCheckAndRestruct (SQLiteDatabase db)
    {
        // capturing as is db table names fot comparation with required db tables.
        String getTablesListSQL = "SELECT * FROM sqlite_master WHERE type='table' ORDER BY name;);" ;
        Cursor cAsIsTablesCur = db.rawQuery(getTablesListSQL, null);
        // Every non-system table found starts as UNCKNOWN. Those still UNCKNOWN after the registry
        // pass are the ones no registered structure claims.
        if ( cAsIsTablesCur != null && cAsIsTablesCur.getCount() > 0 )
        {
            for ( cAsIsTablesCur.moveToFirst(); !cAsIsTablesCur.isAfterLast(); cAsIsTablesCur.moveToNext())
            {
                String cTableName = cAsIsTablesCur.getString(cAsIsTablesCur.getColumnIndex("name"));
                if ( ! stdServiceTablesInDB.contains(cTableName))
                {
                    TableChangeDescription cTableDescr = new TableChangeDescription();
                    cTableDescr.tableName = cTableName;
                    DBComparationResults.put(cTableName, cTableDescr);
                }
            }
        }
        if ( cAsIsTablesCur != null )
        {
            cAsIsTablesCur.close();
        }

        SORM_RegRecord cMDDescr ;
        for ( Iterator<SORM_RegRecord> cit = SORM_Regitry.registeredStructures.values().iterator(); cit.hasNext(); )
        {
            cMDDescr = cit.next();
            String cTableName = cMDDescr.getName();
            if ( ! DBComparationResults.containsKey(cMDDescr.getName()) )
            {
                // that case when to-be table not exists in DB, in that case just sets correspondent status for the case that new tabel has to be added
                TableChangeDescription cTableDescr = new TableChangeDescription();
                cTableDescr.tableName = cTableName;
                cTableDescr.status = TABLE_UPDATESTATUS.TOBE_ADDED;
                DBComparationResults.put(cTableName, cTableDescr);
                db.execSQL(cMDDescr.getCreationTableSQL());
            }
            else
            {
                // that case when table structure in DB and required table to-be structure could differ.
                // go through each to-be field in to-be required structure of table, check if exists in as-is table structure,
                // go through each existe field in as-is table structure, check if exists in to-be table structure too,
                // if not then move to delete list, if yes, then check data type's altering possibility.
                TableChangeDescription cTableDescr = DBComparationResults.get(cTableName);
                // The to-add set starts with every to-be column. Each column found in the table is
                // then removed from it, which leaves only the missing ones.
                cTableDescr.fieldsToBeAddedToAsis.addAll( cMDDescr.getFields_sqlTypes().keySet() );
                Set<String> cToAddKeySet = cTableDescr.fieldsToBeAddedToAsis; // to-be columns that not exist in AS-IS columns set
                Set<String> cToDeleteFromAsIs = cTableDescr.fieldsToBeDeleteFromAsis; // AS-IS columns that not exist in to-be columns set, they should be deleted
                Set<String> cToReStructAtAsIs = cTableDescr.fieldsToBeRestructAtAsis; // to-be columns that are in AS-IS table's structure, but their types do not match
                Set<String> cFullMatchAsIsToBe = cTableDescr.fieldsThatAreMatchesWell; // to-be columns that are in AS-IS table's structure as well, and their specification match that those are in listed as-is table

                // The table name is concatenated unquoted, so it must be a plain SQL identifier.
                String sql = "PRAGMA table_info(" + cMDDescr.getName() + ");";
                Cursor cAsIsDescrCur = db.rawQuery(sql, null);
                if ( cAsIsDescrCur != null && cAsIsDescrCur.getCount() > 0 ) {
                    for( cAsIsDescrCur.moveToFirst(); !cAsIsDescrCur.isAfterLast(); cAsIsDescrCur.moveToNext())
                    {
                        String cColName = cAsIsDescrCur.getString(cAsIsDescrCur.getColumnIndex("name"));
                        String cColType = cAsIsDescrCur.getString(cAsIsDescrCur.getColumnIndex("type"));
                        if ( ! cToAddKeySet.contains(cColName) )
                        {
                            cToDeleteFromAsIs.add(cColName);
                        } else
                        {
                            cToAddKeySet.remove(cColName);
                            // Checks whether the trimmed to-be declaration begins with the type
                            // SQLite reports for the column. For example, to-be "INTEGER NOT NULL"
                            // matches as-is "INTEGER", while to-be "TEXT" does not match as-is
                            // "VARCHAR".
                            if ( ((String) cMDDescr.getFields_sqlTypes().get(cColName)).trim().startsWith( cColType ) )
                            {
                                cFullMatchAsIsToBe.add(cColName);
                            } else
                            {
                                cToReStructAtAsIs.add(cColName);
                            }
                        }
                    }
                }
                cAsIsDescrCur.close();
                // so, at that point each row in to-be required structure of such table were checked automatically with as-is table structure.
                // next, there are two sets: one for adding and another for restructuring
                // the set with colums needed to be add's action performans right away and it creates another column structure, of course.
                // the restructure set is only recorded, no columns are altered for it.

                if ( cToAddKeySet.size() > 0 )
                {
                    for ( String cField : cToAddKeySet )
                    {
                        String cType = (String) cMDDescr.getFields_sqlTypes().get(cField);
                        // Each missing column is added at once with its to-be type. SQLite's ADD
                        // COLUMN places it after the existing columns. A column that SQLite can't
                        // add (PRIMARY KEY, UNIQUE, NOT NULL without a default in a table with
                        // rows) is only recorded for restructuring, like a mismatched type.
                        String addCOlsql = "ALTER TABLE "+cMDDescr.getName()+" ADD " + cField + " "+cType+";";
                        try {
                            db.execSQL ( addCOlsql );
                        } catch (SQLException e) {
                            cToReStructAtAsIs.add(cField);
                        }
                    }
                }

                // The to-add set is not emptied after the ALTERs, so a table that just got columns
                // added is still marked TOBE_RESTRUCTED.
                if ( cToAddKeySet.size() > 0 || cToDeleteFromAsIs.size() > 0 || cToReStructAtAsIs.size() > 0 ) {
                    cTableDescr.status = TABLE_UPDATESTATUS.TOBE_RESTRUCTED;
                }else {
                    cTableDescr.status = TABLE_UPDATESTATUS.GOOD_CONDITION;
                }


            }
        }

        for ( String cTableName : DBComparationResults.keySet() )
        {
            TableChangeDescription  cTableDescr =DBComparationResults.get(cTableName);
            // These are tables in the database with no registered structure. They are only marked,
            // never dropped.
            if ( cTableDescr.status.equals(TABLE_UPDATESTATUS.UNCKNOWN) )
            {
                cTableDescr.status = TABLE_UPDATESTATUS.TOBE_DELETED;
            }
            Log.i("----", " [ "+cTableDescr.status+" ] ");
        }

    }


    public void clearTable( String tableName )
    {
        // Removes all rows; the table and its columns stay.
        getWritableDatabase().delete( tableName, null , null);
    }

    public void clearDB( )
    {
        // Only registered tables are cleared; other tables in the file are left as they are.
        for ( String cTable : SORM_Regitry.registeredStructures.keySet())
        {
            clearTable(cTable);
        }

    }
}
