/*
 * Carries the six string fields of a login request between Java fields and ksoap2 SOAP objects.
 * The SoapObject constructor reads each named property back into its field, and the
 * KvmSerializable methods expose the same fields by index for writing. getProperty,
 * getPropertyInfo and getPropertyCount must agree: the value at index i in getProperty is the one
 * that index i in getPropertyInfo describes, and the count limits which indexes the serializer
 * asks for.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class login implements KvmSerializable {
	public String accessPoint;
	public String domain;
	public String user;
	public String pass;
	public String oneTimeCode;
	public String contextInformationJSON;
	public login() {}
	/**
	 * Fills fields from a parsed SOAP object; a null argument or a missing property leaves the
	 * field null. A property becomes text only when it is exactly a SoapPrimitive (the getClass
	 * check turns away subclasses) or a String; any other value, such as a nested SoapObject, is
	 * skipped.
	 */
	public login(SoapObject soapObject)
{
	if(soapObject == null) return;
	if (soapObject.hasProperty("accessPoint"))
	{
		Object obj = soapObject.getProperty("accessPoint");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.accessPoint = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.accessPoint = (String) obj;
		}
	}
	if (soapObject.hasProperty("domain"))
	{
		Object obj = soapObject.getProperty("domain");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.domain = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.domain = (String) obj;
		}
	}
	if (soapObject.hasProperty("user"))
	{
		Object obj = soapObject.getProperty("user");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.user = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.user = (String) obj;
		}
	}
	if (soapObject.hasProperty("pass"))
	{
		Object obj = soapObject.getProperty("pass");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.pass = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.pass = (String) obj;
		}
	}
	if (soapObject.hasProperty("oneTimeCode"))
	{
		Object obj = soapObject.getProperty("oneTimeCode");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.oneTimeCode = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.oneTimeCode = (String) obj;
		}
	}
	if (soapObject.hasProperty("contextInformationJSON"))
	{
		Object obj = soapObject.getProperty("contextInformationJSON");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.contextInformationJSON = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.contextInformationJSON = (String) obj;
		}
	}
	}
	/**
	 * Returns the field at the given position in the same order as getPropertyInfo; for example,
	 * index 2 yields user, which getPropertyInfo names "user". Indexes outside 0..5 return null.
	 */
	public Object getProperty(int arg0) {
	switch(arg0)
{
case 0:
return this.accessPoint;
case 1:
return this.domain;
case 2:
return this.user;
case 3:
return this.pass;
case 4:
return this.oneTimeCode;
case 5:
return this.contextInformationJSON;
}
return null;
}
	public int getPropertyCount() {
	return 6;
	}
	/**
	 * Declares every index as a string property; an index outside 0..5 leaves info unchanged, and
	 * the Hashtable argument is never read.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
	switch(index)
{
case 0:
info.type = PropertyInfo.STRING_CLASS;
info.name = "accessPoint";
break;
case 1:
info.type = PropertyInfo.STRING_CLASS;
info.name = "domain";
break;
case 2:
info.type = PropertyInfo.STRING_CLASS;
info.name = "user";
break;
case 3:
info.type = PropertyInfo.STRING_CLASS;
info.name = "pass";
break;
case 4:
info.type = PropertyInfo.STRING_CLASS;
info.name = "oneTimeCode";
break;
case 5:
info.type = PropertyInfo.STRING_CLASS;
info.name = "contextInformationJSON";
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
