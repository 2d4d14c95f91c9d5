package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the pushAuthProfile operation: the element inside pushAuthProfileResponse carries the
 * fields of RespLoginLogout, read and written as that class does.
 */
public class pushAuthProfileResponse extends RespLoginLogout {

	public pushAuthProfileResponse() {
	}

	public pushAuthProfileResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
