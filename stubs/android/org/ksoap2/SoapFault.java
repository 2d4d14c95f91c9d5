// Stand-in for org.ksoap2.SoapFault of the SOAP client library that no registry here serves: the
// Fault of a reply's Body, read by SoapEnvelope.
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP 1.1 Fault: faultcode and faultstring as the server sent them.
 */
public class SoapFault extends IOException {

	public String faultcode;
	public String faultstring;

	@Override
	public String getMessage() {
		return faultstring;
	}
}
