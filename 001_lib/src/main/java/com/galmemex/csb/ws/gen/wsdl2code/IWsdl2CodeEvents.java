/*
 * Callbacks for a request starting, returning named data, failing with an exception, and ending.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

public interface IWsdl2CodeEvents {
	void Wsdl2CodeStartedRequest();

	void Wsdl2CodeFinished(String methodName, Object Data);

	void Wsdl2CodeFinishedWithException(Exception ex);

	void Wsdl2CodeEndedRequest();
}
