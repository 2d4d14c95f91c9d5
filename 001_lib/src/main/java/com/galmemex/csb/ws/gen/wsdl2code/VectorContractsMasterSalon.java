package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * List of ContractsMasterSalon items. No class stands for a ContractsMasterSalon here, so each
 * item stays the SoapObject it was read as.
 */
public class VectorContractsMasterSalon extends Vector<SoapObject> implements KvmSerializable {

	public VectorContractsMasterSalon() {
	}

	/**
	 * Each child element of soapObject, whatever its name, becomes one item, in order. A child
	 * holding only text is not an item.
	 */
	public VectorContractsMasterSalon(SoapObject soapObject) {
		if (soapObject == null)
			return;
		int size = soapObject.getPropertyCount();
		for (int i0 = 0; i0 < size; i0++) {
			Object obj = soapObject.getProperty(i0);
			if (obj != null && obj instanceof SoapObject) {
				SoapObject j = (SoapObject) obj;
				add(j);
			}
		}
	}

	@Override
	public Object getProperty(int arg0) {
		return this.get(arg0);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	/**
	 * Every item is written as an element named "ContractsMasterSalon".
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		info.name = "ContractsMasterSalon";
		info.type = SoapObject.class;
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
