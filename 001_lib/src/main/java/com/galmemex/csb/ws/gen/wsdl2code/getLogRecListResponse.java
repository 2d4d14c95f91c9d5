package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getLogRecList operation: the element inside getLogRecListResponse carries the
 * fields of RespGetLogRecList, read and written as that class does.
 */
public class getLogRecListResponse extends RespGetLogRecList {

	public getLogRecListResponse() {
	}

	public getLogRecListResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
