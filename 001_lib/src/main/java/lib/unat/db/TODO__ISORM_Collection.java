package lib.unat.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Operations an ORM object offers for identity, parent, owner and row mapping.
 */
interface TODO__ISORM_Collection {

    /**
     * Parent id 0 as int and as string. getObjects_byParentId treats 0 and below as no parent
     * filter.
     */
    public static final int NOROOT_PARENTID_INT = 0;
    public static final String NOROOT_PARENTID_STR = "0";

    /**
     * Gives the table name and the column mapping used to store this object.
     */
    SORM_RegRecord getDbStructMetadata();

    public long setId(long newId);
    public long getId();

    public long setParentId(long newId);
    /** Возвращает ID-пид
     *
     * @return
     */
    public long getParentId();

    public long setGUID(long newId);
    public long getGUID();
    /** Создает новый GUID
     * @return
     */
    public long genNewGUID();

    /** Код владельца (если задан) - например - тип файла владельца и код на основе которого можно получить этот файл/папку
     */
    public String setOwnerObjectType(String description);
    /** Код владельца (если задан) - например - тип файла владельца и код на основе которого можно получить этот файл/папку
     */
    public String getOwnerObjectType();


    /** ИД владельца (если задан) - например - тип файла владельца и код на основе которого можно получить этот файл/папку
     */
    public long setOwnerObjectId(long description);
    /** ИД владельца (если задан) - например - тип файла владельца и код на основе которого можно получить этот файл/папку
     */
    public long getOwnerObjectId();


    /**
     * ОСТОРОЖНО - кастинг!
     */
    TODO__ISORM_Collection fillObjectFromCursor(Cursor cursor);
    /**
     * Adds this object's columns to values and returns the collection to pass to insert or update.
     */
    ContentValues fillValuesFromObject(ContentValues values);



//---------------------- ОБ ОБЪЕКТЕ ИНФОРМАЦИЯ -----------------------------------------------------------
    public String setName(String name);
    public String getName();
    public String setDescription(String description);
    public String getDescription();
}
