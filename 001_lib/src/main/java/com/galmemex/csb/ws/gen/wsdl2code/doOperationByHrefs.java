/*
 * Carries a session GUID, a list of object hrefs and an operation as a ksoap2 KvmSerializable. The
 * SoapObject constructor copies the named properties in, and getProperty, getPropertyInfo and
 * getPropertyCount describe the same three fields at indexes 0 to 2 for writing out. setProperty
 * ignores its arguments, so values arrive only through the constructor or the public fields.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class doOperationByHrefs implements KvmSerializable {

	public String sessionGuid;

	public VectorHrefItem objectHrefs;

	public OperationOnObject objectOperation;

	public doOperationByHrefs() {
		super();
	}

	public doOperationByHrefs(SoapObject so) {
		super();
		// A null SoapObject leaves every field null, just as the no-argument constructor does.
		if (so == null)
			return;

		if (so.hasProperty("sessionGuid")) {
			Object obj = so.getProperty("sessionGuid");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.sessionGuid = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.sessionGuid = (String) obj;
			}
		}

		if (so.hasProperty("objectHrefs")) {
			// This cast throws ClassCastException if objectHrefs arrives as anything other than a
			// SoapObject.
			SoapObject j = (SoapObject) so.getProperty("objectHrefs");
			this.objectHrefs = new VectorHrefItem(j);
		}

		if (so.hasProperty("objectOperation")) {
			SoapObject j = (SoapObject) so.getProperty("objectOperation");
			this.objectOperation = new OperationOnObject(j);
		}

	}

	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return sessionGuid;
		case 1:
			return objectHrefs;
		case 2:
			return objectOperation;
		}
		return null;
	}

	public int getPropertyCount() {
		return 3;
	}

	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionGuid";
			break;
		case 1:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "objectHrefs";
			break;
		case 2:
			info.type = OperationOnObject.class;
			info.name = "objectOperation";
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String arg0) {
	}

}
