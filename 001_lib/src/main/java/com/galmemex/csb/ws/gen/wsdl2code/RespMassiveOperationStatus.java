/*
 * Maps a SOAP response object onto two fields, a wsResultStatus read from the "result" element and
 * a VectorCommonLogRec read from "operationLog". It exposes both to ksoap2 serialization by index,
 * with 0 for result and 1 for operationLog, and that order is the same in getProperty,
 * getPropertyCount and getPropertyInfo.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RespMassiveOperationStatus extends Object implements KvmSerializable{

public wsResultStatus result;

public VectorCommonLogRec operationLog;

public RespMassiveOperationStatus(){}

public RespMassiveOperationStatus(SoapObject soapObject)
{
   // A null source leaves both fields null, the same as the no-argument constructor.
   if (soapObject == null)
      return;

   if (soapObject.hasProperty("result"))
   {
       // The cast throws ClassCastException if the child element is not a SoapObject, for example
       // a SoapPrimitive.
       SoapObject j =(SoapObject) soapObject.getProperty("result");
	this.result = new wsResultStatus(j);                
   }

   if (soapObject.hasProperty("operationLog"))
   {
       SoapObject j =(SoapObject) soapObject.getProperty("operationLog");
	this.operationLog = new VectorCommonLogRec(j);                
   }
}

@Override
public Object getProperty(int propertyIndex) {

	if(propertyIndex==0)
	{
		return this.result;
	}
	if(propertyIndex==1)
	{
		return this.operationLog;
	}


	// Indexes other than 0 and 1 yield null.
	return null;
}

@Override
public int getPropertyCount() {

	return 2;
}

@Override
public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {

	if(propertyIndex==0)
	{
		info.type = wsResultStatus.class;
		info.name = "result";
		
	}
	if(propertyIndex==1)
	{
		info.type = PropertyInfo.VECTOR_CLASS;
		info.name = "operationLog";
		
	}

}

@Override
public void setProperty(int arg0, Object arg1) {

		   
}

public String getInnerText() {
	return null;
};

public void setInnerText(String s) {
	
}
}
