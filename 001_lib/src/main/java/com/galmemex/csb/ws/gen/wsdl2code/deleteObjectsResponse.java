package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the deleteObjects operation: the element inside deleteObjectsResponse carries the
 * fields of RespMassiveOperationStatus, read and written as that class does.
 */
public class deleteObjectsResponse extends RespMassiveOperationStatus {

	public deleteObjectsResponse() {
	}

	public deleteObjectsResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
