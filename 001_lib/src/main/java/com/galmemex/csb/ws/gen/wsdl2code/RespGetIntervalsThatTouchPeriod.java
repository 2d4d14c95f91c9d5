/*
 * Converts a SOAP response carrying a result status and a collection of intervals into fields, and
 * lists those fields to ksoap2 by index for serialization. The constructor looks children up by
 * name. getProperty, getPropertyCount and getPropertyInfo use position 0 for result and 1 for
 * intervals, and those positions must agree across all three.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RespGetIntervalsThatTouchPeriod implements KvmSerializable {
    
    public wsResultStatus result;
    
    public VectorValuedInterval intervals;
    
    public RespGetIntervalsThatTouchPeriod() {
    }
    
    public RespGetIntervalsThatTouchPeriod(SoapObject soapObject)
    {
        // Absent input or an absent child leaves the field null, so code reading these fields must
        // allow for null.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("intervals"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("intervals");
            intervals = new VectorValuedInterval(j);
        }
    }
    
    @Override
    public Object getProperty(int arg0) {
        switch(arg0){
        case 0:
            return result;
        case 1:
            return intervals;
        }
        return null;
    }
    
    @Override
    public int getPropertyCount() {
        return 2;
    }
    
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // Unknown indices leave info untouched.
        switch(index){
        case 0:
            info.type = wsResultStatus.class;
            info.name = "result";
            break;
        case 1:
            // intervals is declared with ksoap2's vector type instead of its own class.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "intervals";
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
