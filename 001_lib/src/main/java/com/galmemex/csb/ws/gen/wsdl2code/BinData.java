/*
 * Holds one binary object read from a SOAP reply and exposes it to ksoap2 as four indexed
 * properties. The SoapObject constructor copies elements into the public fields by name.
 * getProperty and getPropertyInfo then give the value, name and type for each index from 0 to 3,
 * and getPropertyCount bounds that range. setProperty ignores its input, so the fields are set
 * only by that constructor or by direct assignment.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * A binary object: its id, the url it is served at, its file name and its content in base64.
 * Indexes 0 to 3 follow the field order.
 */
public class BinData implements KvmSerializable {
	public long id;
	public String url;
	public String filename;
	public Base64Binary b64Data;

	public BinData() {
	}

	/**
	 * Fills fields from a response object by element name. Missing or null elements keep their
	 * defaults (0, false or null), and a null soapObject yields an all-default instance.
	 */
	public BinData(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("id")) {
			Object obj = soapObject.getProperty("id");
			if (obj != null) {
				// Only an exact SoapPrimitive is parsed here. Text that is not a whole long, such
				// as "12.5" or "", makes Long.parseLong throw NumberFormatException out of the
				// constructor.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.id = Long.parseLong(j.toString());
				} else if (obj instanceof Number) {
					this.id = ((Number) obj).longValue();
				}
			}
		}
		if (soapObject.hasProperty("url")) {
			Object obj = soapObject.getProperty("url");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.url = j.toString();
				} else if (obj instanceof String) {
					this.url = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("filename")) {
			Object obj = soapObject.getProperty("filename");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.filename = j.toString();
				} else if (obj instanceof String) {
					this.filename = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("b64Data")) {
			Object obj = soapObject.getProperty("b64Data");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.b64Data = new Base64Binary(j.toString());
				} else if (obj instanceof String) {
					this.b64Data = new Base64Binary((String) obj);
				}
			}
		}
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			// The long is boxed to Long, which is the type getPropertyInfo gives for index 0.
			return this.id;
		case 1:
			return this.url;
		case 2:
			return this.filename;
		case 3:
			// The content goes out as its base64 text, matching the STRING_CLASS type declared for
			// index 3. A null b64Data gives null rather than an empty string.
			return this.b64Data == null ? null : this.b64Data.toString();
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		// This must equal the number of cases in getProperty and getPropertyInfo, so a new field
		// needs all three changed together.
		return 4;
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
			info.name = "url";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "filename";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "b64Data";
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
