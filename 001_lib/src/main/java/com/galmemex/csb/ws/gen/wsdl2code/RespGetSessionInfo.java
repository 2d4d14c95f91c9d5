/*
 * Wraps a SOAP response holding a result status and a session-information object into two fields,
 * and exposes them to ksoap2 by index. getProperty and getPropertyInfo use 0 for result and 1 for
 * sessionInfo, matching the count of 2 from getPropertyCount.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RespGetSessionInfo implements KvmSerializable {
    
    public wsResultStatus result;
    
    public SessionInfo sessionInfo;

    public RespGetSessionInfo() {
    }

    public RespGetSessionInfo(SoapObject soapObject)
    {
        // Null input, or an absent child, leaves the corresponding field null, so code reading it
        // must check before dereferencing.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("sessionInfo"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("sessionInfo");
            sessionInfo = new SessionInfo(j);
        }
    }


    @Override
    public Object getProperty(int arg0) {
        // Returns null for indices other than 0 and 1.
        switch(arg0){
        case 0:
            return result;
        case 1:
            return sessionInfo;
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
            // Both entries are described by their own classes, because neither field here holds a
            // list.
            info.type = SessionInfo.class;
            info.name = "sessionInfo";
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
