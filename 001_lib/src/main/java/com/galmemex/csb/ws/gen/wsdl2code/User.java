/*
 * Holds one user record exchanged with a SOAP service through the ksoap2 library, kept as plain
 * public fields. The SoapObject constructor fills the fields by property name, one guarded block
 * per field: text held in a SoapPrimitive is parsed, a value that is already a Number, String or
 * Boolean is taken by cast, and an absent, null or differently typed property leaves the field at
 * its Java default. For sending, ksoap2 walks the object by index: getPropertyCount gives 42, and
 * for each index getPropertyInfo supplies the wire name and declared type while getProperty
 * supplies the value. All three methods share one fixed index order, so a field that is added,
 * removed or moved must be changed in all three together.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class User implements KvmSerializable
{
    /**
     * Numeric identifiers are primitives, so a property that never arrives reads as 0 rather than
     * null, and getProperty hands them out boxed as Long.
     */
    public long id;
    public long parentFolderId;
	/**
	 * String fields stay null unless the matching property is present and holds either a
	 * SoapPrimitive or a String.
	 */
	public String idPath;
    /**
     * Boolean fields default to false, so a missing property and an explicit false look the same
     * afterwards.
     */
    public boolean isFolder;
    public String guid;
    public String login;
    public String domain;

    public String name;
    public String phoneNumber;
    public String email;

    public String messenger1Type;
    public String messenger1Id;
    public String messenger2Type;
    public String messenger2Id;

    /**
     * Only this field is an int; it is parsed with Integer.parseInt and declared to ksoap2 as
     * INTEGER_CLASS, unlike the long identifiers.
     */
    public int verificationStatusCode;
    /**
     * Each ...Specified flag is read from its own property, on its own; the constructor never sets
     * it from whether the value beside it arrived.
     */
    public boolean verificationStatusCodeSpecified;
    public boolean isEmailVerified;
	public boolean isPhoneVerified;
    public boolean isMessager1Verified;
    public boolean isMessager1VerifiedSpecified;
    public boolean isMessager2Verified;
    public boolean isMessager2VerifiedSpecified;

    /**
     * The field name and its property name are spelled the same way, and the property lookup, the
     * getPropertyInfo name and this field must keep that exact spelling.
     */
    public String regisatrationContextJSON;
    public String secretQuestionWord;
    public boolean useSmsConfirmationAtLogin;
    public boolean useSmsConfirmationAtLoginSpecified;
    public String registrationDate;
    public boolean registrationDateSpecified;

    public String description;
    /**
     * The three list fields and userOptions hold nested objects built by their own types'
     * constructors, and getProperty returns those objects as they are.
     */
    public VectorHrefItem functionRoles;
	public VectorHrefItem userGroups;
	public VectorHrefItem categoryTags;
    public tRowSet userOptions;

    public boolean isClient;
    public boolean isBrand;
    public boolean isSalon;
    public boolean isMaster;
    public boolean isSysAdmin;

    /**
     * These four identifiers follow the same parse rules as id and sit at the end of the index
     * order, indices 38 to 41.
     */
    public long brandId;
    public long clientId;
    public long salonId;
    public long masterId;

    /**
     * Leaves every field at its Java default (0, false or null); fields can then be assigned
     * directly before the object is handed to ksoap2.
     */
    public User(){};

    public User(SoapObject osoap) {
      // A null argument returns at once, giving the same all-default object as the no-argument
      // constructor.
      if(osoap==null) {return;}

      // result is shared by every block below; each block assigns it before reading, so no value
      // carries over from one property to the next.
      Object result=null;

      //id
	  if (osoap.hasProperty("id"))
      {      
		  // hasProperty is checked first so that a missing element is skipped rather than looked
		  // up.
		  result=osoap.getProperty("id");	    
	      if(result!=null)
	      {
			  // The test compares exact classes, so only a plain SoapPrimitive takes the parse
			  // path; any other object type, subclasses included, falls to the Number test.
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // The text "42" gives 42L; text that is not a whole number in long range, such as
				 // "abc", "1.5" or an empty element, makes Long.parseLong throw
				 // NumberFormatException, which escapes the constructor.
				 id=Long.parseLong(j.toString());
			  }
			  else if (result!=null && result instanceof Number)
			  {		       
				 // A value already decoded as a Number goes through longValue, which drops any
				 // fraction, so a Double 3.9 becomes 3.
				 id=((Number) result).longValue();
			  }
		  }
      }

      //parentFolderId
	  if (osoap.hasProperty("parentFolderId"))
      {      
		  result=osoap.getProperty("parentFolderId");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Same rules as id: parsed from text when it is a SoapPrimitive, and a
				 // non-numeric text throws out of the constructor.
				 parentFolderId=Long.parseLong(j.toString());
			  }
			  else if (result!=null && result instanceof Number)
			  {		       
				 parentFolderId=((Number) result).longValue();
			  }
		  }
      }
	  
	  if (osoap.hasProperty("idPath"))
      {      
		  result=osoap.getProperty("idPath");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // For text properties the SoapPrimitive's toString gives the element's text,
				 // which is stored unchanged, with no trimming.
				 idPath=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 // An already-decoded String is taken as is; any other type leaves idPath null.
				 idPath=(String) result;
			  }
		  }
      }

      //isFolder
	  if (osoap.hasProperty("isFolder"))
      {      
		  result=osoap.getProperty("isFolder");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Boolean.parseBoolean gives true only for the text "true" in any letter case;
				 // "1", "yes" or an empty element all give false, and it never throws.
				 isFolder=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 // The unboxing cast follows the instanceof Boolean test, so it cannot throw here.
				 isFolder=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("guid"))
      {      
		  result=osoap.getProperty("guid");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // guid is kept as the raw element text; nothing here checks its format.
				 guid=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 guid=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("login"))
      {      
		  result=osoap.getProperty("login");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Like every string block, a repeated element name would give back whichever
				 // value hasProperty and getProperty resolve, and only that one is stored.
				 login=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 login=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("domain"))
      {      
		  result=osoap.getProperty("domain");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 domain=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 domain=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("name"))
      {      
		  result=osoap.getProperty("name");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 name=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 name=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("phoneNumber"))
      {      
		  result=osoap.getProperty("phoneNumber");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // phoneNumber and email are stored as received, with no normalisation or
				 // validation.
				 phoneNumber=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 phoneNumber=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("email"))
      {      
		  result=osoap.getProperty("email");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 email=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 email=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("messenger1Type"))
      {      
		  result=osoap.getProperty("messenger1Type");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 messenger1Type=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 messenger1Type=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("messenger1Id"))
      {      
		  result=osoap.getProperty("messenger1Id");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 messenger1Id=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 messenger1Id=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("messenger2Type"))
      {      
		  result=osoap.getProperty("messenger2Type");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 messenger2Type=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 messenger2Type=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("messenger2Id"))
      {      
		  result=osoap.getProperty("messenger2Id");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 messenger2Id=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 messenger2Id=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("verificationStatusCode"))
      {      
		  result=osoap.getProperty("verificationStatusCode");	    
	      if(result!=null)
		  {
			  // The same two-way choice as the long fields, but the result must fit an int.
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // "7" gives 7, while "3000000000" is past the int range and makes
				 // Integer.parseInt throw NumberFormatException out of the constructor.
				 verificationStatusCode=Integer.parseInt(j.toString());
			  }
			  else if (result instanceof Number)
			  {
				  // The value is narrowed to int only after the instanceof Number check has passed.
				  verificationStatusCode=((Number) result).intValue();
			  }
		  }
      }

	  // Read independently of verificationStatusCode: a document carrying the code but not this
	  // flag leaves the flag false.
	  if (osoap.hasProperty("verificationStatusCodeSpecified"))
      {      
		  result=osoap.getProperty("verificationStatusCodeSpecified");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 verificationStatusCodeSpecified=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 verificationStatusCodeSpecified=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isEmailVerified"))
      {      
		  result=osoap.getProperty("isEmailVerified");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Each verification flag is decoded with the same Boolean rules as isFolder, so
				 // any text other than "true" gives false.
				 isEmailVerified=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isEmailVerified=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isPhoneVerified"))
      {      
		  result=osoap.getProperty("isPhoneVerified");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 isPhoneVerified=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isPhoneVerified=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isMessager1Verified"))
      {      
		  result=osoap.getProperty("isMessager1Verified");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // The property names here use the spelling "Messager" while the string fields
				 // above use "messenger"; the lookup string must match the element name exactly,
				 // so neither spelling can be changed alone.
				 isMessager1Verified=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isMessager1Verified=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isMessager1VerifiedSpecified"))
      {      
		  result=osoap.getProperty("isMessager1VerifiedSpecified");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 isMessager1VerifiedSpecified=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isMessager1VerifiedSpecified=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isMessager2Verified"))
      {      
		  result=osoap.getProperty("isMessager2Verified");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 isMessager2Verified=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isMessager2Verified=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isMessager2VerifiedSpecified"))
      {      
		  result=osoap.getProperty("isMessager2VerifiedSpecified");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 isMessager2VerifiedSpecified=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isMessager2VerifiedSpecified=(boolean) result;
			  }
		  }
      }

	  // The name is matched exactly as written, so it must agree with the element the service
	  // sends and with the name at index 22 in getPropertyInfo.
	  if (osoap.hasProperty("regisatrationContextJSON"))
      {      
		  result=osoap.getProperty("regisatrationContextJSON");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 regisatrationContextJSON=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 regisatrationContextJSON=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("secretQuestionWord"))
      {      
		  result=osoap.getProperty("secretQuestionWord");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Stored as plain text, like every other string field, and returned as is by
				 // getProperty at index 23.
				 secretQuestionWord=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 secretQuestionWord=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("useSmsConfirmationAtLogin"))
      {      
		  result=osoap.getProperty("useSmsConfirmationAtLogin");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // A missing or unparseable value leaves this false, the same as an explicit
				 // false.
				 useSmsConfirmationAtLogin=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {
				 useSmsConfirmationAtLogin=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("useSmsConfirmationAtLoginSpecified"))
      {      
		  result=osoap.getProperty("useSmsConfirmationAtLoginSpecified");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 useSmsConfirmationAtLoginSpecified=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 useSmsConfirmationAtLoginSpecified=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("registrationDate"))
      {      
		  result=osoap.getProperty("registrationDate");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // registrationDate is kept as the raw element text; no date parsing happens, so
				 // its format is whatever the service sends.
				 registrationDate=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 registrationDate=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("registrationDateSpecified"))
      {      
		  result=osoap.getProperty("registrationDateSpecified");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Decoded separately from registrationDate, with no link between the two.
				 registrationDateSpecified=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 registrationDateSpecified=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("description"))
      {      
		  result=osoap.getProperty("description");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // description is the last scalar string read before the nested objects.
				 description=j.toString();
			  }
			  else if (result instanceof String)
			  {		       
				 description=(String) result;
			  }
		  }
      }

	  if (osoap.hasProperty("functionRoles"))
      {      
		  result=osoap.getProperty("functionRoles");
          // Unlike the scalar blocks there is no null or type check: a present property whose
          // value is not a SoapObject makes the cast throw ClassCastException, and a null value
          // reaches the VectorHrefItem constructor as null.
          functionRoles = new VectorHrefItem((SoapObject)result);
      }

	  if (osoap.hasProperty("userGroups"))
      {      
		  result=osoap.getProperty("userGroups");
          // Same unchecked cast and constructor call as functionRoles.
          userGroups = new VectorHrefItem((SoapObject)result);
      }

	  if (osoap.hasProperty("categoryTags"))
      {      
		  result=osoap.getProperty("categoryTags");
          // Same unchecked cast and constructor call as functionRoles.
          categoryTags = new VectorHrefItem((SoapObject)result);

      }

	  if (osoap.hasProperty("userOptions"))
      {      
		  result=osoap.getProperty("userOptions");
          // userOptions is built by tRowSet's own constructor under the same unchecked cast as the
          // lists above.
          userOptions = new tRowSet((SoapObject) result);

      }

	  if (osoap.hasProperty("isClient"))
      {      
		  result=osoap.getProperty("isClient");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // The role flags that follow are each read on their own; nothing here stops
				 // several of them from being true at once.
				 isClient=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isClient=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isBrand"))
      {      
		  result=osoap.getProperty("isBrand");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 isBrand=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isBrand=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isSalon"))
      {      
		  result=osoap.getProperty("isSalon");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 isSalon=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isSalon=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isMaster"))
      {      
		  result=osoap.getProperty("isMaster");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 isMaster=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isMaster=(boolean) result;
			  }
		  }
      }

	  if (osoap.hasProperty("isSysAdmin"))
      {      
		  result=osoap.getProperty("isSysAdmin");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Decoded by the same Boolean rules as the other flags, so only the text "true"
				 // in any case sets it.
				 isSysAdmin=Boolean.parseBoolean(j.toString());
			  }
			  else if (result instanceof Boolean)
			  {		       
				 isSysAdmin=(boolean) result;
			  }
		  }
      }
		  
		  
      //brandId
	  if (osoap.hasProperty("brandId"))
      {      
		  result=osoap.getProperty("brandId");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Same text and Number rules as id; "abc" throws NumberFormatException out of the
				 // constructor.
				 brandId=Long.parseLong(j.toString());
			  }
			  else if (result instanceof Number)
			  {		       
				 brandId=((Number) result).longValue();
			  }
		  }
      }

      //clientId
	  if (osoap.hasProperty("clientId"))
      {      
		  result=osoap.getProperty("clientId");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Same rules as brandId.
				 clientId=Long.parseLong(j.toString());
			  }
			  else if (result instanceof Number)
			  {		       
				 clientId=((Number) result).longValue();
			  }
		  }
      }

      //salonId
	  if (osoap.hasProperty("salonId"))
      {      
		  result=osoap.getProperty("salonId");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // Same rules as brandId.
				 salonId=Long.parseLong(j.toString());
			  }
			  else if (result instanceof Number)
			  {		       
				 salonId=((Number) result).longValue();
			  }
		  }
      }

      //masterId
	  if (osoap.hasProperty("masterId"))
      {      
		  result=osoap.getProperty("masterId");	    

	      if(result!=null)
	      {
			  if(result.getClass().equals(SoapPrimitive.class))
			  {
			     SoapPrimitive j =(SoapPrimitive) result;
				
				 // This is the last block, so an exception thrown in any earlier block leaves this
				 // field unread.
				 masterId=Long.parseLong(j.toString());
			  }
			  else if (result instanceof Number)
			  {		       
				 masterId=((Number) result).longValue();
			  }
		  }
      }
    }

	@Override
	public Object getProperty(int arg0) {
		Object result=null;
		switch(arg0)
		{
		case 0:
			result=id; break;
		case 1:
			result=parentFolderId; break;
		case 2:
			result=idPath; break;
		case 3:
			result=isFolder; break;
		case 4:
			result=guid; break;
		case 5:
			result=login; break;
		case 6:
			result=domain; break;
		case 7:
			result=name; break;
		case 8:
			result=phoneNumber; break;
		case 9:
			result=email; break;
		case 10:
			result=messenger1Type; break;
		case 11:
			result=messenger1Id; break;
		case 12:
			result=messenger2Type; break;
		case 13:
			result=messenger2Id; break;
		case 14:
			// The int code is boxed as Integer, matching INTEGER_CLASS at index 14 in
			// getPropertyInfo.
			result=verificationStatusCode; break;
		case 15:
			result=verificationStatusCodeSpecified; break;
		case 16:
			result=isEmailVerified; break;
		case 17:
			result=isPhoneVerified; break;
		case 18:
			result=isMessager1Verified; break;
		case 19:
			result=isMessager1VerifiedSpecified; break;
		case 20:
			result=isMessager2Verified; break;
		case 21:
			result=isMessager2VerifiedSpecified; break;
		case 22:
			result=regisatrationContextJSON; break;
		case 23:
			result=secretQuestionWord; break;
		case 24:
			result=useSmsConfirmationAtLogin; break;
		case 25:
			result=useSmsConfirmationAtLoginSpecified; break;
		case 26:
			result=registrationDate; break;
		case 27:
			result=registrationDateSpecified; break;
		case 28:
			result=description; break;
		case 29:
			// The nested objects at indices 29 to 32 are returned as the objects themselves, or
			// null when their properties never arrived.
			result=functionRoles; break;
		case 30:
			result=userGroups; break;
		case 31:
			result=categoryTags; break;
		case 32:
			result=userOptions; break;
		case 33:
			result=isClient; break;
		case 34:
			result=isBrand; break;
		case 35:
			result=isSalon; break;
		case 36:
			result=isMaster; break;
		case 37:
			result=isSysAdmin; break;
		case 38:
			result=brandId; break;
		case 39:
			result=clientId; break;
		case 40:
			result=salonId; break;
		case 41:
			result=masterId; break;

		// An index outside 0 to 41 matches no case and returns null.
		default:break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 42;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
		switch(propertyIndex)
		{
		// The identifier fields are declared as Long.class, matching the boxed Long that
		// getProperty returns for them.
		case 0:info.type=Long.class;
	      	info.name="id";
	      	break;
		case 1:info.type=Long.class;
		      	info.name="parentFolderId";
		      	break;
		case 2:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="idPath";
		      	break;
		case 3:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isFolder";
		      	break;
		case 4:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="guid";
		      	break;
		case 5:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="login";
		      	break;
		case 6:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="domain";
		      	break;
		case 7:info.type=PropertyInfo.STRING_CLASS;
				info.name="name";
		      	break;
		case 8:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="phoneNumber";
		      	break;
		case 9:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="email";
		      	break;
		case 10:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="messenger1Type";
		      	break;
		case 11:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="messenger1Id";
		      	break;
		case 12:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="messenger2Type";
		      	break;
		case 13:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="messenger2Id";
		      	break;
		// INTEGER_CLASS matches the boxed Integer that getProperty returns for the int field.
		case 14:info.type=PropertyInfo.INTEGER_CLASS;
		      	info.name="verificationStatusCode";
		      	break;
		case 15:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="verificationStatusCodeSpecified";
		      	break;
		case 16:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isEmailVerified";
		      	break;
		case 17:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isPhoneVerified";
		      	break;
		case 18:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isMessager1Verified";
		      	break;
		case 19:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	// The name here keeps the "Messager" spelling used by the constructor lookup.
		      	info.name="isMessager1VerifiedSpecified";
		      	break;
		case 20:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isMessager2Verified";
		      	break;
		case 21:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isMessager2VerifiedSpecified";
		      	break;
		case 22:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="regisatrationContextJSON";
		      	break;
		case 23:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="secretQuestionWord";
		      	break;
		case 24:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="useSmsConfirmationAtLogin";
		      	break;
		case 25:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="useSmsConfirmationAtLoginSpecified";
		      	break;
		case 26:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="registrationDate";
		      	break;
		case 27:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="registrationDateSpecified";
		      	break;
		case 28:info.type=PropertyInfo.STRING_CLASS;
		      	info.name="description";
		      	break;
		// The three list fields are declared with the generic VECTOR_CLASS type, while getProperty
		// hands back the VectorHrefItem object itself.
		case 29:info.type=PropertyInfo.VECTOR_CLASS;
		      	info.name="functionRoles";
		      	break;
		case 30:info.type=PropertyInfo.VECTOR_CLASS;
		      	info.name="userGroups";
		      	break;
		case 31:info.type=PropertyInfo.VECTOR_CLASS;
		      	info.name="categoryTags";
		      	break;
		// userOptions is declared with its own class rather than one of the PropertyInfo
		// constants.
		case 32:info.type=tRowSet.class;
		      	info.name="userOptions";
		      	break;
		case 33:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isClient";
		      	break;
		case 34:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isBrand";
		      	break;
		case 35:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isSalon";
		      	break;
		case 36:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isMaster";
		      	break;
		case 37:info.type=PropertyInfo.BOOLEAN_CLASS;
		      	info.name="isSysAdmin";
		      	break;
		// The last four indices mirror the last four cases in getProperty, so both switches must
		// be extended together.
		case 38:info.type=Long.class;
		      	info.name="brandId";
		      	break;
		case 39:info.type=Long.class;
		      	info.name="clientId";
		      	break;
		case 40:info.type=Long.class;
		      	info.name="salonId";
		      	break;
		case 41:info.type=Long.class;
		      	info.name="masterId";
		      	break;

		// An unknown index leaves info as the caller passed it in.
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
};
