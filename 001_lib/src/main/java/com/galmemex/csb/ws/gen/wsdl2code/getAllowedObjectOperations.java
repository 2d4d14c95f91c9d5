/*
 * Holds the session id and the object hrefs for the getAllowedObjectOperations request, filled
 * from a SoapObject or set directly. For writing, ksoap2 asks getPropertyCount for 2, then pairs
 * getPropertyInfo with getProperty at each index. setProperty keeps nothing, so incoming values by
 * index are dropped.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Request body for the getAllowedObjectOperations operation: the session and the hrefs of the
 * objects.
 */
public class getAllowedObjectOperations implements KvmSerializable {
	public String sessionGuid;
	public VectorHrefItem hrefs;

	public getAllowedObjectOperations() {
	}

	/**
	 * Fields stay null when soapObject is null or a property is absent.
	 */
	public getAllowedObjectOperations(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("sessionGuid")) {
			Object obj = soapObject.getProperty("sessionGuid");
			if (obj != null) {
				// Only SoapPrimitive itself, not a subclass, passes this check; its text comes
				// from toString. A plain String is copied, and any other type leaves the field
				// unset.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					this.sessionGuid = j.toString();
				} else if (obj instanceof String) {
					this.sessionGuid = (String) obj;
				}
			}
		}
		if (soapObject.hasProperty("hrefs")) {
			// The hrefs value must be a SoapObject for this cast; VectorHrefItem builds the list
			// from it.
			SoapObject j = (SoapObject) soapObject.getProperty("hrefs");
			this.hrefs = new VectorHrefItem(j);
		}
	}

	@Override
	public Object getProperty(int arg0) {
		// Order must match getPropertyInfo: 0 gives sessionGuid, 1 gives hrefs, and anything else
		// gives null.
		switch (arg0) {
		case 0:
			return this.sessionGuid;
		case 1:
			return this.hrefs;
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
		// hrefs is typed as a vector so it is written as a list, sessionGuid as a string. Other
		// indexes set nothing.
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionGuid";
			break;
		case 1:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "hrefs";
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
