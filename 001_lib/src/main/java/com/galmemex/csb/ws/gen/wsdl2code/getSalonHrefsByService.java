/*
 * Holds the parameters of a SOAP request for salon hrefs that offer a standard service, and
 * converts them to and from ksoap2 serialization. The SoapObject constructor reads each named
 * property only if it is present. Scalar values are taken from a SoapPrimitive's text or from an
 * already typed value, while geoLocation and otherFilters are built by passing the property value
 * to their own types' constructors. getPropertyCount, getProperty and getPropertyInfo describe
 * nine properties by index 0 to 8, and all three must keep the same order for the request to
 * serialize correctly.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class getSalonHrefsByService implements KvmSerializable
{
    public String sessionGuid;
    public long stdServiceId;
    /**
     * Built from the nested SoapObject by the GeoCoordinates constructor and sent as a complex
     * value at index 2.
     */
    public GeoCoordinates geoLocation;
    public String searchDateStart;
    public String searchDateEnd;
    /**
     * Kept and sent as raw text; no parsing or range check is done here.
     */
    public String priceInterval;
    public VectorValueFilter otherFilters;
    public int offsetPos;
    /**
     * Exchanged under the wire name numberOfItemsToReturn, not under the field name.
     */
    public int numberOfItemsToReturnField;

    /**
     * Constructor
     */
    public getSalonHrefsByService()
    {
    }
    /**
     * Constructor
     */
    public getSalonHrefsByService(SoapObject obj)
    {
        // A null source leaves every field at its default: null references and zero for the
        // numbers.
        if (obj == null)
        {
            return;
        }
        if (obj.hasProperty("sessionGuid"))
        {
            Object j = obj.getProperty("sessionGuid");
            // The exact class test accepts only a plain SoapPrimitive, and otherwise a String is
            // used as is; any other type leaves sessionGuid null.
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
        if (obj.hasProperty("stdServiceId"))
        {
            Object j = obj.getProperty("stdServiceId");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                // Text such as "42" becomes 42L; malformed or out-of-range text throws
                // NumberFormatException and stops construction.
                this.stdServiceId = Long.parseLong(j2.toString());
            }
            else if (j!=null && j instanceof java.lang.Number)
            {
                // Any Number is converted through longValue, so an Integer or a Long both fill the
                // field.
                this.stdServiceId = ((Number) j).longValue();
            }
        }
        if (obj.hasProperty("geoLocation"))
        {
            Object j = obj.getProperty("geoLocation");
            // No null or type check comes first: the value is cast directly, and a value that is
            // not a SoapObject throws ClassCastException.
            this.geoLocation = new GeoCoordinates((SoapObject)j);
        }
        if (obj.hasProperty("searchDateStart"))
        {
            Object j = obj.getProperty("searchDateStart");
            // Both dates are stored as received text; this class does not check their format or
            // that the start precedes the end.
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                this.searchDateStart = j2.toString();
            }
            else if (j != null && j instanceof java.lang.String)
            {
                this.searchDateStart = (String) j;
            }
        }
        if (obj.hasProperty("searchDateEnd"))
        {
            Object j = obj.getProperty("searchDateEnd");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                this.searchDateEnd = j2.toString();
            }
            else if (j != null && j instanceof java.lang.String)
            {
                this.searchDateEnd = (String) j;
            }
        }
        if (obj.hasProperty("priceInterval"))
        {
            Object j = obj.getProperty("priceInterval");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                this.priceInterval = j2.toString();
            }
            else if (j != null && j instanceof java.lang.String)
            {
                this.priceInterval = (String) j;
            }
        }
        if (obj.hasProperty("otherFilters"))
        {
            Object j = obj.getProperty("otherFilters");
            // The filter collection is built from the nested SoapObject by VectorValueFilter's
            // constructor.
            this.otherFilters = new VectorValueFilter((SoapObject)j);
        }
        if (obj.hasProperty("offsetPos"))
        {
            Object j = obj.getProperty("offsetPos");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                // Integer.parseInt turns "0" into 0 and throws NumberFormatException on text
                // outside the int range, such as "3000000000".
                this.offsetPos = Integer.parseInt(j2.toString());
            }
            else if (j!=null && j instanceof java.lang.Number)
            {
                this.offsetPos = ((Integer) j).intValue();
            }
        }
        // The lookup uses the wire name that getPropertyInfo gives at index 8.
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
        // Each index returns the field that getPropertyInfo names at that index; long and int
        // fields are autoboxed to Long and Integer.
        switch(arg0)
        {
            case 0:
                return this.sessionGuid;
            case 1:
                return this.stdServiceId;
            case 2:
                return this.geoLocation;
            case 3:
                return this.searchDateStart;
            case 4:
                return this.searchDateEnd;
            case 5:
                return this.priceInterval;
            case 6:
                return this.otherFilters;
            case 7:
                return this.offsetPos;
            case 8:
                return this.numberOfItemsToReturnField;
        }
        // Any index outside 0 to 8 yields null.
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        // Must match the nine cases in getProperty and getPropertyInfo.
        return 9;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        // Only type and name are set; an index outside 0 to 8 leaves info unchanged.
        switch(propertyIndex)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sessionGuid";
                break;
            case 1:
                info.type = Long.class;
                info.name = "stdServiceId";
                break;
            case 2:
                // The class object tells ksoap2 to serialize geoLocation as a nested complex type
                // rather than as a primitive.
                info.type = GeoCoordinates.class;
                info.name = "geoLocation";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "searchDateStart";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "searchDateEnd";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "priceInterval";
                break;
            case 6:
                // Described as VECTOR_CLASS while getProperty returns the VectorValueFilter object
                // itself.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "otherFilters";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "offsetPos";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "numberOfItemsToReturn";
                break;
        }
    }

    /**
     * Writes by index are ignored, so values enter only through the SoapObject constructor or
     * direct field assignment.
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
