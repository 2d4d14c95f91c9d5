// Stand-in for org.ksoap2.HeaderProperty of the SOAP client library that no registry here serves: one
// extra HTTP header of a call.
package org.ksoap2;

public class HeaderProperty {

	String key;
	String value;

	public HeaderProperty(String _key, String _value) {
		key = _key;
		value = _value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
