package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the doOperationByHrefs operation: the element inside doOperationByHrefsResponse carries
 * the fields of RespMassiveOperationStatus, read and written as that class does.
 */
public class doOperationByHrefsResponse extends RespMassiveOperationStatus {

	public doOperationByHrefsResponse() {
	}

	public doOperationByHrefsResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
