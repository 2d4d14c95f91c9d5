package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getBinaryByGUID operation: the element inside getBinaryByGUIDResponse carries the
 * fields of RespGetBinaryByGUID, read and written as that class does.
 */
public class getBinaryByGUIDResponse extends RespGetBinaryByGUID {

	public getBinaryByGUIDResponse() {
	}

	public getBinaryByGUIDResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
