/*
 * Holds one reference item exchanged through kSOAP2. The SoapObject constructor copies the named
 * properties of a received object into the public fields, and the KvmSerializable methods expose
 * the same nine fields by position for writing. getPropertyCount, getProperty and getPropertyInfo
 * share the index order from 0 for orderNum to 8 for hrefNote, so any change to the fields must be
 * made in all three.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HrefItem implements KvmSerializable {
	public long orderNum;
	/**
	 * Read from its own "orderNumSpecified" property, separately from orderNum, and left false
	 * when that property is missing.
	 */
	public boolean orderNumSpecified;
	/**
	 * Stays 0 when the input has no "objId"; unlike orderNum it has no paired flag.
	 */
	public long objId;
	public String name;
	public String type;
	public String objGuid;
	public String objContentHashSumm;
	public String objURL;
	public String hrefNote;

	/**
	 * Leaves the numbers at 0, the flag at false and every string at null.
	 */
	public HrefItem() {
	}

	/**
	 * A property is copied only when it exists and is non-null; otherwise its field keeps its
	 * default.
	 */
	public HrefItem(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("orderNum")) {
			Object obj = soapObject.getProperty("orderNum");
			if (obj != null) {
				// Only an exact SoapPrimitive is parsed as text. "15" gives 15, while non-numeric
				// text throws NumberFormatException out of the constructor and leaves the later
				// fields unset.
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.orderNum = Long.parseLong(j.toString());
				} else if (obj instanceof Number) {
					this.orderNum = ((Number) obj).longValue();
				}
			}
		}
		if (soapObject.hasProperty("orderNumSpecified")) {
			Object obj = soapObject.getProperty("orderNumSpecified");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					// Gives true only for "true" in any letter case; any other text yields false
					// without an error.
					this.orderNumSpecified = Boolean.parseBoolean(j.toString());
				} else if (obj instanceof Boolean) {
					this.orderNumSpecified = (Boolean) obj;
				}
			}
		}
		if (soapObject.hasProperty("objId")) {
			Object obj = soapObject.getProperty("objId");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.objId = Long.parseLong(j.toString());
				} else if (obj instanceof Number) {
					this.objId = ((Number) obj).longValue();
				}
			}
		}
		if (soapObject.hasProperty("name")) {
			Object obj = soapObject.getProperty("name");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					// The six string fields all take the primitive's toString() text or an
					// existing String as is; an object of any other type is skipped.
					this.name = j.toString();
				} else if (obj instanceof String) {
					this.name = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("type")) {
			Object obj = soapObject.getProperty("type");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.type = j.toString();
				} else if (obj instanceof String) {
					this.type = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("objGuid")) {
			Object obj = soapObject.getProperty("objGuid");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.objGuid = j.toString();
				} else if (obj instanceof String) {
					this.objGuid = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("objContentHashSumm")) {
			Object obj = soapObject.getProperty("objContentHashSumm");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.objContentHashSumm = j.toString();
				} else if (obj instanceof String) {
					this.objContentHashSumm = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("objURL")) {
			Object obj = soapObject.getProperty("objURL");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.objURL = j.toString();
				} else if (obj instanceof String) {
					this.objURL = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("hrefNote")) {
			Object obj = soapObject.getProperty("hrefNote");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.hrefNote = j.toString();
				} else if (obj instanceof String) {
					this.hrefNote = (String) obj;
				}
			}
		}
	}

	/**
	 * Boxes the longs and the boolean and returns the field at a position; any index outside 0 to
	 * 8 returns null.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return this.orderNum;
		case 1:
			return this.orderNumSpecified;
		case 2:
			return this.objId;
		case 3:
			return this.name;
		case 4:
			return this.type;
		case 5:
			return this.objGuid;
		case 6:
			return this.objContentHashSumm;
		case 7:
			return this.objURL;
		case 8:
			return this.hrefNote;
		default:
			return null;
		}
	}

	/**
	 * Must match the nine cases in getProperty and getPropertyInfo.
	 */
	@Override
	public int getPropertyCount() {
		return 9;
	}

	/**
	 * Sets only the name and type for one index; the Hashtable is not read, and an unknown index
	 * leaves info unchanged.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = Long.class;
			info.name = "orderNum";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "orderNumSpecified";
			break;
		case 2:
			info.type = Long.class;
			info.name = "objId";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "name";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "type";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "objGuid";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "objContentHashSumm";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "objURL";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "hrefNote";
			break;
		default:
			break;
		}
	}

	/**
	 * Ignores its arguments, so values arrive only by assignment or through the SoapObject
	 * constructor.
	 */
	@Override
	public void setProperty(int index, Object value) {

	}

	/**
	 * Returns null; the setter below discards its argument.
	 */
	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String s) {
	}

}
