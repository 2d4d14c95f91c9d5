/*
 * Maps a SOAP record with eleven properties onto the public fields of PriceListPosition for
 * ksoap2. The SoapObject constructor parses long, boolean, double and String values from
 * SoapPrimitive text or takes already-typed values, and it hands the nested
 * salonNomenclatureItemHref object to HrefItem. getProperty and getPropertyInfo expose the fields
 * in declaration order, indices 0 to 10, and getPropertyCount must match that count for ksoap2 to
 * write every field.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class PriceListPosition implements KvmSerializable {
    public long recId;
    public long priceListId;
    public long salonId;
    /**
     * Index 3. It is read from its own property, and prioritySpecified is filled separately rather
     * than set when priority is present.
     */
    public long priority;
    public boolean prioritySpecified;
    public String guid;
    public HrefItem salonNomenclatureItemHref;
    /**
     * Index 7. Text "12.50" becomes 12.5, and a Number such as an Integer 12 becomes 12.0.
     */
    public double pricePerOne;
    public double pricePerOneMax;
    /**
     * Index 9. It is filled only from its own property and never from whether pricePerOneMax was
     * sent.
     */
    public boolean pricePerOneMaxSpecified;
    public String measureUnit;

    public PriceListPosition()
    {
    }
    /**
     * Builds a position from a parsed SOAP object. A property that is missing, null or of an
     * unexpected type leaves its field at 0, 0.0, false or null.
     */
    public PriceListPosition(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("recId"))
        {
            Object obj = soapObject.getProperty("recId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                recId = Long.parseLong(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                recId = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("priceListId"))
        {
            Object obj = soapObject.getProperty("priceListId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                priceListId = Long.parseLong(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                priceListId = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("salonId"))
        {
            Object obj = soapObject.getProperty("salonId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                salonId = Long.parseLong(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                salonId = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("priority"))
        {
            Object obj = soapObject.getProperty("priority");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // priority must be whole-number text. A value such as "2.0" makes Long.parseLong
                // throw NumberFormatException and aborts the constructor.
                priority = Long.parseLong(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                priority = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("prioritySpecified"))
        {
            Object obj = soapObject.getProperty("prioritySpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Only "true", in any letter case, sets the flag. Other text, such as "1", leaves
                // it false.
                prioritySpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                prioritySpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("guid"))
        {
            Object obj = soapObject.getProperty("guid");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                guid = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                guid = (String) obj;
            }
        }
        if (soapObject.hasProperty("salonNomenclatureItemHref"))
        {
            // The cast has no null or type check, so a value that is not a SoapObject throws
            // ClassCastException before HrefItem is built.
            SoapObject j=(SoapObject) soapObject.getProperty("salonNomenclatureItemHref");
            salonNomenclatureItemHref= new HrefItem(j);
        }
        if (soapObject.hasProperty("pricePerOne"))
        {
            Object obj = soapObject.getProperty("pricePerOne");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Double.parseDouble also accepts forms such as "1e3", which gives 1000.0, and
                // "NaN". Text it cannot parse throws NumberFormatException.
                pricePerOne = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // A Long 5 arriving as a Number is widened here to 5.0.
                pricePerOne =  ((Number) obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("pricePerOneMax"))
        {
            Object obj = soapObject.getProperty("pricePerOneMax");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                pricePerOneMax = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                pricePerOneMax =  ((Number) obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("pricePerOneMaxSpecified"))
        {
            Object obj = soapObject.getProperty("pricePerOneMaxSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                pricePerOneMaxSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                pricePerOneMaxSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("measureUnit"))
        {
            Object obj = soapObject.getProperty("measureUnit");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                measureUnit = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                measureUnit = (String) obj;
            }
        }
    }
    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String s) {

    }

    @Override
    public Object getProperty(int arg0) {
        // Returns the field at the given index with primitives boxed, for example a Double at
        // index 7. An index outside 0 to 10 returns null.
        Object result=null;
        switch(arg0){
            case 0: result=recId;break;
            case 1: result=priceListId;break;
            case 2: result=salonId;break;
            case 3: result=priority;break;
            case 4: result=prioritySpecified;break;
            case 5: result=guid;break;
            case 6: result=salonNomenclatureItemHref;break;
            case 7: result=pricePerOne;break;
            case 8: result=pricePerOneMax;break;
            case 9: result=pricePerOneMaxSpecified;break;
            case 10: result=measureUnit;break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the eleven cases in getProperty and getPropertyInfo. A mismatch writes null
        // values or leaves PropertyInfo unset for the extra indices.
        return 11;
    }

    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        // The names set here are the same keys the constructor reads, so written output can be
        // parsed back by that constructor.
        switch(arg0){
            case 0: arg2.type= Long.class; arg2.name="recId";break;
            case 1: arg2.type= Long.class; arg2.name="priceListId";break;
            case 2: arg2.type= Long.class; arg2.name="salonId";break;
            case 3: arg2.type= Long.class; arg2.name="priority";break;
            case 4: arg2.type=PropertyInfo.BOOLEAN_CLASS; arg2.name="prioritySpecified";break;
            case 5: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="guid";break;
            case 6: arg2.type= HrefItem.class; arg2.name="salonNomenclatureItemHref";break;
            // Double.class matches the boxed Double that getProperty returns for indices 7 and 8.
            case 7: arg2.type= Double.class; arg2.name="pricePerOne";break;
            case 8: arg2.type= Double.class; arg2.name="pricePerOneMax";break;
            case 9: arg2.type=PropertyInfo.BOOLEAN_CLASS; arg2.name="pricePerOneMaxSpecified";break;
            case 10: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="measureUnit";break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }
}
