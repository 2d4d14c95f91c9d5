// Stand-in for org.ksoap2.serialization.MarshalFloat of the SOAP client library that no registry here
// serves: names the XML Schema types of float and double values for an envelope.
package org.ksoap2.serialization;

public class MarshalFloat {

	/**
	 * Maps Float and Double to xsd:float and xsd:double, the type names the envelope writes for
	 * them when it writes types.
	 */
	public void register(SoapSerializationEnvelope cm) {
		cm.addMapping(cm.xsd, "float", Float.class);
		cm.addMapping(cm.xsd, "double", Double.class);
	}
}
