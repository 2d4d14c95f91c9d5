/*
 * Converts one SOAP record between a ksoap2 SoapObject and a flat set of public fields, in both
 * directions. Decoding happens only in the SoapObject constructor, which looks up each property by
 * name and converts either its SoapPrimitive text or an already-typed value into the matching Java
 * field. Nested records are handed to HrefItem and VectorHrefItem. Encoding goes through the
 * KvmSerializable methods, which ksoap2 walks by index: getPropertyCount bounds the walk,
 * getProperty supplies each value and getPropertyInfo supplies its name and type, so all three
 * must use the same index order. setProperty and setInnerText do nothing, so fields change only
 * through the constructor or by direct assignment.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Silences IDE inspections for the repetitive boxing, unboxing and if-chains used throughout the
 * class; it has no runtime effect.
 */
@SuppressWarnings({"UnnecessaryBoxing", "UnnecessaryUnboxing", "WeakerAccess", "SimplifiableIfStatement"})
public class StandardServiceItem implements KvmSerializable {
	// Defaults to 0 when the constructor finds no usable "id" property, so 0 cannot tell a missing
	// id apart from a real zero.
	public long id;
	public long parentFolderId;
	public boolean isFolder;
	public String idPath;
	public String name;
	public String description;
	public String guid;
	public long logoBinId;
	// Each *Specified flag is an independent property with its own wire name. The constructor does
	// not set it when the paired value is present, so after reading logoBinId = 7 with no
	// "logoBinIdSpecified" element the flag stays false.
	public boolean logoBinIdSpecified;
	public double durationOfServiceHours;
	public double durationOfServiceHoursMax;
	public boolean durationOfServiceHoursMaxSpecified;
	public String priceCurrency;
	public double currentRecomendPrice;
	public boolean currentRecomendPriceSpecified;
	public double currentRecomendPriceMax;
	public boolean currentRecomendPriceMaxSpecified;
	// Read only from a SoapPrimitive through fromString and sent back as its toString text. A
	// plain String value in the source object leaves this null.
	public WS_Enums.genderOrientation genderTarget;
	public boolean genderTargetSpecified;
	public WS_Enums.agePhaze ageTarget;
	public boolean ageTargetSpecified;
	public boolean isOnShowCaseNow;
	public boolean isOnShowCaseNowSpecified;
	public boolean canBeVariated;
	public boolean canBeVariatedSpecified;
	public boolean canBeUsedAsMasterProfileElement;
	public boolean canBeUsedAsMasterProfileElementSpecified;
	public boolean isSearchPoint;
	public boolean isSearchPointSpecified;
	// Nested record built from a child SoapObject and sent back as the object itself, typed as
	// HrefItem in getPropertyInfo.
	public HrefItem brandHref;
	// Kept as raw text with no date parsing, so its format is whatever the service sends and is
	// sent back unchanged.
	public String activePeriodStart;
	public boolean activePeriodStartSpecified;
	public String activePeriodEnd;
	public boolean activePeriodEndSpecified;
	public long htmlPageBinId;
	public boolean htmlPageBinIdSpecified;
	// List of nested records read from a child SoapObject and sent back as the VectorHrefItem
	// instance under the vector type.
	public VectorHrefItem categoryTags;
	
	// Leaves every field at its Java default: 0 for numbers, false for flags, and null for
	// strings, enums and nested items.
	public StandardServiceItem() {
	}
	
	// Accepts a null argument and returns with all fields at their defaults. A field whose
	// property is missing, has a null value or has an unexpected type also keeps its default. A
	// parse error in any block throws and discards the whole object.
	public StandardServiceItem(SoapObject soapObject) {
		if (soapObject == null) {
			return;
		}
		// Every scalar block follows the same pattern: if the named property exists, take its
		// value, parse its text when it is a SoapPrimitive, otherwise use it directly when it
		// already has the expected boxed type.
		if (soapObject.hasProperty("id")) {
			Object obj = soapObject.getProperty("id");
			// The check is an exact class match, not instanceof, so a subclass of SoapPrimitive
			// skips this branch and falls through to the Number test. The text form of the
			// primitive is parsed, e.g. "42" becomes 42 in the long field; non-numeric
			// text throws NumberFormatException and aborts the whole constructor.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				id = Long.parseLong(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				// longValue truncates a fractional Number, so a Double 3.9 stored here becomes 3.
				id = ((Number)obj).longValue();
			}
		}
		if (soapObject.hasProperty("parentFolderId")) {
			Object obj = soapObject.getProperty("parentFolderId");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				parentFolderId = Long.parseLong(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				parentFolderId = ((Number)obj).longValue();
			}
		}
		if (soapObject.hasProperty("isFolder")) {
			Object obj = soapObject.getProperty("isFolder");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				// parseBoolean returns true only for "true" in any letter case. Any other text,
				// including "1" or an empty string, yields false and does not throw.
				isFolder = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				// Unboxes a Boolean that is already typed, which happens when the source object
				// holds plain Java values instead of parsed SOAP text.
				isFolder = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("idPath")) {
			Object obj = soapObject.getProperty("idPath");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				// A SoapPrimitive is stored as its text form. A present element with no text
				// therefore yields whatever toString returns for it, not the null default.
				idPath = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				idPath = (String)obj;
			}
		}
		if (soapObject.hasProperty("name")) {
			Object obj = soapObject.getProperty("name");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				name = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				name = (String)obj;
			}
		}
		if (soapObject.hasProperty("description")) {
			Object obj = soapObject.getProperty("description");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				description = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				description = (String)obj;
			}
		}
		if (soapObject.hasProperty("guid")) {
			Object obj = soapObject.getProperty("guid");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				guid = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				guid = (String)obj;
			}
		}
		if (soapObject.hasProperty("logoBinId")) {
			Object obj = soapObject.getProperty("logoBinId");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				// Same text-to-long path as id. For example, "1024" gives 1024, while text such as
				// "12.5" throws NumberFormatException.
				logoBinId = Long.parseLong(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				logoBinId = ((Number)obj).longValue();
			}
		}
		if (soapObject.hasProperty("logoBinIdSpecified")) {
			Object obj = soapObject.getProperty("logoBinIdSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				logoBinIdSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				logoBinIdSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("durationOfServiceHours")) {
			Object obj = soapObject.getProperty("durationOfServiceHours");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				// parseDouble accepts decimal and exponent forms, so "1.5" gives 1.5 and "2E1"
				// gives 20.0. Text that is not a number throws.
				durationOfServiceHours = Double.parseDouble(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				// Any Number subtype is widened, so an Integer 2 becomes 2.0.
				durationOfServiceHours = ((Number)obj).doubleValue();
			}
		}
		if (soapObject.hasProperty("durationOfServiceHoursMax")) {
			Object obj = soapObject.getProperty("durationOfServiceHoursMax");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				durationOfServiceHoursMax = Double.parseDouble(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				durationOfServiceHoursMax = ((Number)obj).doubleValue();
			}
		}
		if (soapObject.hasProperty("durationOfServiceHoursMaxSpecified")) {
			Object obj = soapObject.getProperty("durationOfServiceHoursMaxSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				durationOfServiceHoursMaxSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				durationOfServiceHoursMaxSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("priceCurrency")) {
			Object obj = soapObject.getProperty("priceCurrency");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				priceCurrency = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				priceCurrency = (String)obj;
			}
		}
		if (soapObject.hasProperty("currentRecomendPrice")) {
			Object obj = soapObject.getProperty("currentRecomendPrice");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				currentRecomendPrice = Double.parseDouble(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				// The price is a double, so a value such as "19.99" is stored as the nearest
				// binary double, not as an exact decimal.
				currentRecomendPrice = ((Number)obj).doubleValue();
			}
		}
		if (soapObject.hasProperty("currentRecomendPriceSpecified")) {
			Object obj = soapObject.getProperty("currentRecomendPriceSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				currentRecomendPriceSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				currentRecomendPriceSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("currentRecomendPriceMax")) {
			Object obj = soapObject.getProperty("currentRecomendPriceMax");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				currentRecomendPriceMax = Double.parseDouble(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				currentRecomendPriceMax = ((Number)obj).doubleValue();
			}
		}
		if (soapObject.hasProperty("currentRecomendPriceMaxSpecified")) {
			Object obj = soapObject.getProperty("currentRecomendPriceMaxSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				currentRecomendPriceMaxSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				currentRecomendPriceMaxSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("genderTarget")) {
			Object obj = soapObject.getProperty("genderTarget");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				// This block has no branch for a non-SoapPrimitive value, so any other type leaves
				// genderTarget null. How unknown text is handled depends on fromString.
				genderTarget = WS_Enums.genderOrientation.fromString(j.toString());
			}
		}
		if (soapObject.hasProperty("genderTargetSpecified")) {
			Object obj = soapObject.getProperty("genderTargetSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				genderTargetSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				genderTargetSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("ageTarget")) {
			Object obj = soapObject.getProperty("ageTarget");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				// Decoded the same way as genderTarget. Only a SoapPrimitive value is converted,
				// and anything else leaves ageTarget null.
				ageTarget = WS_Enums.agePhaze.fromString(j.toString());
			}
		}
		if (soapObject.hasProperty("ageTargetSpecified")) {
			Object obj = soapObject.getProperty("ageTargetSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				ageTargetSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				ageTargetSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("isOnShowCaseNow")) {
			Object obj = soapObject.getProperty("isOnShowCaseNow");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				isOnShowCaseNow = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				isOnShowCaseNow = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("isOnShowCaseNowSpecified")) {
			Object obj = soapObject.getProperty("isOnShowCaseNowSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				isOnShowCaseNowSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				isOnShowCaseNowSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("canBeVariated")) {
			Object obj = soapObject.getProperty("canBeVariated");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				canBeVariated = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				canBeVariated = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("canBeVariatedSpecified")) {
			Object obj = soapObject.getProperty("canBeVariatedSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				canBeVariatedSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				canBeVariatedSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("canBeUsedAsMasterProfileElement")) {
			Object obj = soapObject.getProperty("canBeUsedAsMasterProfileElement");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				canBeUsedAsMasterProfileElement = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				canBeUsedAsMasterProfileElement = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("canBeUsedAsMasterProfileElementSpecified")) {
			Object obj = soapObject.getProperty("canBeUsedAsMasterProfileElementSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				canBeUsedAsMasterProfileElementSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				canBeUsedAsMasterProfileElementSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("isSearchPoint")) {
			Object obj = soapObject.getProperty("isSearchPoint");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				isSearchPoint = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				isSearchPoint = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("isSearchPointSpecified")) {
			Object obj = soapObject.getProperty("isSearchPointSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				isSearchPointSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				isSearchPointSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("brandHref")) {
			// The value must be a SoapObject or null, because the unchecked cast throws
			// ClassCastException for a SoapPrimitive or any other type. A present property always
			// produces a new HrefItem, even when its value is null.
			SoapObject j = (SoapObject) soapObject.getProperty("brandHref");
			brandHref = new HrefItem(j);
		}
		if (soapObject.hasProperty("activePeriodStart")) {
			Object obj = soapObject.getProperty("activePeriodStart");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				activePeriodStart = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				activePeriodStart = (String)obj;
			}
		}
		if (soapObject.hasProperty("activePeriodStartSpecified")) {
			Object obj = soapObject.getProperty("activePeriodStartSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				activePeriodStartSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				activePeriodStartSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("activePeriodEnd")) {
			Object obj = soapObject.getProperty("activePeriodEnd");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				activePeriodEnd = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				activePeriodEnd = (String)obj;
			}
		}
		if (soapObject.hasProperty("activePeriodEndSpecified")) {
			Object obj = soapObject.getProperty("activePeriodEndSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				activePeriodEndSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				activePeriodEndSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("htmlPageBinId")) {
			Object obj = soapObject.getProperty("htmlPageBinId");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				htmlPageBinId = Long.parseLong(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				htmlPageBinId = ((Number)obj).longValue();
			}
		}
		if (soapObject.hasProperty("htmlPageBinIdSpecified")) {
			Object obj = soapObject.getProperty("htmlPageBinIdSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j =(SoapPrimitive) obj;
				htmlPageBinIdSpecified = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				htmlPageBinIdSpecified = (Boolean)obj;
			}
		}
		if (soapObject.hasProperty("categoryTags")) {
			// Same precondition as brandHref. The child SoapObject is cast without a type check
			// and wrapped in a new VectorHrefItem.
			SoapObject j = (SoapObject) soapObject.getProperty("categoryTags");
			categoryTags = new VectorHrefItem(j);
		}
	}
	
	// Primitive fields are autoboxed here, so index 0 returns a Long, index 2 a Boolean and index
	// 9 a Double, matching the types declared for the same index in getPropertyInfo.
	@Override
	public Object getProperty(int index) {
		switch(index) {
			case 0:
				return id;
			case 1:
				return parentFolderId;
			case 2:
				return isFolder;
			case 3:
				return idPath;
			case 4:
				return name;
			case 5:
				return description;
			case 6:
				return guid;
			case 7:
				return logoBinId;
			case 8:
				return logoBinIdSpecified;
			case 9:
				return durationOfServiceHours;
			case 10:
				return durationOfServiceHoursMax;
			case 11:
				return durationOfServiceHoursMaxSpecified;
			case 12:
				return priceCurrency;
			case 13:
				return currentRecomendPrice;
			case 14:
				return currentRecomendPriceSpecified;
			case 15:
				return currentRecomendPriceMax;
			case 16:
				return currentRecomendPriceMaxSpecified;
			case 17:
				// Enums are sent as their string form and null is kept as null, which lines up
				// with the STRING_CLASS type declared for index 17.
				return genderTarget == null ? null : genderTarget.toString();
			case 18:
				return genderTargetSpecified;
			case 19:
				return ageTarget == null ? null : ageTarget.toString();
			case 20:
				return ageTargetSpecified;
			case 21:
				return isOnShowCaseNow;
			case 22:
				return isOnShowCaseNowSpecified;
			case 23:
				return canBeVariated;
			case 24:
				return canBeVariatedSpecified;
			case 25:
				return canBeUsedAsMasterProfileElement;
			case 26:
				return canBeUsedAsMasterProfileElementSpecified;
			case 27:
				return isSearchPoint;
			case 28:
				return isSearchPointSpecified;
			case 29:
				return brandHref;
			case 30:
				return activePeriodStart;
			case 31:
				return activePeriodStartSpecified;
			case 32:
				return activePeriodEnd;
			case 33:
				return activePeriodEndSpecified;
			case 34:
				return htmlPageBinId;
			case 35:
				return htmlPageBinIdSpecified;
			case 36:
				return categoryTags;
		}
		// An index outside 0..36 falls through the switch and returns null, not an exception.
		return null;
	}
	
	// Equals the number of cases in getProperty and getPropertyInfo (indices 0 to 36). Adding a
	// field means updating this count and both switches together, or ksoap2 will skip the field or
	// pair names with the wrong values.
	@Override
	public int getPropertyCount() {
		return 37;
	}
	
	// Ignores every index and value, so a deserializer that fills objects through this method
	// leaves all fields at their defaults.
	@Override
	public void setProperty(int index, Object value) {
		
	}
	
	// Writes only info.type and info.name for the given index and never reads the properties
	// table. An index outside 0..36 leaves info unchanged.
	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
		switch(index) {
			case 0:
				// Numeric fields are declared with their boxed classes (Long, Double), while flags
				// and strings use the PropertyInfo constants.
				info.type = Long.class;
				info.name = "id";
				break;
			case 1:
				info.type = Long.class;
				info.name = "parentFolderId";
				break;
			case 2:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "isFolder";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "idPath";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "name";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "description";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "guid";
				break;
			case 7:
				info.type = Long.class;
				info.name = "logoBinId";
				break;
			case 8:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "logoBinIdSpecified";
				break;
			case 9:
				info.type = Double.class;
				info.name = "durationOfServiceHours";
				break;
			case 10:
				info.type = Double.class;
				info.name = "durationOfServiceHoursMax";
				break;
			case 11:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "durationOfServiceHoursMaxSpecified";
				break;
			case 12:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "priceCurrency";
				break;
			case 13:
				info.type = Double.class;
				info.name = "currentRecomendPrice";
				break;
			case 14:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "currentRecomendPriceSpecified";
				break;
			case 15:
				info.type = Double.class;
				info.name = "currentRecomendPriceMax";
				break;
			case 16:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "currentRecomendPriceMaxSpecified";
				break;
			case 17:
				// Declared as a string because getProperty returns the enum's text, not the enum
				// value.
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "genderTarget";
				break;
			case 18:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "genderTargetSpecified";
				break;
			case 19:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ageTarget";
				break;
			case 20:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ageTargetSpecified";
				break;
			case 21:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "isOnShowCaseNow";
				break;
			case 22:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "isOnShowCaseNowSpecified";
				break;
			case 23:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "canBeVariated";
				break;
			case 24:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "canBeVariatedSpecified";
				break;
			case 25:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "canBeUsedAsMasterProfileElement";
				break;
			case 26:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "canBeUsedAsMasterProfileElementSpecified";
				break;
			case 27:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "isSearchPoint";
				break;
			case 28:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "isSearchPointSpecified";
				break;
			case 29:
				// Declared with the nested class itself, so the HrefItem returned at index 29 is
				// written as a complex element.
				info.type = HrefItem.class;
				info.name = "brandHref";
				break;
			case 30:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "activePeriodStart";
				break;
			case 31:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "activePeriodStartSpecified";
				break;
			case 32:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "activePeriodEnd";
				break;
			case 33:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "activePeriodEndSpecified";
				break;
			case 34:
				info.type = Long.class;
				info.name = "htmlPageBinId";
				break;
			case 35:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "htmlPageBinIdSpecified";
				break;
			case 36:
				// Declared with the generic vector type while getProperty returns the
				// VectorHrefItem instance for the same index.
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "categoryTags";
				break;
		}
	}
	
	// Discards any text content, because the record carries its data only through named
	// properties.
	@Override
	public void setInnerText(String s) {
		
	}
	
	@Override
	public String getInnerText() {
		// Always null, so no text content is written alongside the properties.
		return null;
	}
}
