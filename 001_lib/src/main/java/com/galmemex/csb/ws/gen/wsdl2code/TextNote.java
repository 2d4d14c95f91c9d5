/*
 * Holds one note record decoded from a ksoap2 SoapObject and reports it back to ksoap2 as fourteen
 * indexed properties. The SoapObject constructor reads each element by name. Scalars arrive either
 * as a SoapPrimitive, whose text is parsed, or as an already typed Number, Boolean or String,
 * while topicObjectHref and adresse are handed to HrefItem. getProperty, getPropertyCount and
 * getPropertyInfo describe the same fields in the same order, from 0 (id) to 13 (guid), so adding
 * or moving a field means changing all three together.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implements KvmSerializable so that ksoap2 can walk its fields by index when writing it out.
 */
public class TextNote extends Object implements KvmSerializable{

/**
* id
*/
public long id;

/**
* topicObjectHref
*/
public HrefItem topicObjectHref;

/**
* Authorhref
*/
public long authorHref;

/**
* creationTime
*/
public String creationTime;

/**
* creationTimeSpecified
*/
public boolean creationTimeSpecified;

/**
* isSingleNote
*/
public boolean isSingleNote;

/**
* adresse
*/
public HrefItem adresse;

/**
* isPrivate
*/
public boolean isPrivate;

/**
* isPrivateSpecified
*/
public boolean isPrivateSpecified;

/**
* replyToId
*/
public long replyToId;

/**
* replyToIdSpecified
*/
public boolean replyToIdSpecified;

/**
* title
*/
public String title;

/**
* message
*/
public String message;

/**
* guid
*/
public String guid;

public TextNote(){}

/**
 * Any element that is missing, null or of an unexpected type leaves its field at the Java default:
 * 0 for the long ids, false for the flags and null for the strings and HrefItem references.
 */
public TextNote(SoapObject soapObject)
{
   if (soapObject == null)
      return;

   if (soapObject.hasProperty("id"))
   {
       Object obj = soapObject.getProperty("id");
		     
	 // The class test is exact, so only a plain SoapPrimitive is parsed as text. Long.parseLong
	 // throws NumberFormatException for text such as "12a" or "1.5", and the exception ends
	 // construction.
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.id = Long.parseLong(j.toString());
	  }
	else if (obj!= null && obj instanceof Number){
	    // A boxed number is narrowed with longValue, so an Integer 7 gives 7L and a Double 7.9
	    // also gives 7L.
	    this.id = ((Number) obj).longValue();
	}   
   }

   if (soapObject.hasProperty("topicObjectHref"))
   {
       // Unlike the scalar elements, this one is cast straight to SoapObject with no type check,
       // so a primitive value here throws ClassCastException; a null value is passed on to
       // HrefItem as is.
       SoapObject j =(SoapObject) soapObject.getProperty("topicObjectHref");
	this.topicObjectHref = new HrefItem(j);                
   }

   if (soapObject.hasProperty("authorHref"))
   {
       Object obj = soapObject.getProperty("authorHref");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.authorHref = Long.parseLong(j.toString());
	  }
	else if (obj!= null && obj instanceof Number){
	    this.authorHref = ((Number) obj).longValue();
	}   
   }

   if (soapObject.hasProperty("creationTime"))
   {
       Object obj = soapObject.getProperty("creationTime");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // creationTime stays the raw text of the element; no date parsing happens here.
	    this.creationTime = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.creationTime = (String) obj;
	}   
   }

   if (soapObject.hasProperty("creationTimeSpecified"))
   {
       Object obj = soapObject.getProperty("creationTimeSpecified");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or "yes"
	    // give false.
	    this.creationTimeSpecified = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.creationTimeSpecified = (Boolean) obj;
	}   
   }

   if (soapObject.hasProperty("isSingleNote"))
   {
       Object obj = soapObject.getProperty("isSingleNote");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.isSingleNote = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.isSingleNote = (Boolean) obj;
	}   
   }

   if (soapObject.hasProperty("adresse"))
   {
       SoapObject j =(SoapObject) soapObject.getProperty("adresse");
	this.adresse = new HrefItem(j);                
   }

   if (soapObject.hasProperty("isPrivate"))
   {
       Object obj = soapObject.getProperty("isPrivate");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.isPrivate = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.isPrivate = (Boolean) obj;
	}   
   }

   // Each ...Specified flag is read as its own boolean element; this constructor does not derive
   // it from whether the matching field was present.
   if (soapObject.hasProperty("isPrivateSpecified"))
   {
       Object obj = soapObject.getProperty("isPrivateSpecified");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.isPrivateSpecified = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.isPrivateSpecified = (Boolean) obj;
	}   
   }

   if (soapObject.hasProperty("replyToId"))
   {
       Object obj = soapObject.getProperty("replyToId");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // replyToId uses the same text-or-Number rule as id, and it stays 0 when the element is
	    // absent.
	    this.replyToId = Long.parseLong(j.toString());
	  }
	else if (obj!= null && obj instanceof Number){
	    this.replyToId = ((Number) obj).longValue();
	}   
   }

   if (soapObject.hasProperty("replyToIdSpecified"))
   {
       Object obj = soapObject.getProperty("replyToIdSpecified");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.replyToIdSpecified = Boolean.parseBoolean(j.toString());
	  }
	else if (obj!= null && obj instanceof Boolean){
	    this.replyToIdSpecified = (Boolean) obj;
	}   
   }

   if (soapObject.hasProperty("title"))
   {
       Object obj = soapObject.getProperty("title");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.title = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.title = (String) obj;
	}   
   }

   if (soapObject.hasProperty("message"))
   {
       Object obj = soapObject.getProperty("message");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    this.message = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.message = (String) obj;
	}   
   }

   if (soapObject.hasProperty("guid"))
   {
       Object obj = soapObject.getProperty("guid");
		     
	 if(obj !=null && obj.getClass().equals(SoapPrimitive.class)){
	    SoapPrimitive j =(SoapPrimitive) obj;
	    // guid is copied as text without any format check.
	    this.guid = j.toString();
	  }
	else if (obj!= null && obj instanceof String){
	    this.guid = (String) obj;
	}   
   }
}

/**
 * Returns the field for a 0-based index in declaration order; the long and boolean fields come
 * back boxed, so index 0 gives a Long and index 4 gives a Boolean.
 */
@Override
public Object getProperty(int propertyIndex) {

	if(propertyIndex==0)
	{
		return this.id;
	}
	if(propertyIndex==1)
	{
		return this.topicObjectHref;
	}
	if(propertyIndex==2)
	{
		return this.authorHref;
	}
	if(propertyIndex==3)
	{
		return this.creationTime;
	}
	if(propertyIndex==4)
	{
		return this.creationTimeSpecified;
	}
	if(propertyIndex==5)
	{
		return this.isSingleNote;
	}
	if(propertyIndex==6)
	{
		return this.adresse;
	}
	if(propertyIndex==7)
	{
		return this.isPrivate;
	}
	if(propertyIndex==8)
	{
		return this.isPrivateSpecified;
	}
	if(propertyIndex==9)
	{
		return this.replyToId;
	}
	if(propertyIndex==10)
	{
		return this.replyToIdSpecified;
	}
	if(propertyIndex==11)
	{
		return this.title;
	}
	if(propertyIndex==12)
	{
		return this.message;
	}
	if(propertyIndex==13)
	{
		return this.guid;
	}


	// Indexes outside 0 to 13 give null rather than an exception.
	return null;
}

@Override
public int getPropertyCount() {

	// Must equal the number of indexes handled by getProperty and getPropertyInfo.
	return 14;
}

/**
 * Fills info with the element name and type for an index; an index outside 0 to 13 leaves info
 * untouched. The hashtable argument is not read.
 */
@Override
public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {

	if(propertyIndex==0)
	{
		// The long fields are described as Long.class, while strings and flags use the
		// PropertyInfo constants.
		info.type = Long.class;
		info.name = "id";
		
	}
	if(propertyIndex==1)
	{
		info.type = HrefItem.class;
		info.name = "topicObjectHref";
		
	}
	if(propertyIndex==2)
	{
		info.type = Long.class;
		info.name = "authorHref";
		
	}
	if(propertyIndex==3)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "creationTime";
		
	}
	if(propertyIndex==4)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "creationTimeSpecified";
		
	}
	if(propertyIndex==5)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "isSingleNote";
		
	}
	if(propertyIndex==6)
	{
		info.type = HrefItem.class;
		info.name = "adresse";
		
	}
	if(propertyIndex==7)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "isPrivate";
		
	}
	if(propertyIndex==8)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "isPrivateSpecified";
		
	}
	if(propertyIndex==9)
	{
		info.type = Long.class;
		info.name = "replyToId";
		
	}
	if(propertyIndex==10)
	{
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "replyToIdSpecified";
		
	}
	if(propertyIndex==11)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "title";
		
	}
	if(propertyIndex==12)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "message";
		
	}
	if(propertyIndex==13)
	{
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "guid";
		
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
