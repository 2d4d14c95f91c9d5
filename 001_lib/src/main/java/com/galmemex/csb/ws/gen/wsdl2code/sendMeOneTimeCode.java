/*
 * Carries the eleven fields of a one time code request between Java fields and ksoap2 SOAP
 * objects. The SoapObject constructor reads each named property and turns verificationway and
 * requstedAction into WS_Enums constants through their fromString methods. getProperty,
 * getPropertyInfo and getPropertyCount expose the fields by index for serialization. All three
 * index methods follow one order, from sessionGuid at 0 to contextInformationJSON at 10, and must
 * be changed together.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class sendMeOneTimeCode implements KvmSerializable {
	public String sessionGuid;
	public String accessPoint;
	public String password;
	public String domain;
	public String login;
	public String phoneNumber;
	public String email;
	public String messangerAdress;
	/**
	 * Both enum fields are stored as enums but sent as their toString text, which getPropertyInfo
	 * declares as strings.
	 */
	public WS_Enums.verificationChannel verificationway;
	public WS_Enums.oneTimeCodeAction requstedAction;
	public String contextInformationJSON;
	public sendMeOneTimeCode() {}
	/**
	 * A null argument leaves every field null. A string field takes the text of an exact
	 * SoapPrimitive or a plain String; any other value, or a missing property, leaves it null.
	 */
	public sendMeOneTimeCode(SoapObject soapObject)
{
	if(soapObject == null) return;
	if (soapObject.hasProperty("sessionGuid"))
	{
		Object obj = soapObject.getProperty("sessionGuid");
		// getClass().equals requires exactly SoapPrimitive; a subclass instance goes on to the
		// String check and is otherwise skipped.
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.sessionGuid = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.sessionGuid = (String) obj;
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
	if (soapObject.hasProperty("password"))
	{
		Object obj = soapObject.getProperty("password");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.password = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.password = (String) obj;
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
	if (soapObject.hasProperty("login"))
	{
		Object obj = soapObject.getProperty("login");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.login = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.login = (String) obj;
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
	if (soapObject.hasProperty("email"))
	{
		Object obj = soapObject.getProperty("email");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.email = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.email = (String) obj;
		}
	}
	if (soapObject.hasProperty("messangerAdress"))
	{
		Object obj = soapObject.getProperty("messangerAdress");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
			this.messangerAdress = j.toString();
		}
		else if (obj!= null && obj instanceof String){
			this.messangerAdress = (String) obj;
		}
	}
	// The two enum blocks accept only a SoapPrimitive, so a plain String under either name is
	// ignored and that enum stays null.
	if (soapObject.hasProperty("verificationway"))
	{
		Object obj = soapObject.getProperty("verificationway");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
this.verificationway = WS_Enums.verificationChannel.fromString(j.toString());
		}
	}
	if (soapObject.hasProperty("requstedAction"))
	{
		Object obj = soapObject.getProperty("requstedAction");
		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
			SoapPrimitive j =(SoapPrimitive) obj;
this.requstedAction = WS_Enums.oneTimeCodeAction.fromString(j.toString());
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
	 * Returns the value for each index in getPropertyInfo's order; for example, index 4 gives
	 * login. Indexes outside 0..10 return null.
	 */
	public Object getProperty(int arg0) {
	switch(arg0)
{
case 0:
return this.sessionGuid;
case 1:
return this.accessPoint;
case 2:
return this.password;
case 3:
return this.domain;
case 4:
return this.login;
case 5:
return this.phoneNumber;
case 6:
return this.email;
case 7:
return this.messangerAdress;
// Indexes 8 and 9 call toString on the enum fields, so both must be non-null when the serializer
// reads them.
case 8:
return this.verificationway.toString();
case 9:
return this.requstedAction.toString();
case 10:
return this.contextInformationJSON;
}
return null;
}
	/**
	 * Must equal the eleven cases, indexes 0..10, in getProperty and getPropertyInfo, because it
	 * limits which indexes the serializer asks for.
	 */
	public int getPropertyCount() {
	return 11;
	}
	/**
	 * Gives every index a string type and the element name its getProperty value is written under.
	 * Out-of-range indexes leave info as passed in, and the Hashtable is unused.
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
info.name = "accessPoint";
break;
case 2:
info.type = PropertyInfo.STRING_CLASS;
info.name = "password";
break;
case 3:
info.type = PropertyInfo.STRING_CLASS;
info.name = "domain";
break;
case 4:
info.type = PropertyInfo.STRING_CLASS;
info.name = "login";
break;
case 5:
info.type = PropertyInfo.STRING_CLASS;
info.name = "phoneNumber";
break;
case 6:
info.type = PropertyInfo.STRING_CLASS;
info.name = "email";
break;
case 7:
info.type = PropertyInfo.STRING_CLASS;
info.name = "messangerAdress";
break;
case 8:
info.type = PropertyInfo.STRING_CLASS;
info.name = "verificationway";
break;
case 9:
info.type = PropertyInfo.STRING_CLASS;
info.name = "requstedAction";
break;
case 10:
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
