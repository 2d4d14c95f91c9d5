/*
 * Holds the parameters of a SOAP request for a salon's reservation timeline for one service, and
 * converts them to and from ksoap2 serialization. The SoapObject constructor reads each property
 * only if it is present. salonNomenclatureHref is built by passing the nested value to the
 * HrefItem constructor, and the interval type is parsed through
 * WS_Enums.ServiceIntervalTypes.fromString. getPropertyCount, getProperty and getPropertyInfo
 * describe five properties by index 0 to 4 and must stay aligned.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class getSalonReservationTimeLineForService implements KvmSerializable
{
    public String sessionGuid;
    public HrefItem salonNomenclatureHref;
    public String searchDate;
    /**
     * Exchanged under the wire name typeOfIntervalsToReturnOrAny and filled only from a
     * SoapPrimitive.
     */
    public WS_Enums.ServiceIntervalTypes typeOfIntervalsToReturnOrAnyField;
    /**
     * Exchanged under the wire name typeOfIntervalsToReturnOrAnySpecified and read independently
     * of the interval type itself.
     */
    public boolean typeOfIntervalsToReturnOrAnySpecifiedField;

    /**
     * Constructor
     */
    public getSalonReservationTimeLineForService()
    {
    }
    /**
     * Constructor
     */
    public getSalonReservationTimeLineForService(SoapObject obj)
    {
        // A null source leaves every field at its default: null references and false.
        if (obj == null)
        {
            return;
        }
        if (obj.hasProperty("sessionGuid"))
        {
            Object j = obj.getProperty("sessionGuid");
            // Only an exact SoapPrimitive is converted with toString; otherwise a String is taken
            // as is.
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
        if (obj.hasProperty("salonNomenclatureHref"))
        {
            Object j = obj.getProperty("salonNomenclatureHref");
            // The value is cast straight to SoapObject for HrefItem's constructor; any other value
            // type throws ClassCastException.
            this.salonNomenclatureHref = new HrefItem((SoapObject)j);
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
        // The property name drops the Field suffix that the Java field carries.
        if (obj.hasProperty("typeOfIntervalsToReturnOrAny"))
        {
            Object j = obj.getProperty("typeOfIntervalsToReturnOrAny");
            // An already typed enum value has no branch here and leaves the field null; only a
            // SoapPrimitive's text is converted.
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                this.typeOfIntervalsToReturnOrAnyField = WS_Enums.ServiceIntervalTypes.fromString(j2.toString());
            }
        }
        if (obj.hasProperty("typeOfIntervalsToReturnOrAnySpecified"))
        {
            Object j = obj.getProperty("typeOfIntervalsToReturnOrAnySpecified");
            if (j != null && j.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive j2 =(SoapPrimitive) j;
                // Boolean.parseBoolean is true only for "true" in any letter case, so "1" reads as
                // false.
                this.typeOfIntervalsToReturnOrAnySpecifiedField = Boolean.parseBoolean(j2.toString());
            }
            else if (j != null && j instanceof java.lang.Boolean)
            {
                this.typeOfIntervalsToReturnOrAnySpecifiedField = (boolean) j;
            }
        }
    }
    @Override
    public Object getProperty(int arg0)
    {
        // Each index must return the field that getPropertyInfo names at the same index.
        switch(arg0)
        {
            case 0:
                return this.sessionGuid;
            case 1:
                return this.salonNomenclatureHref;
            case 2:
                return this.searchDate;
            case 3:
                // Sent in string form to match STRING_CLASS at index 3; an unset field yields
                // null, like the other unset properties.
                return this.typeOfIntervalsToReturnOrAnyField == null ? null : this.typeOfIntervalsToReturnOrAnyField.toString();
            case 4:
                return this.typeOfIntervalsToReturnOrAnySpecifiedField;
        }
        // Any index outside 0 to 4 yields null.
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the five cases in getProperty and getPropertyInfo.
        return 5;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        // Only type and name are set; an index outside 0 to 4 leaves info unchanged.
        switch(propertyIndex)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sessionGuid";
                break;
            case 1:
                // The class object makes ksoap2 serialize the href as a nested complex type.
                info.type = HrefItem.class;
                info.name = "salonNomenclatureHref";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "searchDate";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "typeOfIntervalsToReturnOrAny";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "typeOfIntervalsToReturnOrAnySpecified";
                break;
        }
    }

    /**
     * Writes by index are ignored; values arrive only through the SoapObject constructor or direct
     * field assignment.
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
