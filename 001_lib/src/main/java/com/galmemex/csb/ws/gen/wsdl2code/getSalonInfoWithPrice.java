/*
 * Holds the four parameters of a SOAP request for one salon's information with a price, and
 * converts them to and from ksoap2 serialization. The SoapObject constructor fills each field only
 * when its named property is present. It parses a SoapPrimitive's text or takes an already typed
 * String or Number. getPropertyCount, getProperty and getPropertyInfo list sessionGuid, salonId,
 * stdServiceId and searchDate in that index order.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class getSalonInfoWithPrice implements KvmSerializable
{
    public String sessionGuid;
    public long salonId;
    public long stdServiceId;
    public String searchDate;

    /**
     * Constructor
     */
    public getSalonInfoWithPrice()
    {
    }
    /**
     * Constructor
     */
    public getSalonInfoWithPrice(SoapObject obj)
    {
        // With no source every field keeps its default: null for the strings and 0 for both ids.
        if (obj == null)
        {
            return;
        }
        if (obj.hasProperty("sessionGuid"))
        {
            Object j = obj.getProperty("sessionGuid");
            // Only an exact SoapPrimitive takes this branch; a String value is used directly.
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
        if (obj.hasProperty("salonId"))
        {
            Object j = obj.getProperty("salonId");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                // Text such as "15" becomes 15L; text that is not a valid long throws
                // NumberFormatException and ends construction.
                this.salonId = Long.parseLong(j2.toString());
            }
            else if (j!=null && j instanceof java.lang.Number)
            {
                // longValue accepts any Number, e.g. an Integer 15 becomes 15L.
                this.salonId = ((Number) j).longValue();
            }
        }
        if (obj.hasProperty("stdServiceId"))
        {
            Object j = obj.getProperty("stdServiceId");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                this.stdServiceId = Long.parseLong(j2.toString());
            }
            else if (j!=null && j instanceof java.lang.Number)
            {
                this.stdServiceId = ((Number) j).longValue();
            }
        }
        // The date is kept as the received text without any format check.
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
    }
    @Override
    public Object getProperty(int arg0)
    {
        // Both ids are autoboxed to Long here, matching the Long.class types in getPropertyInfo.
        switch(arg0)
        {
            case 0:
                return this.sessionGuid;
            case 1:
                return this.salonId;
            case 2:
                return this.stdServiceId;
            case 3:
                return this.searchDate;
        }
        // Any index outside 0 to 3 yields null.
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        // Must match the four cases in getProperty and getPropertyInfo.
        return 4;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        // An index outside 0 to 3 leaves info unchanged.
        switch(propertyIndex)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sessionGuid";
                break;
            case 1:
                info.type = Long.class;
                info.name = "salonId";
                break;
            case 2:
                info.type = Long.class;
                info.name = "stdServiceId";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "searchDate";
                break;
        }
    }

    /**
     * Writes by index are ignored; fields change only through the constructor or by direct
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
