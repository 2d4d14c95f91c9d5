/*
 * Decodes a SOAP response carrying a result status, a sessionGuid string and a
 * contextInformationJSON string into fields, and exposes all three to ksoap2 by index. The result
 * child is wrapped as an object. Each of the two string children is accepted either as
 * SoapPrimitive text or as a String value. Indices 0 to 2 in getProperty and getPropertyInfo
 * follow the field order, with getPropertyCount returning 3.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RespLoginLogout implements KvmSerializable {

    public wsResultStatus result;
    
    public String sessionGuid;
    
    public String contextInformationJSON;

    public RespLoginLogout() {
    }

    public RespLoginLogout(SoapObject soapObject)
    {
        // Null input leaves all three fields null.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("sessionGuid"))
        {
            Object obj = soapObject.getProperty("sessionGuid");
            // Only an object whose class is exactly SoapPrimitive takes this branch, and its text
            // is stored as is. A value of any type other than SoapPrimitive or String is ignored,
            // which leaves the field null.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                sessionGuid = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                sessionGuid = (String)obj;
            }
        }
        if (soapObject.hasProperty("contextInformationJSON"))
        {
            Object obj = soapObject.getProperty("contextInformationJSON");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // The text is kept as a raw string; nothing here parses or checks it as JSON.
                contextInformationJSON = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                contextInformationJSON = (String)obj;
            }
        }
    }

    @Override
    public Object getProperty(int arg0) {
        // Indices beyond 2 return null.
        switch(arg0){
        case 0:
            return result;
        case 1:
            return sessionGuid;
        case 2:
            return contextInformationJSON;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index){
        case 0:
            info.type = wsResultStatus.class;
            info.name = "result";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "sessionGuid";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "contextInformationJSON";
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
