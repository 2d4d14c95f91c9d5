package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getDocumentsHrefList operation: the element inside getDocumentsHrefListResponse
 * carries the fields of RespHrefList, read and written as that class does.
 */
public class getDocumentsHrefListResponse extends RespHrefList {

	public getDocumentsHrefListResponse() {
	}

	public getDocumentsHrefListResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
