package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getSalonHrefsByService operation: the element inside getSalonHrefsByServiceResponse
 * carries the fields of RespHrefList, read and written as that class does.
 */
public class getSalonHrefsByServiceResponse extends RespHrefList {

	public getSalonHrefsByServiceResponse() {
	}

	public getSalonHrefsByServiceResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
