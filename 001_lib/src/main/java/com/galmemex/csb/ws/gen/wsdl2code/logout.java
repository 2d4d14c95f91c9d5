/*
 * Holds the session id that the logout call sends. The SoapObject constructor reads sessionGuid,
 * and ksoap2 writes it back through getPropertyCount, getProperty and getPropertyInfo as the lone
 * string property at index 0.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Request body for the logout operation: the session to end.
 */
public class logout implements KvmSerializable {
	public String sessionGuid;

	public logout() {
	}

	public logout(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("sessionGuid")) {
			Object obj = soapObject.getProperty("sessionGuid");
			if (obj != null) {
				// The value is taken from a SoapPrimitive's text or from a String. For other
				// types, an absent property or a null soapObject, the field stays null.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.sessionGuid = j.toString();
				} else if (obj instanceof String) {
					this.sessionGuid = (String) obj;
				}
			}
		}
	}

	@Override
	public Object getProperty(int arg0) {
		// Index 0 yields sessionGuid, which is null if never set; every other index yields null,
		// matching the count of 1.
		switch (arg0) {
		case 0:
			return this.sessionGuid;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionGuid";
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
