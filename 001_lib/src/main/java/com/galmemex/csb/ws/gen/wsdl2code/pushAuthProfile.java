/*
 * Carries the fourteen fields of a push auth profile request between Java fields and ksoap2 SOAP
 * objects. The SoapObject constructor reads each named property into its field and converts
 * userIdentType through WS_Enums.findUserBy.fromString. getProperty, getPropertyInfo and
 * getPropertyCount expose the fields by index for serialization. The three index methods share one
 * order, from sessionGuid at 0 to contextInformationJSON at 13, so adding or moving a field means
 * changing all three switches and the count together.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class pushAuthProfile implements KvmSerializable {
	public String sessionGuid;
	/**
	 * Held as an enum but sent as its toString text, which getPropertyInfo declares as a string.
	 */
	public WS_Enums.findUserBy userIdentType;
	public String guid;
	public String domain;
	public String user;
	public String pass;
	public String phoneNumber;
	public String name;
	public String emailAdress;
	public String messanger1Adress;
	public String messanger2Adress;
	public String accessPoint;
	public String oneTimeCode;
	public String contextInformationJSON;
	public pushAuthProfile() {}
	/**
	 * A null argument returns at once and leaves every field null. A property that is missing, or
	 * that is neither an exact SoapPrimitive nor a String, leaves its field null.
	 */
	public pushAuthProfile(SoapObject soapObject)
{
	if(soapObject == null) return;
	if (soapObject.hasProperty("sessionGuid"))
	{
		Object obj = soapObject.getProperty("sessionGuid");
		// getClass().equals matches SoapPrimitive exactly, so a subclass instance falls through to
		// the String check and is skipped if it is not a String.
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.sessionGuid = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.sessionGuid = (String) obj;
		}
	}
	// Unlike the string fields, the enum is set only from a SoapPrimitive; a plain String value
	// under this name is ignored and userIdentType stays null.
	if (soapObject.hasProperty("userIdentType"))
	{
		Object obj = soapObject.getProperty("userIdentType");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
this.userIdentType = WS_Enums.findUserBy.fromString(j.toString());
		}
	}
	// The remaining string fields repeat the sessionGuid pattern. Each block reads its property by
	// name, so the order of these blocks does not change the result.
	if (soapObject.hasProperty("guid"))
	{
		Object obj = soapObject.getProperty("guid");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.guid = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.guid = (String) obj;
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
	if (soapObject.hasProperty("phoneNumber"))
	{
		Object obj = soapObject.getProperty("phoneNumber");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.phoneNumber = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.phoneNumber = (String) obj;
		}
	}
	if (soapObject.hasProperty("name"))
	{
		Object obj = soapObject.getProperty("name");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.name = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.name = (String) obj;
		}
	}
	if (soapObject.hasProperty("emailAdress"))
	{
		Object obj = soapObject.getProperty("emailAdress");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.emailAdress = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.emailAdress = (String) obj;
		}
	}
	if (soapObject.hasProperty("messanger1Adress"))
	{
		Object obj = soapObject.getProperty("messanger1Adress");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.messanger1Adress = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.messanger1Adress = (String) obj;
		}
	}
	if (soapObject.hasProperty("messanger2Adress"))
	{
		Object obj = soapObject.getProperty("messanger2Adress");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.messanger2Adress = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.messanger2Adress = (String) obj;
		}
	}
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
	 * Maps an index to the value written for that property, in getPropertyInfo's order; for
	 * example, index 11 gives accessPoint. Indexes outside 0..13 return null.
	 */
	public Object getProperty(int arg0) {
	switch(arg0)
{
case 0:
return this.sessionGuid;
case 1:
// Index 1 calls toString on the enum, so userIdentType must be non-null by the time the serializer
// reads this index.
return this.userIdentType.toString();
case 2:
return this.guid;
case 3:
return this.domain;
case 4:
return this.user;
case 5:
return this.pass;
case 6:
return this.phoneNumber;
case 7:
return this.name;
case 8:
return this.emailAdress;
case 9:
return this.messanger1Adress;
case 10:
return this.messanger2Adress;
case 11:
return this.accessPoint;
case 12:
return this.oneTimeCode;
case 13:
return this.contextInformationJSON;
}
return null;
}
	/**
	 * Limits which indexes the serializer asks getProperty and getPropertyInfo for, so it must
	 * equal the number of cases in each switch (14, indexes 0..13).
	 */
	public int getPropertyCount() {
	return 14;
	}
	/**
	 * Declares every index as a string property, including the enum at 1, and gives the element
	 * name that getProperty's value is written under. Indexes outside 0..13 leave info as passed
	 * in, and the Hashtable is not used.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
	switch(index)
{
case 0:
info.type = PropertyInfo.STRING_CLASS;
info.name = "sessionGuid";
break;
case 1:
info.type = PropertyInfo.STRING_CLASS;
info.name = "userIdentType";
break;
case 2:
info.type = PropertyInfo.STRING_CLASS;
info.name = "guid";
break;
case 3:
info.type = PropertyInfo.STRING_CLASS;
info.name = "domain";
break;
case 4:
info.type = PropertyInfo.STRING_CLASS;
info.name = "user";
break;
case 5:
info.type = PropertyInfo.STRING_CLASS;
info.name = "pass";
break;
case 6:
info.type = PropertyInfo.STRING_CLASS;
info.name = "phoneNumber";
break;
case 7:
info.type = PropertyInfo.STRING_CLASS;
info.name = "name";
break;
case 8:
info.type = PropertyInfo.STRING_CLASS;
info.name = "emailAdress";
break;
case 9:
info.type = PropertyInfo.STRING_CLASS;
info.name = "messanger1Adress";
break;
case 10:
info.type = PropertyInfo.STRING_CLASS;
info.name = "messanger2Adress";
break;
case 11:
info.type = PropertyInfo.STRING_CLASS;
info.name = "accessPoint";
break;
case 12:
info.type = PropertyInfo.STRING_CLASS;
info.name = "oneTimeCode";
break;
case 13:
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
