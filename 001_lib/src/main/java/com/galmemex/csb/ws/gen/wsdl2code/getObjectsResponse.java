package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getObjects operation: the element inside getObjectsResponse carries the fields of
 * RespGetObjectList, read and written as that class does.
 */
public class getObjectsResponse extends RespGetObjectList {

	public getObjectsResponse() {
	}

	public getObjectsResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
