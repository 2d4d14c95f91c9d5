package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getAllowedObjectOperations operation: the element inside
 * getAllowedObjectOperationsResponse carries the fields of RespGetAllowedObjectOperations, read
 * and written as that class does.
 */
public class getAllowedObjectOperationsResponse extends RespGetAllowedObjectOperations {

	public getAllowedObjectOperationsResponse() {
	}

	public getAllowedObjectOperationsResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
