package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the logout operation: the element inside logoutResponse carries the fields of
 * RespLoginLogout, read and written as that class does.
 */
public class logoutResponse extends RespLoginLogout {

	public logoutResponse() {
	}

	public logoutResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
