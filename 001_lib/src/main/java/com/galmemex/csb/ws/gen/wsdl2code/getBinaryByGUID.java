/*
 * Carries two strings, the session id and the id of a binary object, for the getBinaryByGUID
 * request. The SoapObject constructor reads each one by name. getPropertyCount, getPropertyInfo
 * and getProperty hand them to ksoap2 by index, 0 for the session and 1 for the object.
 * setProperty and setInnerText are empty, so nothing set through them is kept.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Request body for the getBinaryByGUID operation: the session and the GUID of the binary.
 */
public class getBinaryByGUID implements KvmSerializable {
	public String sessionGuid;
	public String objGuid;

	public getBinaryByGUID() {
	}

	/**
	 * With a null element both strings stay null, and a missing property leaves its own field
	 * null.
	 */
	public getBinaryByGUID(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("sessionGuid")) {
			Object obj = soapObject.getProperty("sessionGuid");
			if (obj != null) {
				// An exact SoapPrimitive is read through toString and a String is taken directly;
				// a value of another type leaves sessionGuid null.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.sessionGuid = j.toString();
				} else if (obj instanceof String) {
					this.sessionGuid = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("objGuid")) {
			Object obj = soapObject.getProperty("objGuid");
			if (obj != null) {
				// objGuid is read by the same rule as sessionGuid.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.objGuid = j.toString();
				} else if (obj instanceof String) {
					this.objGuid = (String) obj;
				}
			}
		}
	}

	@Override
	public Object getProperty(int arg0) {
		// The indexes line up with getPropertyInfo, so index 1 is objGuid. Any index beyond 1
		// returns null.
		switch (arg0) {
		case 0:
			return this.sessionGuid;
		case 1:
			return this.objGuid;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// Both entries are strings; an unknown index leaves info unchanged.
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionGuid";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "objGuid";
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
