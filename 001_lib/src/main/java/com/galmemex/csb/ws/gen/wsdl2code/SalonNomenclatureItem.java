/*
 * Converts a salon nomenclature record between a ksoap2 SoapObject and plain public fields, in
 * both directions. The SoapObject constructor reads each named property only when it is present
 * and non-null. It either parses a SoapPrimitive's text or takes a value that is already typed,
 * and leaves anything else at its Java default. For writing, getPropertyCount, getProperty and
 * getPropertyInfo share one index order from 0 to 36, so index n pairs a value with its own name
 * and type, and the three must change together. Nested HrefItem and VectorHrefItem values are
 * built from child SoapObjects, while setProperty and the inner text methods do nothing.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implementing KvmSerializable lets ksoap2 write this item by asking for the property count, then
 * walking each index for a value and its PropertyInfo.
 */
public class SalonNomenclatureItem implements KvmSerializable {
	/**
	 * Ids use primitive long, so an id missing from the SOAP data is left at 0 rather than null.
	 */
	public  long salonId;
	public  long id;
	public  long parentFolderId;
	public String idPath;
	public boolean isFolder;
	public String guid;
	public  HrefItem stdServiceFolderHref;
	public  boolean isService;
	/**
	 * Each ...Specified flag is an ordinary boolean property, read from its own SOAP element and
	 * written at its own index. Nothing in this class derives it from whether the paired value
	 * arrived.
	 */
	public  boolean isServiceSpecified;
	public  boolean isImportedFromStd;
	public  long stdServiceItemId;
	public  boolean stdServiceItemIdSpecified;
	public  long stdProductItemId;
	public boolean stdProductItemIdSpecified;
	public  String name;
	public  String description;
	/**
	 * Filled only from a SoapPrimitive through fromString, and otherwise left null. getProperty
	 * index 16 calls toString on it, so it must be set before the object is serialized.
	 */
	public WS_Enums.genderOrientation genderTarget;
	/**
	 * Same rules as genderTarget, with getProperty index 17 calling toString on it.
	 */
	public WS_Enums.agePhaze ageTarget;
	/**
	 * The period fields keep the raw SOAP text with no date parsing, and are written back
	 * unchanged as strings.
	 */
	public String activePeriodStart;
	public boolean activePeriodStartSpecified;
	public  String activePeriodEnd;
	public  boolean activePeriodEndSpecified;	
	public  boolean isOnShowCaseNow;
	public boolean isOnShowCaseNowSpecified;
	/**
	 * Double fields hold whatever value the SOAP data gives, with no range check, so a negative
	 * duration is kept as is.
	 */
	public double durationOfServiceHours;
	public  double durationOfServiceHoursMax;
	public boolean durationOfServiceHoursMaxSpecified;
	public  String priceCurrency;
	public  double currentPrice;
	public  double currentPriceMax;
	public boolean currentPriceMaxSpecified;
	public  String contentHashSumm;
	public long logoBinId;
	public boolean logoBinIdSpecified;
	public long htmlPageBinId;
	public boolean htmlPageBinIdSpecified;
  /**
   * Written with type VECTOR_CLASS at index 36, the last index.
   */
  public  VectorHrefItem categoryTags;
	
	/**
	 * Leaves every field at its Java default: 0 for numbers, false for flags, and null for
	 * strings, enums and nested items.
	 */
	public SalonNomenclatureItem(){
		super();
	}
	
	/**
	 * A null SoapObject yields the same defaults as the no-arg constructor. Each property is
	 * handled in its own block, so a missing one only leaves that field unset. A parse exception
	 * in any block stops all blocks after it.
	 */
	public SalonNomenclatureItem(SoapObject so){
		super();
		
	if(so!=null){

		 if(so.hasProperty("salonId")){
		    Object obj = so.getProperty("salonId");
		    if(obj!=null){
		    	// The exact class test means a subclass of SoapPrimitive fails here, and is then
		    	// ignored unless it is also a Number.
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		// The text goes through Long.parseLong to match the long field. Non-numeric
		    		// text throws NumberFormatException and
		    		// ends the whole constructor, so no later fields are read. The same applies to
		    		// the other id fields parsed this way.
		    		salonId=Long.parseLong(j.toString());		
		    	}else if(obj instanceof Number){
		    		// Any Number that reaches this branch, such as an Integer or a Long, is
		    		// converted through longValue.
		    		salonId=((Number)obj).longValue();				
		    	}
		    }
		 }
		 
		 // The id and parentFolderId blocks follow the same SoapPrimitive-or-Number pattern as
		 // salonId.
		 if(so.hasProperty("id")){
		    Object obj = so.getProperty("id");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		id=Long.parseLong(j.toString());		
		    	}else if(obj instanceof Number){
		    		id=((Number)obj).longValue();				
		    	}
		    }
		 }	
	
		 if(so.hasProperty("parentFolderId")){
		    Object obj = so.getProperty("parentFolderId");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		parentFolderId=Long.parseLong(j.toString());		
		    	}else if(obj instanceof Number){
		    		parentFolderId=((Number)obj).longValue();				
		    	}
		    }
		 }			
			
		 // String fields accept a SoapPrimitive's text or a String. Any other value type is
		 // skipped and the field stays null.
		 if(so.hasProperty("idPath")){
		    Object obj = so.getProperty("idPath");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		idPath=j.toString();		
		    	}else if(obj instanceof String){
		    		idPath=(String)obj;				
		    	}
		    }
		 }		
     
		 if(so.hasProperty("isFolder")){
		    Object obj = so.getProperty("isFolder");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		// Boolean.parseBoolean never throws: "true" in any letter case gives true,
		    		// while "1", "yes" or empty text all give false.
		    		isFolder=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		// The Boolean is auto-unboxed into the primitive field.
		    		isFolder=(Boolean)obj;				
		    	}
		    }
		 }		    
      
		 if(so.hasProperty("guid")){
		    Object obj = so.getProperty("guid");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		guid=j.toString();		
		    	}else if(obj instanceof String){
		    		guid=(String)obj;				
		    	}
		    }
		 }
     
		 // Unlike the scalar blocks, there is no null or type check here. The value must be a
		 // SoapObject, since a SoapPrimitive makes the cast throw ClassCastException, and a null
		 // value is handed to the HrefItem constructor as is.
		 if(so.hasProperty("stdServiceFolderHref")){
	      Object obj = so.getProperty("stdServiceFolderHref");
	      SoapObject j=(SoapObject)obj;
	      stdServiceFolderHref=new HrefItem(j);		
		 }
     
		 if(so.hasProperty("isService")){
		    Object obj = so.getProperty("isService");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		isService=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		isService=(Boolean)obj;				
		    	}
		    }
		 }
     
		 // isServiceSpecified is read as its own element, independently of isService.
		 if(so.hasProperty("isServiceSpecified")){
		    Object obj = so.getProperty("isServiceSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		isServiceSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		isServiceSpecified=(Boolean)obj;				
		    	}
		    }
		 }		 
		
		 if(so.hasProperty("isImportedFromStd")){
		    Object obj = so.getProperty("isImportedFromStd");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		isImportedFromStd=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		isImportedFromStd=(Boolean)obj;				
		    	}
		    }
		 }		 

		 // Text such as "-1" parses to -1L; the sign is kept and no range check is applied.
		 if(so.hasProperty("stdServiceItemId")){
		    Object obj = so.getProperty("stdServiceItemId");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		stdServiceItemId=Long.parseLong(j.toString());		
		    	}else if(obj instanceof Number){
		    		stdServiceItemId=((Number)obj).longValue();				
		    	}
		    }
		 }
         
		 if(so.hasProperty("stdServiceItemIdSpecified")){
		    Object obj = so.getProperty("stdServiceItemIdSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		stdServiceItemIdSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		stdServiceItemIdSpecified=(Boolean)obj;				
		    	}
		    }
		 }		
    
		 // stdProductItemId and its Specified flag are read in separate blocks, so either one may
		 // arrive without the other.
		 if(so.hasProperty("stdProductItemId")){
		    Object obj = so.getProperty("stdProductItemId");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		stdProductItemId=Long.parseLong(j.toString());		
		    	}else if(obj instanceof Number){
		    		stdProductItemId=((Number)obj).longValue();				
		    	}
		    }		 
		 }
     
		 if(so.hasProperty("stdProductItemIdSpecified")){
		    Object obj = so.getProperty("stdProductItemIdSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		stdProductItemIdSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		stdProductItemIdSpecified=(Boolean)obj;				
		    	}
		    }		
		 }
     
		 if(so.hasProperty("name")){
		    Object obj = so.getProperty("name");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		name=j.toString();		
		    	}else if(obj instanceof String){
		    		name=(String)obj;				
		    	}
		    }
		 }     

		 if(so.hasProperty("description")){
		    Object obj = so.getProperty("description");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
                description=j.toString();		
		    	}else if(obj instanceof String){
                description=(String)obj;				
		    	}
		    }
		 }
     
		 // Only a SoapPrimitive is converted. Any other non-null value, such as a String, leaves
		 // genderTarget null.
		 if(so.hasProperty("genderTarget")){
		    Object obj = so.getProperty("genderTarget");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		genderTarget=WS_Enums.genderOrientation.fromString(j.toString());		
		    	}		
		    }
		 }
     
		 // Uses the same single-branch conversion as genderTarget, so ageTarget stays null for any
		 // value that is not a SoapPrimitive.
		 if(so.hasProperty("ageTarget")){
		    Object obj = so.getProperty("ageTarget");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		ageTarget=WS_Enums.agePhaze.fromString(j.toString());		
		    	}		    
		    }
		 }
     
		 // Stored as the literal text, whatever date string the service sends, without validation.
		 if(so.hasProperty("activePeriodStart")){
		    Object obj = so.getProperty("activePeriodStart");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		activePeriodStart=j.toString();	    		
		    	}else if(obj instanceof String){
		    		activePeriodStart=(String)obj;    			
		    	}
		    }
		 }
    
		 if(so.hasProperty("activePeriodStartSpecified")){
		    Object obj = so.getProperty("activePeriodStartSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		activePeriodStartSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		activePeriodStartSpecified=(Boolean)obj;				
		    	}
		    }			
		 }
        
		 if(so.hasProperty("activePeriodEnd")){
		    Object obj = so.getProperty("activePeriodEnd");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		activePeriodEnd=j.toString();	    		
		    	}else if(obj instanceof String){
		    		activePeriodEnd=(String)obj;    			
		    	}
		    }
		 }		
       	
		 if(so.hasProperty("activePeriodEndSpecified")){
		    Object obj = so.getProperty("activePeriodEndSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		activePeriodEndSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		activePeriodEndSpecified=(Boolean)obj;				
		    	}
		    }			
		 }

		 if(so.hasProperty("isOnShowCaseNow")){
		    Object obj = so.getProperty("isOnShowCaseNow");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		isOnShowCaseNow=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		isOnShowCaseNow=(Boolean)obj;				
		    	}
		    }			
		 }
    
		 if(so.hasProperty("isOnShowCaseNowSpecified")){
		    Object obj = so.getProperty("isOnShowCaseNowSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		isOnShowCaseNowSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		isOnShowCaseNowSpecified=(Boolean)obj;				
		    	}
		    }			
		 }   
    
		 // Decimal text goes through Double.parseDouble, which also accepts exponent forms, for
		 // example "1e2" giving 100.0.
		 if(so.hasProperty("durationOfServiceHours")){
		    Object obj = so.getProperty("durationOfServiceHours");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		durationOfServiceHours=Double.parseDouble(j.toString());		
		    	}else if(obj instanceof Number){
		    		// Any Number, such as an Integer or a Float, is converted through doubleValue.
		    		// Text values use Double.parseDouble instead, so "1.5"
		    		// gives 1.5 and non-numeric text throws NumberFormatException.
		    		durationOfServiceHours=((Number)obj).doubleValue();				
		    	}
		    }
		 }           	
     
		 if(so.hasProperty("durationOfServiceHoursMax")){
		    Object obj = so.getProperty("durationOfServiceHoursMax");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		durationOfServiceHoursMax=Double.parseDouble(j.toString());		
		    	}else if(obj instanceof Number){
		    		durationOfServiceHoursMax=((Number)obj).doubleValue();				
		    	}
		    }		 	
		 }
     
		 if(so.hasProperty("durationOfServiceHoursMaxSpecified")){
		    Object obj = so.getProperty("durationOfServiceHoursMaxSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		durationOfServiceHoursMaxSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		durationOfServiceHoursMaxSpecified=(Boolean)obj;				
		    	}
		    }			
		 }
		
		 // The currency is kept as text, and nothing here checks it against currentPrice.
		 if(so.hasProperty("priceCurrency")){
		    Object obj = so.getProperty("priceCurrency");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		priceCurrency=j.toString();		
		    	}else if(obj instanceof String){
		    		priceCurrency=(String)obj;				
		    	}
		    }
		 }
    
		 if(so.hasProperty("currentPrice")){
		    Object obj = so.getProperty("currentPrice");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		// Text such as "12.50" becomes 12.5, so trailing zeros in the SOAP text are
		    		// not kept.
		    		currentPrice=Double.parseDouble(j.toString());		
		    	}else if(obj instanceof Number){
		    		currentPrice=((Number)obj).doubleValue();				
		    	}
		    }		 	
		 }
 
		 if(so.hasProperty("currentPriceMax")){
		    Object obj = so.getProperty("currentPriceMax");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		currentPriceMax=Double.parseDouble(j.toString());		
		    	}else if(obj instanceof Number){
		    		currentPriceMax=((Number)obj).doubleValue();				
		    	}
		    }
		 }
     
		 if(so.hasProperty("currentPriceMaxSpecified")){
		    Object obj = so.getProperty("currentPriceMaxSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		currentPriceMaxSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		currentPriceMaxSpecified=(Boolean)obj;				
		    	}
		    }			
		 }
		
		 if(so.hasProperty("contentHashSumm")){
		    Object obj = so.getProperty("contentHashSumm");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
                contentHashSumm=j.toString();		
		    	}else if(obj instanceof String){
                contentHashSumm=(String)obj;				
		    	}
		    }
		 }
    
	 	 // The binary ids follow the salonId pattern. With no element present they stay 0, and
	 	 // their Specified flags stay false unless those flags are sent too.
	 	 if(so.hasProperty("logoBinId")){
		    Object obj = so.getProperty("logoBinId");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		logoBinId=Long.parseLong(j.toString());		
		    	}else if(obj instanceof Number){
		    		logoBinId=((Number)obj).longValue();				
		    	}
		    }			
		 }
     
		 if(so.hasProperty("logoBinIdSpecified")){
		    Object obj = so.getProperty("logoBinIdSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		logoBinIdSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		logoBinIdSpecified=(Boolean)obj;				
		    	}
		    }			
		 }
    
		 if(so.hasProperty("htmlPageBinId")){
		    Object obj = so.getProperty("htmlPageBinId");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		htmlPageBinId=Long.parseLong(j.toString());		
		    	}else if(obj instanceof Number){
		    		htmlPageBinId=((Number)obj).longValue();				
		    	}
		    }			
		 }
      
		 if(so.hasProperty("htmlPageBinIdSpecified")){
		    Object obj = so.getProperty("htmlPageBinIdSpecified");
		    if(obj!=null){
		    	if(obj.getClass().equals(SoapPrimitive.class)){
		    		SoapPrimitive j=(SoapPrimitive) obj;
		    		htmlPageBinIdSpecified=Boolean.parseBoolean(j.toString());		
		    	}else if(obj instanceof Boolean){
		    		htmlPageBinIdSpecified=(Boolean)obj;				
		    	}
		    }			
		 }   
    
		 // Uses the same unchecked cast as stdServiceFolderHref; the child SoapObject is handed to
		 // VectorHrefItem to build the tag list.
		 if(so.hasProperty("categoryTags")){
	      Object obj = so.getProperty("categoryTags");
	      SoapObject j=(SoapObject)obj;
	      categoryTags=new VectorHrefItem(j);		
		 }
	 
  }
  
 }

  /**
   * Returns each field by index, autoboxing primitives, so index 0 gives a Long and index 4 gives
   * a Boolean. Any index outside 0 to 36 gives null.
   */
  @Override
  public Object getProperty(int arg0) {
    switch(arg0){
	    case 0:
	        return salonId;
	        
	    case 1:
	        return id;

	    case 2:
	        return parentFolderId;
	        
	    case 3:
	        return idPath;

	    case 4:
	        return isFolder;
	        
	    case 5:
	        return guid;

	    case 6:
	        return stdServiceFolderHref;
	        
	    case 7:
	        return isService;

	    case 8:
	        return isServiceSpecified;
	        
	    case 9:
	        return isImportedFromStd;
	        
	    case 10:
	        return stdServiceItemId;
	        
	    case 11:
	        return stdServiceItemIdSpecified;

	    case 12:
	        return stdProductItemId;
	        
	    case 13:
	        return stdProductItemIdSpecified;
	        
	    case 14:
	        return name;

	    case 15:
	        return description;
	        
	    case 16:
	        // Enum values are sent as their toString text, matching the STRING_CLASS type that
	        // getPropertyInfo gives index 16.
	        return genderTarget.toString();
	        
	    case 17:
	        return ageTarget.toString();

	    case 18:
	        return activePeriodStart;
	        
	    case 19:
	        return activePeriodStartSpecified;

	    case 20:
	        return activePeriodEnd;
	        
	    case 21:
	        return activePeriodEndSpecified;
	        
	    case 22:
	        return isOnShowCaseNow;
	        
	    case 23:
	        return isOnShowCaseNowSpecified;

	    case 24:
	        return durationOfServiceHours;
	        
	    case 25:
	        return durationOfServiceHoursMax;

	    case 26:
	        return durationOfServiceHoursMaxSpecified;
	        
	    case 27:
	        return priceCurrency;
	        
	    case 28:
	        return currentPrice;
	        
	    case 29:
	        return currentPriceMax;

	    case 30:
	        return currentPriceMaxSpecified;
	        
	    case 31:
	        return contentHashSumm;
	        
	    case 32:
	        return  logoBinId;
	        
	    case 33:
	        return  logoBinIdSpecified;
	        
	    case 34:
	        return  htmlPageBinId;

	    case 35:
	        return  htmlPageBinIdSpecified;
 	   
	    case 36:
	        // Returns the VectorHrefItem itself, which is null when the element never arrived.
	        return  categoryTags;
    
	    default:return null;
    	
    }
  }

  @Override
  public int getPropertyCount() {
    // 37 covers indices 0 through 36. Adding a field means raising this count and adding the same
    // index to both getProperty and getPropertyInfo.
    return 37;
  }

  /**
   * Fills the caller's PropertyInfo with the name and Java type for an index. The Hashtable
   * argument is not used, and an unknown index leaves info unchanged.
   */
  @Override
  public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
    switch(index){
	    case 0:
	        // Long ids are described with Long.class, matching the Long that getProperty autoboxes
	        // for the same index.
	        info.type = Long.class;
	        info.name="salonId";
	        break;

	    case 1:
	        info.type = Long.class;
	        info.name="id";
	        break;
	
	    case 2:
	        info.type = Long.class;
	        info.name="parentFolderId";
	        break;
	
	    case 3:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="idPath";
	        break;
	        
	    case 4:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="isFolder";
	        break;

	    case 5:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="guid";
	        break;
	        	        
	    case 6:
	        info.type = HrefItem.class;
	        info.name="stdServiceFolderHref";
	        break;

	    case 7:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="isService";
	        break;
	
	    case 8:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="isServiceSpecified";
	        break;
	
	    case 9:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="isImportedFromStd";
	        break;
	        
	    case 10:
	        info.type = Long.class;
	        info.name="stdServiceItemId";
	        break;

	    case 11:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="stdServiceItemIdSpecified";
	        break;

	    case 12:
	        info.type = Long.class;
	        info.name="stdProductItemId";
	        break;
	
	    case 13:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="stdProductItemIdSpecified";
	        break;
	        
	    case 14:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="name";
	        break;

	    case 15:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="description";
	        break;
	        
	    case 16:
	        // Declared as strings rather than enum types, because getProperty sends the enum's
	        // toString text.
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="genderTarget";
	        break;
	        
	    case 17:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="ageTarget";
	        break;

	    case 18:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="activePeriodStart";
	        break;
	        
	    case 19:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="activePeriodStartSpecified";
	        break;

	    case 20:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="activePeriodEnd";
	        break;
	        
	    case 21:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="activePeriodEndSpecified";
	        break;
 
	    case 22:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="isOnShowCaseNow";
	        break;
	
	    case 23:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="isOnShowCaseNowSpecified";
	        break;

	    case 24:
	        // Double.class matches the boxed Double returned at index 24.
	        info.type = Double.class;
	        info.name="durationOfServiceHours";
	        break;
	        
	    case 25:
	        info.type = Double.class;
	        info.name="durationOfServiceHoursMax";
	        break;

	    case 26:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="durationOfServiceHoursMaxSpecified";
	        break;
	        
	    case 27:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="priceCurrency";
	        break;
	        
	    case 28:
	        info.type = Double.class;
	        info.name="currentPrice";
	        break;
	        
	    case 29:
	        info.type = Double.class;
	        info.name="currentPriceMax";
	        break;

	    case 30:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="currentPriceMaxSpecified";
	        break;

	    case 31:
	        info.type = PropertyInfo.STRING_CLASS;
	        info.name="contentHashSumm";
	        break;

	    case 32:
	        info.type = Long.class;
	        info.name="logoBinId";
	        break;

	    case 33:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="logoBinIdSpecified";
	        break;
         
		case 34:
	        info.type = Long.class;
	        info.name="htmlPageBinId";
	        break;

		case 35:
	        info.type = PropertyInfo.BOOLEAN_CLASS;
	        info.name="htmlPageBinIdSpecified";
	        break;
	        	    
		case 36:
	        // categoryTags is described as a vector, not as VectorHrefItem itself.
	        info.type = PropertyInfo.VECTOR_CLASS;
	        info.name="categoryTags";
	        break;

    	
    	default:
    		break;
    }
  }

  /**
   * The body is empty, so a call here stores nothing. Fields are set only by the SoapObject
   * constructor or by direct assignment.
   */
  @Override
  public void setProperty(int arg0, Object arg1) {


  }
  
  @Override
  public String getInnerText() {
    return null;
  }

  /**
   * Any text passed in is discarded.
   */
  @Override
  public void setInnerText(String arg0) {
    
  }
}
