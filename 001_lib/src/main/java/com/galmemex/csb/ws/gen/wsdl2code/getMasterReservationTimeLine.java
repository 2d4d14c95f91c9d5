/*
 * Carries the parameters of a request for a master's reservation timeline and maps them between
 * fields and ksoap2 property slots. The SoapObject constructor fills each field whose element is
 * present, and the index-based getters expose five slots in one fixed order for serialization. The
 * interval type is held as an enum in memory but crosses the wire as its text form.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class getMasterReservationTimeLine implements KvmSerializable {

	public String sessionGuid;

	public HrefItem masterHref;

	public String searchDate;

	/**
	 * Paired with typeOfIntervalsToReturnOrAnySpecifiedField; on the wire both names drop the
	 * Field suffix.
	 */
	public WS_Enums.ServiceIntervalTypes typeOfIntervalsToReturnOrAnyField;

	public boolean typeOfIntervalsToReturnOrAnySpecifiedField;

	public getMasterReservationTimeLine() {
		super();
	}

	public getMasterReservationTimeLine(SoapObject soapObject) {
		super();
		if (soapObject == null)
			return;
		Object property;
		if (soapObject.hasProperty("sessionGuid")) {
			property = soapObject.getProperty("sessionGuid");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				sessionGuid = j.toString();
			} else if (property != null && property instanceof String) {
				sessionGuid = (String) property;
			}
		}
		if (soapObject.hasProperty("masterHref")) {
			property = soapObject.getProperty("masterHref");
			// masterHref is handed to HrefItem as a nested SoapObject.
			masterHref = new HrefItem((SoapObject) property);
		}
		if (soapObject.hasProperty("searchDate")) {
			property = soapObject.getProperty("searchDate");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				searchDate = j.toString();
			} else if (property != null && property instanceof String) {
				searchDate = (String) property;
			}
		}
		if (soapObject.hasProperty("typeOfIntervalsToReturnOrAny")) {
			property = soapObject.getProperty("typeOfIntervalsToReturnOrAny");
			// Only a SoapPrimitive is mapped, through fromString on its text; a value of any other
			// class leaves the field null.
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				typeOfIntervalsToReturnOrAnyField = WS_Enums.ServiceIntervalTypes.fromString(j.toString());
			}
		}
		if (soapObject.hasProperty("typeOfIntervalsToReturnOrAnySpecified")) {
			property = soapObject.getProperty("typeOfIntervalsToReturnOrAnySpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				typeOfIntervalsToReturnOrAnySpecifiedField = Boolean.parseBoolean(j.toString());
			} else if (property != null && property instanceof Boolean) {
				typeOfIntervalsToReturnOrAnySpecifiedField = (Boolean) property;
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return sessionGuid;

		case 1:
			return masterHref;

		case 2:
			return searchDate;

		case 3:
			// A null enum goes out as null; otherwise its toString text is sent, matching the
			// STRING_CLASS type declared for slot 3.
			return typeOfIntervalsToReturnOrAnyField == null ? null : typeOfIntervalsToReturnOrAnyField.toString();

		case 4:
			return typeOfIntervalsToReturnOrAnySpecifiedField;

		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch (index) {

		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionGuid";
			break;

		case 1:
			// Nested complex type, so the serializer writes the HrefItem as its own element.
			info.type = HrefItem.class;
			info.name = "masterHref";
			break;

		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "searchDate";
			break;

		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "typeOfIntervalsToReturnOrAny";
			break;

		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "typeOfIntervalsToReturnOrAnySpecified";
			break;
		}
	}


	@Override
	public String getInnerText() {
		return null;
	}


	@Override
	public void setInnerText(String s) {

	}


	/**
	 * Stores nothing; fields are set only by the SoapObject constructor or by direct assignment.
	 */
	@Override
	public void setProperty(int index, Object arg1) {

	}
}
