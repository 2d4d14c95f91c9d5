/*
 * Holds one interval record decoded from a ksoap2 SoapObject. The record has a recId, a chain
 * name, start and end dates kept as text, a value offered in several typed forms each with its own
 * flag, a registrator HrefItem and a note. The SoapObject constructor reads each element by name,
 * parsing the text of a SoapPrimitive or taking an already typed Number, Boolean or String.
 * getProperty, getPropertyCount and getPropertyInfo expose the same sixteen fields in one shared
 * order, from 0 (recId) to 15 (note), and that order must stay aligned across all three when
 * fields change.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implements KvmSerializable, whose index-based accessors ksoap2 uses to read the fields back out.
 */
public class ValuedInterval extends Object implements KvmSerializable{

/**
* recId
*/
public long recId;

/**
* chainName
*/
public String chainName;

/**
* startDate
*/
public String startDate;

/**
* endDate
*/
public String endDate;

/**
* endDateSpecified
*/
public boolean endDateSpecified;

/**
* valueJavaType
*/
public String valueJavaType;

/**
* valueAsString
*/
public String valueAsString;

/**
* valueAsLong
*/
public int valueAsLong;

/**
* valueAsLongSpecified
*/
public boolean valueAsLongSpecified;

/**
* valueAsDouble
*/
public double valueAsDouble;

/**
* valueAsDoubleSpecified
*/
public boolean valueAsDoubleSpecified;

/**
* valueAsBoolean
*/
public boolean valueAsBoolean;

/**
* valueAsBooleanSpecified
*/
public boolean valueAsBooleanSpecified;

/**
* serializedValueAsBase64Bin
*/
public String serializedValueAsBase64Bin;

/**
* registratorHref
*/
public HrefItem registratorHref;

/**
* note
*/
public String note;

public ValuedInterval(){}

/**
 * Elements that are absent, null or of another type leave their field at its default. For example,
 * a SoapObject without valueAsDouble yields 0.0, and valueAsDoubleSpecified stays false unless its
 * own element says otherwise.
 */
public ValuedInterval(SoapObject soapObject)
{
   if (soapObject == null)
      return;

   // The order of these blocks does not matter, since each one touches only its own field.
   if (soapObject.hasProperty("recId"))
   {
       Object obj = soapObject.getProperty("recId");
		     
	 // Only an object whose class is exactly SoapPrimitive takes the text branch; Long.parseLong
	 // then throws NumberFormatException on text such as "x1", and the exception aborts the
	 // constructor.
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.recId = Long.parseLong(j.toString());
	  }
	else if (obj!= null && obj instanceof Number){
	    // A boxed Integer 5 becomes 5L and a Double 5.9 becomes 5L through longValue.
	    this.recId = ((Number) obj).longValue();
	}   
   }

   if (soapObject.hasProperty("chainName"))
   {
       Object obj = soapObject.getProperty("chainName");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.chainName = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.chainName = (String) obj;
	}   
   }

   if (soapObject.hasProperty("startDate"))
   {
       Object obj = soapObject.getProperty("startDate");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // startDate and endDate keep the element text unchanged; no date parsing and no ordering
	    // check between them is done here.
	    this.startDate = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.startDate = (String) obj;
	}   
   }

   if (soapObject.hasProperty("endDate"))
   {
       Object obj = soapObject.getProperty("endDate");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.endDate = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.endDate = (String) obj;
	}   
   }

   if (soapObject.hasProperty("endDateSpecified"))
   {
       Object obj = soapObject.getProperty("endDateSpecified");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // Boolean.parseBoolean gives true only for "true" in any letter case, so "1" becomes
	    // false.
	    this.endDateSpecified = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.endDateSpecified = (Boolean) obj;
	}   
   }

   if (soapObject.hasProperty("valueJavaType"))
   {
       Object obj = soapObject.getProperty("valueJavaType");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.valueJavaType = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.valueJavaType = (String) obj;
	}   
   }

   if (soapObject.hasProperty("valueAsString"))
   {
       Object obj = soapObject.getProperty("valueAsString");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.valueAsString = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.valueAsString = (String) obj;
	}   
   }

   if (soapObject.hasProperty("valueAsLong"))
   {
       Object obj = soapObject.getProperty("valueAsLong");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // valueAsLong is an int. The text branch uses Integer.parseInt, which throws
	    // NumberFormatException for text past the int range such as "3000000000". The Number
	    // branch calls intValue, which keeps the low 32 bits, so a Long 3000000000 becomes
	    // -1294967296.
	    this.valueAsLong = Integer.parseInt(j.toString());
	  }
	else if (obj!= null && obj instanceof Number){
	    this.valueAsLong = ((Number) obj).intValue();
	}   
   }

   if (soapObject.hasProperty("valueAsLongSpecified"))
   {
       Object obj = soapObject.getProperty("valueAsLongSpecified");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.valueAsLongSpecified = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.valueAsLongSpecified = (Boolean) obj;
	}   
   }

   if (soapObject.hasProperty("valueAsDouble"))
   {
       Object obj = soapObject.getProperty("valueAsDouble");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // Double.parseDouble accepts forms such as "1.5", "1e3" or "NaN"; a boxed Integer 2 goes
	    // to the Number branch instead and becomes 2.0.
	    this.valueAsDouble = Double.parseDouble(j.toString());
	  }
	else if (obj!= null && obj instanceof Number){
	    this.valueAsDouble = ((Number) obj).doubleValue();
	}   
   }

   if (soapObject.hasProperty("valueAsDoubleSpecified"))
   {
       Object obj = soapObject.getProperty("valueAsDoubleSpecified");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // The ...Specified flags are read as separate elements; nothing here sets them from
	    // whether the matching value element was present.
	    this.valueAsDoubleSpecified = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.valueAsDoubleSpecified = (Boolean) obj;
	}   
   }

   if (soapObject.hasProperty("valueAsBoolean"))
   {
       Object obj = soapObject.getProperty("valueAsBoolean");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.valueAsBoolean = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.valueAsBoolean = (Boolean) obj;
	}   
   }

   if (soapObject.hasProperty("valueAsBooleanSpecified"))
   {
       Object obj = soapObject.getProperty("valueAsBooleanSpecified");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.valueAsBooleanSpecified = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.valueAsBooleanSpecified = (Boolean) obj;
	}   
   }

   if (soapObject.hasProperty("serializedValueAsBase64Bin"))
   {
       Object obj = soapObject.getProperty("serializedValueAsBase64Bin");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // The Base64 text is stored as received and is not decoded.
	    this.serializedValueAsBase64Bin = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.serializedValueAsBase64Bin = (String) obj;
	}   
   }

   if (soapObject.hasProperty("registratorHref"))
   {
       // registratorHref is cast to SoapObject without a type check, so a primitive value here
       // throws ClassCastException.
       SoapObject j =(SoapObject) soapObject.getProperty("registratorHref");
	this.registratorHref = new HrefItem(j);                
   }

   if (soapObject.hasProperty("note"))
   {
       Object obj = soapObject.getProperty("note");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.note = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.note = (String) obj;
	}   
   }
}

/**
 * Index order follows field declaration order. The long, int, double and boolean fields are
 * returned boxed, for example index 7 as an Integer and index 9 as a Double.
 */
@Override
public Object getProperty(int propertyIndex) {

	if(propertyIndex==0)
	{
		return this.recId;
	}
	if(propertyIndex==1)
	{
		return this.chainName;
	}
	if(propertyIndex==2)
	{
		return this.startDate;
	}
	if(propertyIndex==3)
	{
		return this.endDate;
	}
	if(propertyIndex==4)
	{
		return this.endDateSpecified;
	}
	if(propertyIndex==5)
	{
		return this.valueJavaType;
	}
	if(propertyIndex==6)
	{
		return this.valueAsString;
	}
	if(propertyIndex==7)
	{
		return this.valueAsLong;
	}
	if(propertyIndex==8)
	{
		return this.valueAsLongSpecified;
	}
	if(propertyIndex==9)
	{
		return this.valueAsDouble;
	}
	if(propertyIndex==10)
	{
		return this.valueAsDoubleSpecified;
	}
	if(propertyIndex==11)
	{
		return this.valueAsBoolean;
	}
	if(propertyIndex==12)
	{
		return this.valueAsBooleanSpecified;
	}
	if(propertyIndex==13)
	{
		return this.serializedValueAsBase64Bin;
	}
	if(propertyIndex==14)
	{
		return this.registratorHref;
	}
	if(propertyIndex==15)
	{
		return this.note;
	}


	// Any index outside 0 to 15 returns null.
	return null;
}

@Override
public int getPropertyCount() {

	// Matches the sixteen indexes that getProperty and getPropertyInfo handle.
	return 16;
}

/**
 * Sets info.name to the element name and info.type to its class for an index. For an index outside
 * 0 to 15, info is left as passed in, and the hashtable is not used.
 */
@Override
public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {

	if(propertyIndex==0)
	{
		info.type = Long.class;
		info.name = "recId";
		
	}
	if(propertyIndex==1)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "chainName";
		
	}
	if(propertyIndex==2)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "startDate";
		
	}
	if(propertyIndex==3)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "endDate";
		
	}
	if(propertyIndex==4)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "endDateSpecified";
		
	}
	if(propertyIndex==5)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "valueJavaType";
		
	}
	if(propertyIndex==6)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "valueAsString";
		
	}
	if(propertyIndex==7)
	{
		// valueAsLong is described as PropertyInfo.INTEGER_CLASS, in line with its int field and
		// its Integer parsing.
		info.type = PropertyInfo.INTEGER_CLASS;
		info.name = "valueAsLong";
		
	}
	if(propertyIndex==8)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "valueAsLongSpecified";
		
	}
	if(propertyIndex==9)
	{
		info.type = Double.class;
		info.name = "valueAsDouble";
		
	}
	if(propertyIndex==10)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "valueAsDoubleSpecified";
		
	}
	if(propertyIndex==11)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "valueAsBoolean";
		
	}
	if(propertyIndex==12)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "valueAsBooleanSpecified";
		
	}
	if(propertyIndex==13)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "serializedValueAsBase64Bin";
		
	}
	if(propertyIndex==14)
	{
		// registratorHref is the only index here typed with a class of this package, HrefItem.
		info.type = HrefItem.class;
		info.name = "registratorHref";
		
	}
	if(propertyIndex==15)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "note";
		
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
