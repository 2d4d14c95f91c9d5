package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getSalonReservationTimeLineForService operation: the element inside
 * getSalonReservationTimeLineForServiceResponse carries the fields of
 * RespGetSalonReservationTimeLinesForService, read and written as that class does.
 */
public class getSalonReservationTimeLineForServiceResponse extends RespGetSalonReservationTimeLinesForService {

	public getSalonReservationTimeLineForServiceResponse() {
	}

	public getSalonReservationTimeLineForServiceResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
