/*
 * Carries a session id, an AnyObjectsPackage and an OperationOnObject for a push objects request
 * between Java fields and ksoap2 SOAP objects. The SoapObject constructor reads the string
 * directly and builds each nested object from its own SoapObject. The three index methods expose
 * the fields in one shared order for serialization.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class pushObjects implements KvmSerializable {
	public String sessionGuid;
	public AnyObjectsPackage items;
	public OperationOnObject objectOperation;
	public pushObjects() {}
	public pushObjects(SoapObject soapObject)
{
	if(soapObject == null) return;
	if (soapObject.hasProperty("sessionGuid"))
	{
		Object obj = soapObject.getProperty("sessionGuid");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.sessionGuid = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.sessionGuid = (String) obj;
		}
	}
	// A nested property that is present is cast to SoapObject, so a primitive value under "items"
	// or "objectOperation" throws ClassCastException; a missing one leaves the field null.
	if (soapObject.hasProperty("items"))
	{
SoapObject j =(SoapObject)soapObject.getProperty("items");
items=new AnyObjectsPackage(j);
	}
	if (soapObject.hasProperty("objectOperation"))
	{
SoapObject j =(SoapObject)soapObject.getProperty("objectOperation");
objectOperation=new OperationOnObject(j);
	}
	}
	public Object getProperty(int arg0) {
	switch(arg0)
{
case 0:
return this.sessionGuid;
case 1:
return this.items;
case 2:
return this.objectOperation;
}
return null;
}
	public int getPropertyCount() {
	return 3;
	}
	/**
	 * Indexes 1 and 2 declare their nested classes as the type rather than a string.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
	switch(index)
{
case 0:
info.type = PropertyInfo.STRING_CLASS;
info.name = "sessionGuid";
break;
case 1:
info.type = AnyObjectsPackage.class;
info.name = "items";
break;
case 2:
info.type = OperationOnObject.class;
info.name = "objectOperation";
break;
}
	}
	public void setProperty(int arg0, Object arg1) {
}
	public String getInnerText() {
		return null;
	}
	public void setInnerText(String s) {
	
	}
	}
