/*
 * Holds the parameters of a SOAP request for a list of object hrefs and converts them to and from
 * ksoap2 serialization. The SoapObject constructor reads each named property only if it is
 * present. It accepts either a SoapPrimitive, whose text is parsed, or an already typed Java
 * value, and any other case leaves the field at its Java default. For sending, getPropertyCount,
 * getProperty and getPropertyInfo describe the same eight properties by index 0 to 7, so all three
 * must keep the same order and count.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class getObjectsHrefList implements KvmSerializable
{
    public String sessionGuid;
    /**
     * Filled only from a SoapPrimitive, whose text goes through WS_Enums.DataTypesEnum.fromString.
     */
    public WS_Enums.DataTypesEnum type;
    /**
     * Read independently of type, so a response can set this flag without carrying a type value
     * and the reverse.
     */
    public boolean typeSpecified;
    public long folderId;
    public String searchDate;
    public VectorValueFilter filters;
    public int offsetPos;
    /**
     * Exchanged under the wire name numberOfItemsToReturn, not under the field name.
     */
    public int numberOfItemsToReturnField;

    /**
     * Constructor
     */
    public getObjectsHrefList()
    {
    }
    /**
     * Constructor
     */
    public getObjectsHrefList(SoapObject obj)
    {
        // A null source leaves every field at its default: null references, false, and zero for
        // the numbers.
        if (obj == null)
        {
            return;
        }
        if (obj.hasProperty("sessionGuid"))
        {
            Object j = obj.getProperty("sessionGuid");
            // getClass().equals is an exact class test, so only a plain SoapPrimitive takes this
            // branch; other values must be a String to be used.
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                this.sessionGuid = j2.toString();
            }
            else if (j != null && j instanceof java.lang.String)
            {
                this.sessionGuid = (String) j;
            }
        }
        if (obj.hasProperty("type"))
        {
            Object j = obj.getProperty("type");
            // There is no branch for an already typed enum value, so anything that is not a
            // SoapPrimitive leaves type null.
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                this.type = WS_Enums.DataTypesEnum.fromString(j2.toString());
            }
        }
        if (obj.hasProperty("typeSpecified"))
        {
            Object j = obj.getProperty("typeSpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                // Boolean.parseBoolean gives true only for the text "true" in any letter case, so
                // "1" or "yes" become false.
                this.typeSpecified = Boolean.parseBoolean(j2.toString());
            }
            else if (j != null && j instanceof java.lang.Boolean)
            {
                this.typeSpecified = (boolean) j;
            }
        }
        if (obj.hasProperty("folderId"))
        {
            Object j = obj.getProperty("folderId");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                // Long.parseLong throws NumberFormatException on text such as "12a" or a value
                // past the long range, which aborts the whole constructor.
                this.folderId = Long.parseLong(j2.toString());
            }
            else if (j!=null && j instanceof java.lang.Number)
            {
                // Any Number is converted through longValue, e.g. an Integer 7 becomes 7L.
                this.folderId = ((Number) j).longValue();
            }
        }
        if (obj.hasProperty("searchDate"))
        {
            Object j = obj.getProperty("searchDate");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                this.searchDate = j2.toString();
            }
            else if (j != null && j instanceof java.lang.String)
            {
                this.searchDate = (String) j;
            }
        }
        if (obj.hasProperty("filters"))
        {
            Object j = obj.getProperty("filters");
            // The value is cast and handed to VectorValueFilter as is; a value that is not a
            // SoapObject fails the cast with ClassCastException.
            this.filters = new VectorValueFilter((SoapObject)j);
        }
        if (obj.hasProperty("offsetPos"))
        {
            Object j = obj.getProperty("offsetPos");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                // Text such as "20" parses to 20; non-numeric text throws NumberFormatException.
                this.offsetPos = Integer.parseInt(j2.toString());
            }
            else if (j!=null && j instanceof java.lang.Number)
            {
                this.offsetPos = ((Integer) j).intValue();
            }
        }
        // The lookup uses the wire name, the same one getPropertyInfo gives at index 7.
        if (obj.hasProperty("numberOfItemsToReturn"))
        {
            Object j = obj.getProperty("numberOfItemsToReturn");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                this.numberOfItemsToReturnField = Integer.parseInt(j2.toString());
            }
            else if (j!=null && j instanceof java.lang.Number)
            {
                this.numberOfItemsToReturnField = ((Integer) j).intValue();
            }
        }
    }
    @Override
    public Object getProperty(int arg0)
    {
        // Indexes follow getPropertyInfo; primitive fields are autoboxed, e.g. folderId 5 is
        // returned as Long 5.
        switch(arg0)
        {
            case 0:
                return this.sessionGuid;
            case 1:
                // The enum is sent in its string form to match STRING_CLASS at index 1; an unset
                // type (typeSpecified false) is sent as null.
                return this.type == null ? null : this.type.toString();
            case 2:
                return this.typeSpecified;
            case 3:
                return this.folderId;
            case 4:
                return this.searchDate;
            case 5:
                return this.filters;
            case 6:
                return this.offsetPos;
            case 7:
                return this.numberOfItemsToReturnField;
        }
        // Any index outside 0 to 7 yields null.
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the number of cases handled in getProperty and getPropertyInfo, or properties
        // are skipped or read as null.
        return 8;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        // Sets only type and name; an index outside 0 to 7 leaves info unchanged.
        switch(propertyIndex)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sessionGuid";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "type";
                break;
            case 2:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "typeSpecified";
                break;
            case 3:
                // Long.class matches the boxed Long that getProperty returns for index 3.
                info.type = Long.class;
                info.name = "folderId";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "searchDate";
                break;
            case 5:
                // Declared as VECTOR_CLASS while getProperty returns the VectorValueFilter object
                // itself.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "filters";
                break;
            case 6:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "offsetPos";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "numberOfItemsToReturn";
                break;
        }
    }

    /**
     * Writes by index are ignored, so the fields change only through the constructor or by direct
     * assignment.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String text) {

    }
}
