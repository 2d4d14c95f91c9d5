package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getSessionInfo operation: the element inside getSessionInfoResponse carries the
 * fields of RespGetSessionInfo, read and written as that class does.
 */
public class getSessionInfoResponse extends RespGetSessionInfo {

	public getSessionInfoResponse() {
	}

	public getSessionInfoResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
