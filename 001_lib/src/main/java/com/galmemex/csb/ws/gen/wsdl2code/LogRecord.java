/*
 * Maps a SOAP record with seventeen named properties onto the public fields of LogRecord, so that
 * ksoap2 can read it from a response and write it into a request. The SoapObject constructor fills
 * each field from the property of the same name. It turns SoapPrimitive text into long or String
 * values and takes Number or String values that are already typed as they are. To write the object
 * out, ksoap2 walks indices 0 to getPropertyCount() minus one and pairs getPropertyInfo, which
 * gives each index a name and a type, with getProperty, which returns that field's value. The
 * three index-based methods must keep one shared order and count, or names and values go out
 * mismatched.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Callers read and write the fields directly. A field's index in getProperty and getPropertyInfo
 * follows the declaration order here, from recId at 0 to varValuesDump at 16.
 */
public class LogRecord implements KvmSerializable {
    /**
     * Index 0. It stays 0 when recId is absent, null, or neither a SoapPrimitive nor a Number.
     */
    public long recId;
    /**
     * Index 1. It is read like recId, so a Double value of 1.5 arriving here is cut to 1 by
     * longValue.
     */
    public long timestamp;
    public String sessionUUID;
    public String requestId;
    public String recType;
    public String message;
    public String acmUser;
    public String acmObject;
    public String acmGeneralActionCRUD;
    public String acmConcreeteBusinessOperation;
    public String acmContext;
    public String logAgentId;
    public String logAgentName;
    /**
     * Index 13. Along with indices 0 and 1 it is declared as Long.class in getPropertyInfo, while
     * every other index is declared as a string.
     */
    public long senderThreadId;
    public String senderStackTrace;
    public String senderSrcCodePosition;
    public String varValuesDump;

    /**
     * Used to build a record field by field before sending it. The longs start at 0 and the
     * strings at null.
     */
    public LogRecord()
    {
    }
    /**
     * Builds a record from a parsed SOAP object. Every property is optional, and a field keeps its
     * default when its property is missing, null, or of a type neither branch accepts.
     */
    public LogRecord(SoapObject soapObject)
    {
        // A null input gives the same all-default record as the empty constructor.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("recId"))
        {
            // hasProperty is checked first, so the value is only fetched by name for properties
            // that are present.
            Object obj = soapObject.getProperty("recId");
            // The test is exact class equality, so a subclass of SoapPrimitive skips this branch
            // and, not being a Number, leaves recId unset.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Text such as "42" parses to 42. Text with a fraction, such as "4.2", makes
                // Long.parseLong throw NumberFormatException out of the constructor and no record
                // is returned.
                recId = Long.parseLong(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // Handles values already converted to a number, so an Integer 7 is stored as 7L.
                recId = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("timestamp"))
        {
            Object obj = soapObject.getProperty("timestamp");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                timestamp = Long.parseLong(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                timestamp = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("sessionUUID"))
        {
            Object obj = soapObject.getProperty("sessionUUID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // String fields take the primitive's toString() text as it is, with no trimming or
                // other change.
                sessionUUID = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                // A value that already arrives as a String is stored as that same reference.
                sessionUUID = (String) obj;
            }
        }
        if (soapObject.hasProperty("requestId"))
        {
            Object obj = soapObject.getProperty("requestId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                requestId = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                requestId = (String) obj;
            }
        }
        if (soapObject.hasProperty("recType"))
        {
            Object obj = soapObject.getProperty("recType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                recType = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                recType = (String) obj;
            }
        }
        if (soapObject.hasProperty("message"))
        {
            Object obj = soapObject.getProperty("message");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                message = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                message = (String) obj;
            }
        }
        if (soapObject.hasProperty("acmUser"))
        {
            Object obj = soapObject.getProperty("acmUser");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                acmUser = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                acmUser = (String) obj;
            }
        }
        if (soapObject.hasProperty("acmObject"))
        {
            Object obj = soapObject.getProperty("acmObject");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                acmObject = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                acmObject = (String) obj;
            }
        }
        if (soapObject.hasProperty("acmGeneralActionCRUD"))
        {
            Object obj = soapObject.getProperty("acmGeneralActionCRUD");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                acmGeneralActionCRUD = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                acmGeneralActionCRUD = (String) obj;
            }
        }
        if (soapObject.hasProperty("acmConcreeteBusinessOperation"))
        {
            Object obj = soapObject.getProperty("acmConcreeteBusinessOperation");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                acmConcreeteBusinessOperation = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                acmConcreeteBusinessOperation = (String) obj;
            }
        }
        if (soapObject.hasProperty("acmContext"))
        {
            Object obj = soapObject.getProperty("acmContext");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                acmContext = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                acmContext = (String) obj;
            }
        }
        if (soapObject.hasProperty("logAgentId"))
        {
            Object obj = soapObject.getProperty("logAgentId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                logAgentId = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                logAgentId = (String) obj;
            }
        }
        if (soapObject.hasProperty("logAgentName"))
        {
            Object obj = soapObject.getProperty("logAgentName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                logAgentName = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                logAgentName = (String) obj;
            }
        }
        if (soapObject.hasProperty("senderThreadId"))
        {
            Object obj = soapObject.getProperty("senderThreadId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Parsed the same way as recId, so a non-integer value here also makes the whole
                // constructor throw.
                senderThreadId = Long.parseLong(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                senderThreadId = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("senderStackTrace"))
        {
            Object obj = soapObject.getProperty("senderStackTrace");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                senderStackTrace = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                senderStackTrace = (String) obj;
            }
        }
        if (soapObject.hasProperty("senderSrcCodePosition"))
        {
            Object obj = soapObject.getProperty("senderSrcCodePosition");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                senderSrcCodePosition = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                senderSrcCodePosition = (String) obj;
            }
        }
        if (soapObject.hasProperty("varValuesDump"))
        {
            Object obj = soapObject.getProperty("varValuesDump");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                varValuesDump = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                varValuesDump = (String) obj;
            }
        }
    }
    /**
     * Always returns null, because the record carries its data only through its indexed
     * properties.
     */
    @Override
    public String getInnerText() {
        return null;
    }

    @Override
    public void setInnerText(String s) {

    }

    /**
     * Returns the field at the given index and boxes the longs to Long. An index outside 0 to 16
     * matches no case and yields null.
     */
    @Override
    public Object getProperty(int arg0) {
        Object result=null;
        switch(arg0){
            case 0: result=recId;break;
            case 1: result=timestamp;break;
            case 2: result=sessionUUID;break;
            case 3: result=requestId;break;
            case 4: result=recType;break;
            case 5: result=message;break;
            case 6: result=acmUser;break;
            case 7: result=acmObject;break;
            case 8: result=acmGeneralActionCRUD;break;
            case 9: result=acmConcreeteBusinessOperation;break;
            case 10: result=acmContext;break;
            case 11: result=logAgentId;break;
            case 12: result=logAgentName;break;
            case 13: result=senderThreadId;break;
            case 14: result=senderStackTrace;break;
            case 15: result=senderSrcCodePosition;break;
            case 16: result=varValuesDump;break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo. Raising it without
        // adding cases makes the extra indices return null values and leaves their PropertyInfo
        // unchanged.
        return 17;
    }

    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        switch(arg0){
            // Long.class matches the boxed Long that getProperty returns for index 0.
            case 0: arg2.type= Long.class; arg2.name="recId";break;
            case 1: arg2.type= Long.class; arg2.name="timestamp";break;
            case 2: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="sessionUUID";break;
            case 3: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="requestId";break;
            case 4: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="recType";break;
            case 5: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="message";break;
            case 6: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="acmUser";break;
            case 7: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="acmObject";break;
            case 8: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="acmGeneralActionCRUD";break;
            case 9: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="acmConcreeteBusinessOperation";break;
            case 10: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="acmContext";break;
            case 11: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="logAgentId";break;
            case 12: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="logAgentName";break;
            case 13: arg2.type= Long.class; arg2.name="senderThreadId";break;
            case 14: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="senderStackTrace";break;
            case 15: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="senderSrcCodePosition";break;
            case 16: arg2.type=PropertyInfo.STRING_CLASS; arg2.name="varValuesDump";break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }
}
