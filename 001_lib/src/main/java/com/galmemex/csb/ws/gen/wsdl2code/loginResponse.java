package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the login operation: the element inside loginResponse carries the fields of
 * RespLoginLogout, read and written as that class does.
 */
public class loginResponse extends RespLoginLogout {

	public loginResponse() {
	}

	public loginResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
