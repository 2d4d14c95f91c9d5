/*
 * Turns a SOAP response holding a result status and a binary payload into two fields, and reports
 * them to ksoap2 by index. Position 0 is result and 1 is binObj in both getProperty and
 * getPropertyInfo, and getPropertyCount returns 2 to match. Reordering one of these methods means
 * changing the others too.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RespGetBinaryByGUID implements KvmSerializable {
    
    public wsResultStatus result;
    
    public BinData binObj;

    public RespGetBinaryByGUID() {
    }

    public RespGetBinaryByGUID(SoapObject soapObject)
    {
        // Null input or a missing child leaves the matching field null; a present child that is
        // not a SoapObject throws ClassCastException at the cast.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("binObj"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("binObj");
            binObj = new BinData(j);
        }
    }

    @Override
    public Object getProperty(int arg0) {
        // Any index other than 0 or 1 returns null.
        switch(arg0){
        case 0:
            return result;
        case 1:
            return binObj;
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
            info.type = BinData.class;
            info.name = "binObj";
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
