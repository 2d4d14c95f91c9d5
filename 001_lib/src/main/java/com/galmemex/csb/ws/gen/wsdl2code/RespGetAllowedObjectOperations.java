/*
 * Maps a SOAP response holding a result status and a list of operations into Java fields, and
 * exposes the same two fields back to the ksoap2 serializer by index. The SoapObject constructor
 * reads each child by name. getProperty, getPropertyCount and getPropertyInfo describe the fields
 * by position 0 and 1, so those three methods must stay in step.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RespGetAllowedObjectOperations implements KvmSerializable {
    
    public wsResultStatus result;
    
    public VectorOperationType operations;
    
    public RespGetAllowedObjectOperations() {
    }
    
    public RespGetAllowedObjectOperations(SoapObject soapObject)
    {
        // A null input gives an object with both fields null, as does any absent child.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("result"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("result");
            result = new wsResultStatus(j);
        }
        if (soapObject.hasProperty("operations"))
        {
            SoapObject j =(SoapObject) soapObject.getProperty("operations");
            operations = new VectorOperationType(j);
        }
    }
    @Override
    public Object getProperty(int arg0) {
        // Indexes outside 0 and 1 fall through and return null.
        switch(arg0){
        case 0:
            return result;
        case 1:
            return operations;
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
            // Declared with ksoap2's vector type rather than the field's own class.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "operations";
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
