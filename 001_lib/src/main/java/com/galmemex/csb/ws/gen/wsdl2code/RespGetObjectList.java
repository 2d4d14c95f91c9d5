/*
 * Decodes a paged object-list response from SOAP into typed fields: a result status, count and
 * position integers, two boolean flags, a title string, an item package and an operation log. Each
 * scalar child may arrive either as a SoapPrimitive holding text, which is parsed, or as an
 * already typed Java value, which is unboxed. Complex children are cast to SoapObject and wrapped.
 * The nine fields are then exposed to ksoap2 by index 0 to 8, and that order must match across
 * getProperty, getPropertyInfo and the count of 9.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RespGetObjectList implements KvmSerializable {
    
    public wsResultStatus result;
    
    /**
     * Stays 0 when the child is absent, null or of another type, so this field alone cannot
     * distinguish a missing value from a real 0.
     */
    public int totalNumberOfElements;
    
    public int offsetPos;
    
    /**
     * Defaults to false in the same cases where the integers default to 0.
     */
    public boolean offsetPosSpecified;
    
    public int numberOfElements;
    
    public boolean numberOfElementsSpecified;
    
    public String itemSetTitle;
    
    public AnyObjectsPackage items;
    
    public VectorCommonLogRec operationLog;

    public RespGetObjectList() {
    }

    public RespGetObjectList(SoapObject soapObject)
    {
        // Null input leaves every object field null, every int 0 and every boolean false.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("totalNumberOfElements"))
        {
            Object obj = soapObject.getProperty("totalNumberOfElements");
            // The class test is exact, so only a SoapPrimitive itself takes this branch. Its text
            // is parsed, so "42" gives 42, while text that is not a valid int, such as "4.5",
            // throws NumberFormatException.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                totalNumberOfElements = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // Numbers already decoded are narrowed with intValue, so a Long 7 gives 7 and a
                // Double 3.9 gives 3.
                totalNumberOfElements = ((Number)obj).intValue();
            }
        }
        if (soapObject.hasProperty("offsetPos"))
        {
            Object obj = soapObject.getProperty("offsetPos");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                offsetPos = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                offsetPos = ((Number)obj).intValue();

            }
        }
        
        if (soapObject.hasProperty("offsetPosSpecified"))
        {
            Object obj = soapObject.getProperty("offsetPosSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // parseBoolean returns true only for the text "true" in any letter case; "1" or
                // "yes" give false and throw no exception.
                offsetPosSpecified = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                offsetPosSpecified =((Boolean)obj).booleanValue() ;
            }
        }
        
        if (soapObject.hasProperty("numberOfElements"))
        {
            Object obj = soapObject.getProperty("numberOfElements");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                numberOfElements= Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                numberOfElements = ((Number)obj).intValue();
            }
        }
        if (soapObject.hasProperty("numberOfElementsSpecified"))
        {
            Object obj = soapObject.getProperty("numberOfElementsSpecified");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                numberOfElementsSpecified= Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                numberOfElementsSpecified =((Boolean)obj).booleanValue() ;
            }
        }
        if (soapObject.hasProperty("itemSetTitle"))
        {
            Object obj = soapObject.getProperty("itemSetTitle");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // The primitive's text is used as the title; a value of any type other than
                // SoapPrimitive or String leaves it null.
                itemSetTitle = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                itemSetTitle = (String)obj;
            }
        }
        
        if (soapObject.hasProperty("items"))
        {
            // Complex children are cast without a type check, so a child that is not a SoapObject
            // throws ClassCastException.
            SoapObject j =(SoapObject) soapObject.getProperty("items");
            items = new AnyObjectsPackage(j);
        }
        if (soapObject.hasProperty("operationLog"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("operationLog");
            operationLog = new VectorCommonLogRec(j);
        }

    }
    @Override
    public Object getProperty(int arg0) {
        // The int and boolean fields are returned boxed as Integer and Boolean.
        switch(arg0){
        case 0:
            return result;
        case 1:
            return totalNumberOfElements;
        case 2:
            return offsetPos;
        case 3:
            return offsetPosSpecified; 
        case 4:
            return numberOfElements;
        case 5:
            return numberOfElementsSpecified;
        case 6:
            return itemSetTitle;
        case 7:
            return items;
        case 8:
            return operationLog;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 9;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // The names set here match the child names the constructor reads.
        switch(index){
        case 0:
            info.type = wsResultStatus.class;
            info.name = "result";
            break;
        case 1:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "totalNumberOfElements";
            break;
        case 2:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "offsetPos";
            break;
        case 3:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "offsetPosSpecified";
            break;
        case 4:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "numberOfElements";
            break;
        case 5:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "numberOfElementsSpecified";
            break;
        case 6:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "itemSetTitle";
            break;
        case 7:
            info.type = AnyObjectsPackage.class;
            info.name = "items";
            break;
        case 8:
            // operationLog uses the vector type rather than its own class, unlike items, which is
            // described by AnyObjectsPackage.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "operationLog";
            break;
        default:break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public String getInnerText() {
        return null;
    }
    
    @Override
    public void setInnerText(String s) {
    }

}
