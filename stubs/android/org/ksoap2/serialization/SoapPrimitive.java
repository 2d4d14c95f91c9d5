// Stand-in for org.ksoap2.serialization.SoapPrimitive of the SOAP client library that no registry here
// serves: an element of a reply that holds only text.
package org.ksoap2.serialization;

/**
 * A text-only element read from a reply. toString gives the element's text.
 */
public class SoapPrimitive {

	String value;

	public SoapPrimitive(String _value) {
		value = _value;
	}

	@Override
	public String toString() {
		return value;
	}
}
