/*
 * Holds the parameters of an object-list request and maps them between fields and ksoap2 property
 * slots: a data type, a folder id, an optional search date, filters and paging. The SoapObject
 * constructor reads each element that is present, parsing the text of a SoapPrimitive or taking a
 * value that is already typed, and leaves anything absent at its Java default. getPropertyCount,
 * getProperty and getPropertyInfo describe the same ten slots by index. The serializer walks those
 * slots to emit name, type and value, so their orders must stay aligned.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class getObjectList implements KvmSerializable {

	public String sessionGuid;

	public WS_Enums.DataTypesEnum type;

	/**
	 * Stays 0 when the element is absent or holds neither a SoapPrimitive nor a Number.
	 */
	public long folderId;

	public String searchDate;

	public boolean searchDateSpecified;

	public VectorValueFilter filters;

	public int offsetPos;

	public boolean offsetPosSpecified;

	public int numberOfItemsToReturnField;

	public boolean numberOfItemsToReturnSpecifiedField;

	public getObjectList() {
		super();
	}

	public getObjectList(SoapObject soapObject) {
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
		if (soapObject.hasProperty("type")) {
			property = soapObject.getProperty("type");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				// Only a SoapPrimitive is mapped, via fromString on its text; a value of any other
				// class leaves type null.
				type = WS_Enums.DataTypesEnum.fromString(j.toString());
			}
		}
		if (soapObject.hasProperty("folderId")) {
			property = soapObject.getProperty("folderId");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				// Text such as "42" gives 42L, and a value already typed as a Number is converted
				// with longValue.
				folderId = Long.parseLong(j.toString());
			} else if (property != null && property instanceof Number) {
				folderId = ((Number) property).longValue();
			}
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
		if (soapObject.hasProperty("searchDateSpecified")) {
			property = soapObject.getProperty("searchDateSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				// parseBoolean returns true only for the text true, ignoring case; any other text
				// gives false.
				searchDateSpecified = Boolean.parseBoolean(j.toString());
			} else if (property != null && property instanceof Boolean) {
				searchDateSpecified = (Boolean) property;
			}
		}
		if (soapObject.hasProperty("filters")) {
			property = soapObject.getProperty("filters");
			filters = new VectorValueFilter((SoapObject) property);
		}
		if (soapObject.hasProperty("offsetPos")) {
			property = soapObject.getProperty("offsetPos");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) property;
				// Text that is not a decimal int throws NumberFormatException out of the
				// constructor, and the fields after this one stay unread.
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
		switch (index) {
		case 0:
			return sessionGuid;

		case 1:
			// Sends the enum as its text form, matching the STRING_CLASS type declared for index
			// 1.
			return type.toString();

		case 2:
			return folderId;

		case 3:
			return searchDate;

		case 4:
			return searchDateSpecified;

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
		// Ten slots, indexes 0 to 9; any other index returns null from getProperty and leaves info
		// unchanged in getPropertyInfo.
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
			info.name = "type";
			break;

		case 2:
			// folderId is declared by its boxed class, matching the long that getProperty boxes at
			// index 2.
			info.type = Long.class;
			info.name = "folderId";
			break;

		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "searchDate";
			break;

		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "searchDateSpecified";
			break;

		case 5:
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
			// The wire name lacks the Field suffix used by the Java field.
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
	 * Stores nothing; fields change only through the SoapObject constructor or direct assignment.
	 */
	@Override
	public void setProperty(int index, Object arg1) {

	}
}
