/*
 * Holds the status part of a reply. The constructor copies code, title and description from a
 * ksoap2 SoapObject by element name. The KvmSerializable methods expose the same three fields by
 * index for ksoap2 to write out. setProperty stores nothing, so values come only from that
 * constructor or from direct assignment.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Outcome of an operation: code (negative is an error), title and description. Indexes 0 to 2
 * follow that order in getProperty and getPropertyInfo.
 */
public class wsResultStatus implements KvmSerializable {
	public int code;
	public String title;
	public String description;

	public wsResultStatus() {
	}

	/**
	 * Fills fields from a response object by element name. Missing or null elements keep their
	 * defaults (0, false or null), and a null soapObject yields an all-default instance.
	 */
	public wsResultStatus(SoapObject soapObject) {
		// A null soapObject leaves code at 0 and both strings null.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("code")) {
			Object obj = soapObject.getProperty("code");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					// The element text is parsed as a decimal int, so "-3" gives -3; empty or
					// non-numeric text throws NumberFormatException out of the constructor.
					this.code = Integer.parseInt(j.toString());
				} else if (obj instanceof Number) {
					// Other numeric types are narrowed, so a Double of 2.7 gives 2.
					this.code = ((Number) obj).intValue();
				}
			}
		}
		if (soapObject.hasProperty("title")) {
			Object obj = soapObject.getProperty("title");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.title = j.toString();
				} else if (obj instanceof String) {
					this.title = (String) obj;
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
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			// The int is boxed to Integer, which matches INTEGER_CLASS at index 0 of
			// getPropertyInfo.
			return this.code;
		case 1:
			return this.title;
		case 2:
			return this.description;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo; otherwise ksoap2
		// writes too few fields or asks for an index that yields null.
		return 3;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "code";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "title";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "description";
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
