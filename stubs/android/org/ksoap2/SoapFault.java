// Stand-in for org.ksoap2.SoapFault of the SOAP client library that no registry here serves: the
// Fault of a reply's Body, read by SoapSerializationEnvelope.
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP 1.1 Fault: its faultstring as the server sent it.
 */
public class SoapFault extends IOException {

	public String faultstring;

	@Override
	public String getMessage() {
		return faultstring;
	}
}
