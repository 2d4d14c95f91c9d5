package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The operation applied to the objects of a request. It has no properties.
 */
public class OperationOnObject implements KvmSerializable {
	public OperationOnObject() {
	}

	/**
	 * Nothing of this element is read: no caller uses its content.
	 */
	public OperationOnObject(SoapObject soapObject) {
		if (soapObject == null)
			return;
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		return 0;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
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
