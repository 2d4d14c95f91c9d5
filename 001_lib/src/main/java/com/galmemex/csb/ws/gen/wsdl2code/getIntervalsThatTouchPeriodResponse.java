package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getIntervalsThatTouchPeriod operation: the element inside
 * getIntervalsThatTouchPeriodResponse carries the fields of RespGetIntervalsThatTouchPeriod, read
 * and written as that class does.
 */
public class getIntervalsThatTouchPeriodResponse extends RespGetIntervalsThatTouchPeriod {

	public getIntervalsThatTouchPeriodResponse() {
	}

	public getIntervalsThatTouchPeriodResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
