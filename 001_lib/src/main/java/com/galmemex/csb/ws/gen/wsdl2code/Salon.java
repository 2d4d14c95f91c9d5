/*
 * Holds one salon read from a SOAP reply and exposes it to ksoap2 as eight indexed properties. The
 * SoapObject constructor copies elements into the public fields by name, parsing text to long or
 * boolean where needed and building geoCoord1 from a nested element. getProperty and
 * getPropertyInfo then give the value, name and type for indexes 0 to 7 in the same order, and
 * getPropertyCount bounds that range. setProperty ignores its input, so the fields are set only by
 * that constructor or by direct assignment.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * A salon: its id, texts, phones, whether online booking is blocked, the BinData id of its page
 * and its position. Indexes 0 to 7 follow the field order.
 */
public class Salon implements KvmSerializable {
	public long id;
	public String name;
	public String description;
	public String address;
	public String phones;
	public boolean isOnlineBookingBlocked;
	public long htmlPageBinId;
	public GeoCoordinates geoCoord1;

	public Salon() {
	}

	/**
	 * Fills fields from a response object by element name. Missing or null elements keep their
	 * defaults (0, false or null), and a null soapObject yields an all-default instance.
	 */
	public Salon(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("id")) {
			Object obj = soapObject.getProperty("id");
			if (obj != null) {
				// Only an exact SoapPrimitive is parsed here. Text such as "7a" or "" makes
				// Long.parseLong throw NumberFormatException, so building the whole Salon fails
				// instead of leaving id at 0.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.id = Long.parseLong(j.toString());
				} else if (obj instanceof Number) {
					this.id = ((Number) obj).longValue();
				}
			}
		}
		if (soapObject.hasProperty("name")) {
			Object obj = soapObject.getProperty("name");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.name = j.toString();
				} else if (obj instanceof String) {
					this.name = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("description")) {
			Object obj = soapObject.getProperty("description");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.description = j.toString();
				} else if (obj instanceof String) {
					this.description = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("address")) {
			Object obj = soapObject.getProperty("address");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.address = j.toString();
				} else if (obj instanceof String) {
					this.address = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("phones")) {
			Object obj = soapObject.getProperty("phones");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.phones = j.toString();
				} else if (obj instanceof String) {
					this.phones = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("isOnlineBookingBlocked")) {
			Object obj = soapObject.getProperty("isOnlineBookingBlocked");
			if (obj != null) {
				// Boolean.parseBoolean is true only for "true" in any letter case. "1", "yes" and
				// "" all give false, so a blocked flag sent in one of those forms reads as not
				// blocked.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.isOnlineBookingBlocked = Boolean.parseBoolean(j.toString());
				} else if (obj instanceof Boolean) {
					this.isOnlineBookingBlocked = (Boolean) obj;
				}
			}
		}
		if (soapObject.hasProperty("htmlPageBinId")) {
			Object obj = soapObject.getProperty("htmlPageBinId");
			if (obj != null) {
				// This uses the same long parsing as id. The field stays 0 when the element is
				// absent, so a page id of 0 cannot be told apart from a missing one.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.htmlPageBinId = Long.parseLong(j.toString());
				} else if (obj instanceof Number) {
					this.htmlPageBinId = ((Number) obj).longValue();
				}
			}
		}
		if (soapObject.hasProperty("geoCoord1")) {
			// The cast expects a nested element, and a plain text value makes it throw
			// ClassCastException. A null value is passed on to the GeoCoordinates constructor as
			// it is.
			SoapObject j = (SoapObject) soapObject.getProperty("geoCoord1");
			this.geoCoord1 = new GeoCoordinates(j);
		}
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return this.id;
		case 1:
			return this.name;
		case 2:
			return this.description;
		case 3:
			return this.address;
		case 4:
			return this.phones;
		case 5:
			// The boolean is boxed to Boolean, matching BOOLEAN_CLASS at index 5. The indexes here
			// and in getPropertyInfo must stay aligned with the field order.
			return this.isOnlineBookingBlocked;
		case 6:
			return this.htmlPageBinId;
		case 7:
			return this.geoCoord1;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		// This must equal the number of cases in getProperty and getPropertyInfo, so a new field
		// needs all three changed together.
		return 8;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = Long.class;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "name";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "description";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "address";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "phones";
			break;
		case 5:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "isOnlineBookingBlocked";
			break;
		case 6:
			info.type = Long.class;
			info.name = "htmlPageBinId";
			break;
		case 7:
			info.type = GeoCoordinates.class;
			info.name = "geoCoord1";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String s) {
	}

}
