package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getObjectsHrefList operation: the element inside getObjectsHrefListResponse carries
 * the fields of RespHrefList, read and written as that class does.
 */
public class getObjectsHrefListResponse extends RespHrefList {

	public getObjectsHrefListResponse() {
	}

	public getObjectsHrefListResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
