package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the sendMeOneTimeCode operation: the element inside sendMeOneTimeCodeResponse carries
 * the fields of RespLoginLogout, read and written as that class does.
 */
public class sendMeOneTimeCodeResponse extends RespLoginLogout {

	public sendMeOneTimeCodeResponse() {
	}

	public sendMeOneTimeCodeResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
