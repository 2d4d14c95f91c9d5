/*
 * Holds the parameters of a log-record list request and converts them between Java fields and
 * ksoap2 form. The SoapObject constructor reads each named element that is present. It takes the
 * text out of a SoapPrimitive or accepts a value that is already typed, and leaves absent or null
 * elements at their Java defaults. For output, getPropertyCount, getProperty and getPropertyInfo
 * describe the same ten slots by index, so the serializer can pair each value with its wire name
 * and type. Those three methods must keep the same order.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class getLogRecList implements KvmSerializable {

	public String sessionGuid;

	public String journalStartDate;

	/**
	 * Sent alongside journalStartDate; the constructor reads it only from its own element and
	 * never derives it from the date, so a caller building a request sets both.
	 */
	public boolean journalStartDateSpecified;

	public String journalEndDate;

	public boolean journalEndDateSpecified;

	public VectorValueFilter filters;

	public int offsetPos;

	public boolean offsetPosSpecified;

	/**
	 * Read from and written under the wire name numberOfItemsToReturn, without the Field suffix.
	 */
	public int numberOfItemsToReturnField;

	public boolean numberOfItemsToReturnSpecifiedField;

	public getLogRecList() {
		super();
	}

	public getLogRecList(SoapObject soapObject) {
		super();
		// A null source yields the same all-default object as the no-argument constructor.
		if (soapObject == null)
			return;
		Object property;
		if (soapObject.hasProperty("sessionGuid")) {
			property = soapObject.getProperty("sessionGuid");
			// Exact class match, so only a plain SoapPrimitive takes this branch and its text
			// becomes the value; a value already held as a String is stored as it is.
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				sessionGuid = j.toString();
			} else if (property != null && property instanceof String) {
				sessionGuid = (String) property;
			}
		}
		if (soapObject.hasProperty("journalStartDate")) {
			property = soapObject.getProperty("journalStartDate");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				journalStartDate = j.toString();
			} else if (property != null && property instanceof String) {
				journalStartDate = (String) property;
			}
		}
		if (soapObject.hasProperty("journalStartDateSpecified")) {
			property = soapObject.getProperty("journalStartDateSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				// parseBoolean gives true only for the text true in any letter case, so "TRUE"
				// sets true while "1" or "yes" sets false.
				journalStartDateSpecified = Boolean.parseBoolean(j.toString());
			} else if (property != null && property instanceof Boolean) {
				journalStartDateSpecified = (Boolean) property;
			}
		}
		if (soapObject.hasProperty("journalEndDate")) {
			property = soapObject.getProperty("journalEndDate");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				journalEndDate = j.toString();
			} else if (property != null && property instanceof String) {
				journalEndDate = (String) property;
			}
		}
		if (soapObject.hasProperty("journalEndDateSpecified")) {
			property = soapObject.getProperty("journalEndDateSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				journalEndDateSpecified = Boolean.parseBoolean(j.toString());
			} else if (property != null && property instanceof Boolean) {
				journalEndDateSpecified = (Boolean) property;
			}
		}
		if (soapObject.hasProperty("filters")) {
			property = soapObject.getProperty("filters");
			// The filters element is passed as a nested SoapObject for VectorValueFilter to
			// unpack.
			filters = new VectorValueFilter((SoapObject) property);
		}
		if (soapObject.hasProperty("offsetPos")) {
			property = soapObject.getProperty("offsetPos");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				// Text such as "25" yields 25; text that is not a decimal int throws
				// NumberFormatException out of the constructor, and the fields after this one stay
				// unread.
				offsetPos = Integer.parseInt(j.toString());
			} else if (property != null && property instanceof Number) {
				offsetPos = ((Number) property).intValue();
			}
		}
		if (soapObject.hasProperty("offsetPosSpecified")) {
			property = soapObject.getProperty("offsetPosSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				offsetPosSpecified = Boolean.parseBoolean(j.toString());
			} else if (property != null && property instanceof Boolean) {
				offsetPosSpecified = (Boolean) property;
			}
		}
		if (soapObject.hasProperty("numberOfItemsToReturn")) {
			property = soapObject.getProperty("numberOfItemsToReturn");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				numberOfItemsToReturnField = Integer.parseInt(j.toString());
			} else if (property != null && property instanceof Number) {
				numberOfItemsToReturnField = ((Number) property).intValue();
			}
		}
		if (soapObject.hasProperty("numberOfItemsToReturnSpecified")) {
			property = soapObject.getProperty("numberOfItemsToReturnSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				numberOfItemsToReturnSpecifiedField = Boolean.parseBoolean(j.toString());
			} else if (property != null && property instanceof Boolean) {
				numberOfItemsToReturnSpecifiedField = (Boolean) property;
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// Index order here must match getPropertyInfo: slot 5 is filters and slot 8 is the item
		// count. Primitive fields come back boxed, and any index outside 0 to 9 gives null.
		switch (index) {
		case 0:
			return sessionGuid;

		case 1:
			return journalStartDate;

		case 2:
			return journalStartDateSpecified;

		case 3:
			return journalEndDate;

		case 4:
			return journalEndDateSpecified;

		case 5:
			return filters;

		case 6:
			return offsetPos;

		case 7:
			return offsetPosSpecified;

		case 8:
			return numberOfItemsToReturnField;

		case 9:
			return numberOfItemsToReturnSpecifiedField;

		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo, or the serializer
		// asks for slots that return null or leaves real ones out.
		return 10;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		switch (index) {

		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionGuid";
			break;

		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "journalStartDate";
			break;

		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "journalStartDateSpecified";
			break;

		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "journalEndDate";
			break;

		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "journalEndDateSpecified";
			break;

		case 5:
			// filters is declared with ksoap2's vector type rather than its own class.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "filters";
			break;

		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "offsetPos";
			break;

		case 7:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "offsetPosSpecified";
			break;

		case 8:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "numberOfItemsToReturn";
			break;

		case 9:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "numberOfItemsToReturnSpecified";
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
	 * Stores nothing, so values reach this object only through the SoapObject constructor or
	 * direct field writes.
	 */
	@Override
	public void setProperty(int index, Object arg1) {

	}
}
