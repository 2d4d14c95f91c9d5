/*
 * Maps a SOAP response holding a result status and a collection of href items onto fields, and
 * lists them to ksoap2 by index. The constructor finds children by name. getProperty,
 * getPropertyInfo and getPropertyCount use positions 0 and 1, and they must be kept in the same
 * order.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RespHrefList implements KvmSerializable {
    
    public wsResultStatus result;
    
    public VectorHrefItem hrefs;

    public RespHrefList() {
    }

    public RespHrefList(SoapObject soapObject)
    {
        // With no input, or with a child missing, the field stays null. A present child must be a
        // SoapObject, otherwise the cast throws ClassCastException.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("hrefs"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("hrefs");
            hrefs = new VectorHrefItem(j);
        }
    }

    @Override
    public Object getProperty(int arg0) {
        switch(arg0){
        case 0:
            return result;
        case 1:
            return hrefs;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
        case 0:
            info.type = wsResultStatus.class;
            info.name = "result";
            break;
        case 1:
            // The href collection is described by ksoap2's vector type.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "hrefs";
            break;
        default:break;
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
    public void setProperty(int arg0, Object arg1) {
    }
    
}
