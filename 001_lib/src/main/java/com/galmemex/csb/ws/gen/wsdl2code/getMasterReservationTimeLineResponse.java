package com.galmemex.csb.ws.gen.wsdl2code;

import org.ksoap2.serialization.SoapObject;

/**
 * Reply of the getMasterReservationTimeLine operation: the element inside
 * getMasterReservationTimeLineResponse carries the fields of RespGetMasterReservationTimeLine,
 * read and written as that class does.
 */
public class getMasterReservationTimeLineResponse extends RespGetMasterReservationTimeLine {

	public getMasterReservationTimeLineResponse() {
	}

	public getMasterReservationTimeLineResponse(SoapObject soapObject) {
		super(soapObject);
	}

}
