/*
 * Holds the arguments of a paged, filtered query for document hrefs, for ksoap2. They are a
 * session GUID, a DataTypesEnum type with its typeSpecified flag, start and end dates kept as
 * text, value filters, an offset and a page size. The SoapObject constructor reads each property
 * only when it is present, and the KvmSerializable methods expose the same eight values at indexes
 * 0 to 7, which must stay aligned. Properties that are absent keep Java defaults: null, false or
 * 0.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class getDocumentsHrefList implements KvmSerializable {

	public String sessionGuid;

	public com.galmemex.csb.ws.gen.wsdl2code.WS_Enums.DataTypesEnum type;

	public boolean typeSpecified;

	public String journalStartDate;

	public String journalEndDate;

	public VectorValueFilter filters;

	/**
	 * Stays 0 when the property is missing.
	 */
	public int offsetPos;

	/**
	 * Goes over the wire as numberOfItemsToReturn, without the Field suffix, both when read and in
	 * getPropertyInfo.
	 */
	public int numberOfItemsToReturnField;

	public getDocumentsHrefList() {
		super();
	}

	public getDocumentsHrefList(SoapObject so) {
		super();
		if (so == null)
			return;

		if (so.hasProperty("sessionGuid")) {
			Object obj = so.getProperty("sessionGuid");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.sessionGuid = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.sessionGuid = (String) obj;
			}
		}

		if (so.hasProperty("type")) {
			Object obj = so.getProperty("type");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// fromString returns null for an unknown name, so an unrecognised type leaves type
				// null instead of failing. A type given as anything other than a SoapPrimitive is
				// ignored.
				this.type = WS_Enums.DataTypesEnum.fromString(j.toString());
			}
		}

		if (so.hasProperty("typeSpecified")) {
			Object obj = so.getProperty("typeSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					// parseBoolean gives true only for "true" in any letter case, so "1" or "yes"
					// give false.
					this.typeSpecified = Boolean.parseBoolean(j.toString());
				}
			} else if (obj != null && obj instanceof Boolean) {
				this.typeSpecified = (Boolean) obj;
			}
		}

		if (so.hasProperty("journalStartDate")) {
			Object obj = so.getProperty("journalStartDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					// The date is kept as received, with no parsing and no check against
					// journalEndDate.
					this.journalStartDate = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.journalStartDate = (String) obj;
			}
		}

		if (so.hasProperty("journalEndDate")) {
			Object obj = so.getProperty("journalEndDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.journalEndDate = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.journalEndDate = (String) obj;
			}
		}

		if (so.hasProperty("filters")) {
			SoapObject j = (SoapObject) so.getProperty("filters");
			this.filters = new VectorValueFilter(j);
		}

		// Accepts the offset either as SoapPrimitive text or as an already converted Number. Any
		// other type leaves it at 0.
		if (so.hasProperty("offsetPos")) {
			Object obj = so.getProperty("offsetPos");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// parseInt throws NumberFormatException on text such as "" or "1.5", which ends
				// construction with the later fields unread.
				this.offsetPos = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				// A Number that is not a whole number is truncated by intValue, so 2.9 becomes 2.
				this.offsetPos = ((Number) obj).intValue();
			}
		}

		if (so.hasProperty("numberOfItemsToReturn")) {
			Object obj = so.getProperty("numberOfItemsToReturn");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.numberOfItemsToReturnField = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				this.numberOfItemsToReturnField = ((Number) obj).intValue();
			}
		}

	}

	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return sessionGuid;
		case 1:
			// type goes out as the constant name, matching STRING_CLASS at index 1; an unset
			// type (typeSpecified false) goes out as null.
			return type == null ? null : type.toString();
		case 2:
			return typeSpecified;
		case 3:
			return journalStartDate;
		case 4:
			return journalEndDate;
		case 5:
			return filters;
		case 6:
			// The primitive is boxed here, so an unset offset is returned as 0 rather than null.
			return offsetPos;
		case 7:
			return numberOfItemsToReturnField;
		}
		return null;
	}

	public int getPropertyCount() {
		return 8;
	}

	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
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
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "typeSpecified";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "journalStartDate";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "journalEndDate";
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
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "numberOfItemsToReturn";
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String arg0) {
	}

}
