/*
 * Builds one time line from a reply element: the SoapObject constructor fills masterHref and
 * intervals, and ksoap2 reads them back through getProperty and getPropertyInfo at indexes 0 and
 * 1. setProperty and setInnerText ignore their input, so the constructor is the only way fields
 * get set here.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * One master's time line: the master's href and the intervals of the line, back to back. Indexes
 * 0 and 1 follow the field order.
 */
public class ReservationTimeLime implements KvmSerializable {
	public HrefItem masterHref;
	public VectorValuedInterval intervals;

	public ReservationTimeLime() {
	}

	public ReservationTimeLime(SoapObject soapObject) {
		if (soapObject == null)
			return;
		// A child that is absent leaves its field null. A child that is present is cast to
		// SoapObject, so a text-only value would throw ClassCastException.
		if (soapObject.hasProperty("masterHref")) {
			SoapObject j = (SoapObject) soapObject.getProperty("masterHref");
			this.masterHref = new HrefItem(j);
		}
		if (soapObject.hasProperty("intervals")) {
			SoapObject j = (SoapObject) soapObject.getProperty("intervals");
			this.intervals = new VectorValuedInterval(j);
		}
	}

	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return this.masterHref;
		case 1:
			return this.intervals;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = HrefItem.class;
			info.name = "masterHref";
			break;
		case 1:
			// intervals is declared to ksoap2 as a vector rather than by its field class.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "intervals";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String s) {
	}

}
