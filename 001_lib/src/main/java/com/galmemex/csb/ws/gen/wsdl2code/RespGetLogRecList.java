/*
 * Reads a SOAP response with a result status and a log-record collection into fields, and exposes
 * them back by index through ksoap2's KvmSerializable contract. Index 0 maps to result and 1 to
 * logRecords in both getProperty and getPropertyInfo, with a count of 2 from getPropertyCount.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RespGetLogRecList implements KvmSerializable {
    
    public wsResultStatus result;
    
    public VectorLogRecord logRecords;

    public RespGetLogRecList() {
    }

    public RespGetLogRecList(SoapObject soapObject)
    {
        // Each child is read only when present by name, so a partial response leaves the missing
        // field null rather than failing.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("logRecords"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("logRecords");
            logRecords = new VectorLogRecord(j);
        }
    }

    @Override
    public Object getProperty(int arg0) {
        // Returns null for any index beyond the two listed.
        switch(arg0){
        case 0:
            return result;
        case 1:
            return logRecords;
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
            // Declared as a vector type, not as VectorLogRecord.class.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "logRecords";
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
