package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getSalonInfoWithPrice operation: the element inside getSalonInfoWithPriceResponse
 * carries the fields of RespGetObjectList, read and written as that class does.
 */
public class getSalonInfoWithPriceResponse extends RespGetObjectList {

	public getSalonInfoWithPriceResponse() {
	}

	public getSalonInfoWithPriceResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
