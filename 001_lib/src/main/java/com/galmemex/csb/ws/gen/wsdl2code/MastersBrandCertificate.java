/*
 * Maps a SOAP record with seven properties, two of them nested, onto the public fields of
 * MastersBrandCertificate for ksoap2. The SoapObject constructor reads scalar values the same way
 * as the other generated types and passes the nested masterHref and brandCertificateHref
 * SoapObjects to the HrefItem constructor. getProperty, getPropertyInfo and getPropertyCount share
 * one index order, from 0 to 6, which ksoap2 follows when it writes the object back out.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class MastersBrandCertificate implements KvmSerializable {
    public long recId;
    /**
     * Index 1. It holds a nested HrefItem rather than a scalar, so getPropertyInfo declares its
     * type as HrefItem.class.
     */
    public HrefItem masterHref;
    public HrefItem brandCertificateHref;
    public String certificateDocument;
    public String activePeriodStart;
    public String activePeriodEnd;
    /**
     * Index 6. It is read from its own property and is never derived from whether activePeriodEnd
     * was present, so the two can disagree.
     */
    public boolean activePeriodEndSpecified;

    public MastersBrandCertificate()
    {
    }
    /**
     * Fills the fields from a parsed SOAP object. A scalar property that is absent or of an
     * unexpected type leaves the field at 0, null or false.
     */
    public MastersBrandCertificate(SoapObject soapObject)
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
        if (soapObject.hasProperty("masterHref"))
        {
            // The value is cast to SoapObject with no null or type check, so a value that is not a
            // SoapObject makes the cast throw ClassCastException. The cast result goes to HrefItem
            // as it is.
            SoapObject j=(SoapObject) soapObject.getProperty("masterHref");
            masterHref= new HrefItem(j);
        }
        if (soapObject.hasProperty("brandCertificateHref"))
        {
            SoapObject j=(SoapObject) soapObject.getProperty("brandCertificateHref");
            brandCertificateHref= new HrefItem(j);
        }
        if (soapObject.hasProperty("certificateDocument"))
        {
            Object obj = soapObject.getProperty("certificateDocument");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                certificateDocument = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                certificateDocument = (String) obj;
            }
        }
        if (soapObject.hasProperty("activePeriodStart"))
        {
            Object obj = soapObject.getProperty("activePeriodStart");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                activePeriodStart = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                activePeriodStart = (String) obj;
            }
        }
        if (soapObject.hasProperty("activePeriodEnd"))
        {
            Object obj = soapObject.getProperty("activePeriodEnd");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                activePeriodEnd = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                activePeriodEnd = (String) obj;
            }
        }
        if (soapObject.hasProperty("activePeriodEndSpecified"))
        {
            Object obj = soapObject.getProperty("activePeriodEndSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean gives true only for "true" in any letter case. "1", "yes"
                // or any other text gives false without an exception.
                activePeriodEndSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                // Unboxes a value that has already been converted to Boolean.
                activePeriodEndSpecified = (Boolean) obj;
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
        // Indices 1 and 2 return the HrefItem objects themselves, and primitives are boxed. Any
        // index outside 0 to 6 returns null.
        Object result=null;
        switch(arg0){
            case 0: result=recId;break;
            case 1: result=masterHref;break;
            case 2: result=brandCertificateHref;break;
            case 3: result=certificateDocument;break;
            case 4: result=activePeriodStart;break;
            case 5: result=activePeriodEnd;break;
            case 6: result=activePeriodEndSpecified;break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        // Must stay equal to the number of cases in both index switches.
        return 7;
    }

    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        switch(arg0){
            case 0: arg2.type= Long.class; arg2.name="recId";break;
            case 1: arg2.type= HrefItem.class; arg2.name="masterHref";break;
            case 2: arg2.type= HrefItem.class; arg2.name="brandCertificateHref";break;
            case 3: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="certificateDocument";break;
            case 4: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="activePeriodStart";break;
            case 5: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="activePeriodEnd";break;
            // BOOLEAN_CLASS matches the Boolean that getProperty boxes from the field at index 6.
            case 6: arg2.type=PropertyInfo.BOOLEAN_CLASS; arg2.name="activePeriodEndSpecified";break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }
}
