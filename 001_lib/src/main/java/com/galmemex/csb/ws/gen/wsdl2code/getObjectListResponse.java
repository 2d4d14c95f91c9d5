package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getObjectList operation: the element inside getObjectListResponse carries the
 * fields of RespGetObjectList, read and written as that class does.
 */
public class getObjectListResponse extends RespGetObjectList {

	public getObjectListResponse() {
	}

	public getObjectListResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
