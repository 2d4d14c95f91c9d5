package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the pushObjects operation: the element inside pushObjectsResponse carries the fields of
 * RespGetObjectList, read and written as that class does.
 */
public class pushObjectsResponse extends RespGetObjectList {

	public pushObjectsResponse() {
	}

	public pushObjectsResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
