/*
 * Holds one coordinate record exchanged through kSOAP2. The SoapObject constructor copies each
 * named property out of a received object into the public fields, and the KvmSerializable methods
 * expose the same fields by position so the kSOAP2 serializer can write them back out.
 * getPropertyCount, getProperty and getPropertyInfo share one index order, from 0 for recId to 12
 * for stringCoords. The serializer asks for the count, then reads the name, type and value for
 * each index, so all three methods must change together whenever a field is added, removed or
 * reordered.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class GeoCoordinates implements KvmSerializable {
	public long recId;
	/**
	 * Read from its own "recIdSpecified" property, separately from recId. The constructor never
	 * sets it from whether recId was present, so it stays false unless the input carries it.
	 */
	public boolean recIdSpecified;
	public String groupName;
	public long orderNum;
	public boolean orderNumSpecified;
	public String coordinateSystemName;
	/**
	 * Like the other numbers, each axis stays 0.0 when its property is missing, so a 0.0 can mean
	 * either a sent zero or an absent value; only axis3 has a matching flag.
	 */
	public double axis1Coord;
	public double axis2Coord;
	public double axis3Coord;
	public boolean axis3CoordSpecified;
	public double deltaRadius;
	public boolean deltaRadiusSpecified;
	public String stringCoords;

	/**
	 * Leaves every field at its Java default (0, false or null), the same state the SoapObject
	 * constructor leaves for a null argument.
	 */
	public GeoCoordinates() {
	}

	/**
	 * A field is assigned only when its property exists and is non-null. Otherwise it keeps its
	 * default, so a partial input yields a partly filled object rather than an error.
	 */
	public GeoCoordinates(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("recId")) {
			Object obj = soapObject.getProperty("recId");
			if (obj != null) {
				// The exact-class test means a subclass of SoapPrimitive is not read as text;
				// unless it is a Number, it is ignored. The text is parsed, so "42" gives 42,
				// while text such as "abc" or "4.2" makes Long.parseLong throw
				// NumberFormatException out of the constructor, leaving the later fields unset.
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.recId = Long.parseLong(j.toString());
				} else if (obj instanceof Number) {
					this.recId = ((Number) obj).longValue();
				}
			}
		}
		if (soapObject.hasProperty("recIdSpecified")) {
			Object obj = soapObject.getProperty("recIdSpecified");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					// Boolean.parseBoolean gives true only for "true" in any letter case. "1",
					// "yes" or any other text gives false without an error.
					this.recIdSpecified = Boolean.parseBoolean(j.toString());
				} else if (obj instanceof Boolean) {
					this.recIdSpecified = (Boolean) obj;
				}
			}
		}
		if (soapObject.hasProperty("groupName")) {
			Object obj = soapObject.getProperty("groupName");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					// For string properties the primitive's toString() text becomes the field
					// value unchanged.
					this.groupName = j.toString();
				} else if (obj instanceof String) {
					this.groupName = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("orderNum")) {
			Object obj = soapObject.getProperty("orderNum");
			if (obj != null) {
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
					this.orderNumSpecified = Boolean.parseBoolean(j.toString());
				} else if (obj instanceof Boolean) {
					this.orderNumSpecified = (Boolean) obj;
				}
			}
		}
		if (soapObject.hasProperty("coordinateSystemName")) {
			Object obj = soapObject.getProperty("coordinateSystemName");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.coordinateSystemName = j.toString();
				} else if (obj instanceof String) {
					this.coordinateSystemName = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("axis1Coord")) {
			Object obj = soapObject.getProperty("axis1Coord");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					// Double.parseDouble accepts forms such as "12.5" or "1e3" (1000.0); other
					// text throws NumberFormatException out of the constructor.
					this.axis1Coord = Double.parseDouble(j.toString());
				} else if (obj instanceof Number) {
					this.axis1Coord = ((Number) obj).doubleValue();
				}
			}
		}
		if (soapObject.hasProperty("axis2Coord")) {
			Object obj = soapObject.getProperty("axis2Coord");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.axis2Coord = Double.parseDouble(j.toString());
				} else if (obj instanceof Number) {
					this.axis2Coord = ((Number) obj).doubleValue();
				}
			}
		}
		if (soapObject.hasProperty("axis3Coord")) {
			Object obj = soapObject.getProperty("axis3Coord");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.axis3Coord = Double.parseDouble(j.toString());
				} else if (obj instanceof Number) {
					this.axis3Coord = ((Number) obj).doubleValue();
				}
			}
		}
		if (soapObject.hasProperty("axis3CoordSpecified")) {
			Object obj = soapObject.getProperty("axis3CoordSpecified");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.axis3CoordSpecified = Boolean.parseBoolean(j.toString());
				} else if (obj instanceof Boolean) {
					this.axis3CoordSpecified = (Boolean) obj;
				}
			}
		}
		if (soapObject.hasProperty("deltaRadius")) {
			Object obj = soapObject.getProperty("deltaRadius");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.deltaRadius = Double.parseDouble(j.toString());
				} else if (obj instanceof Number) {
					this.deltaRadius = ((Number) obj).doubleValue();
				}
			}
		}
		if (soapObject.hasProperty("deltaRadiusSpecified")) {
			Object obj = soapObject.getProperty("deltaRadiusSpecified");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.deltaRadiusSpecified = Boolean.parseBoolean(j.toString());
				} else if (obj instanceof Boolean) {
					this.deltaRadiusSpecified = (Boolean) obj;
				}
			}
		}
		if (soapObject.hasProperty("stringCoords")) {
			Object obj = soapObject.getProperty("stringCoords");
			if (obj != null) {
				if (obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.stringCoords = j.toString();
				} else if (obj instanceof String) {
					this.stringCoords = (String) obj;
				}
			}
		}
	}

	/**
	 * Returns the field at a position, boxing primitives into Long, Double or Boolean. For
	 * example, index 6 returns axis1Coord here and is named "axis1Coord" with Double.class in
	 * getPropertyInfo. Any index outside 0 to 12 returns null.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return this.recId;
		case 1:
			return this.recIdSpecified;
		case 2:
			return this.groupName;
		case 3:
			return this.orderNum;
		case 4:
			return this.orderNumSpecified;
		case 5:
			return this.coordinateSystemName;
		case 6:
			return this.axis1Coord;
		case 7:
			return this.axis2Coord;
		case 8:
			return this.axis3Coord;
		case 9:
			return this.axis3CoordSpecified;
		case 10:
			return this.deltaRadius;
		case 11:
			return this.deltaRadiusSpecified;
		case 12:
			return this.stringCoords;
		default:
			return null;
		}
	}

	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo, because kSOAP2 walks the
	 * indexes from 0 to count minus 1.
	 */
	@Override
	public int getPropertyCount() {
		return 13;
	}

	/**
	 * Sets the name and type for one index and does not read the Hashtable. Long and Double fields
	 * use the wrapper classes, while boolean and String fields use PropertyInfo's constants. An
	 * unknown index leaves info unchanged.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = Long.class;
			info.name = "recId";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "recIdSpecified";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "groupName";
			break;
		case 3:
			info.type = Long.class;
			info.name = "orderNum";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "orderNumSpecified";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "coordinateSystemName";
			break;
		case 6:
			info.type = Double.class;
			info.name = "axis1Coord";
			break;
		case 7:
			info.type = Double.class;
			info.name = "axis2Coord";
			break;
		case 8:
			info.type = Double.class;
			info.name = "axis3Coord";
			break;
		case 9:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "axis3CoordSpecified";
			break;
		case 10:
			info.type = Double.class;
			info.name = "deltaRadius";
			break;
		case 11:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "deltaRadiusSpecified";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "stringCoords";
			break;
		default:
			break;
		}
	}

	/**
	 * Ignores both arguments, so fields can only be filled by direct assignment or by the
	 * SoapObject constructor.
	 */
	@Override
	public void setProperty(int index, Object value) {

	}

	/**
	 * Always returns null, and the setter below discards its argument.
	 */
	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String s) {
	}

}
