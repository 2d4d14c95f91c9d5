/*
 * Holds the arguments of a paged query for intervals that touch a period, exchanged through
 * ksoap2. They are a session GUID, start and end date-times as text, a chain name, a
 * getFinishedAtStartToo flag, an offset and a page size. The SoapObject constructor fills each
 * field only when its property is present, accepting either SoapPrimitive text or an already typed
 * value. The KvmSerializable methods expose the same seven values at indexes 0 to 6, and
 * setProperty ignores its arguments, so incoming data arrives only through that constructor or the
 * public fields.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class getIntervalsThatTouchPeriod implements KvmSerializable {

	public String sessionGuid;

	/**
	 * Kept exactly as received; nothing here parses it or checks it against endDateTime.
	 */
	public String startDateTime;

	public String endDateTime;

	public String chainName;

	public boolean getFinishedAtStartToo;

	public int offsetPos;

	public int numberOfItemsToReturnField;

	public getIntervalsThatTouchPeriod() {
		super();
	}

	public getIntervalsThatTouchPeriod(SoapObject so) {
		super();
		// Null input yields an object with null strings, false and zeros.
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

		if (so.hasProperty("startDateTime")) {
			Object obj = so.getProperty("startDateTime");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.startDateTime = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.startDateTime = (String) obj;
			}
		}

		if (so.hasProperty("endDateTime")) {
			Object obj = so.getProperty("endDateTime");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.endDateTime = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.endDateTime = (String) obj;
			}
		}

		if (so.hasProperty("chainName")) {
			Object obj = so.getProperty("chainName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					this.chainName = j.toString();
				}
			} else if (obj != null && obj instanceof String) {
				this.chainName = (String) obj;
			}
		}

		if (so.hasProperty("getFinishedAtStartToo")) {
			Object obj = so.getProperty("getFinishedAtStartToo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				if (j.toString() != null) {
					// parseBoolean treats only "true", in any letter case, as true, and any other
					// text sets false.
					this.getFinishedAtStartToo = Boolean.parseBoolean(j
							.toString());
				}
			} else if (obj != null && obj instanceof Boolean) {
				this.getFinishedAtStartToo = (Boolean) obj;
			}
		}

		if (so.hasProperty("offsetPos")) {
			Object obj = so.getProperty("offsetPos");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// Text that is not an integer, such as "ten", makes parseInt throw
				// NumberFormatException out of the constructor, leaving numberOfItemsToReturnField
				// unread.
				this.offsetPos = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				this.offsetPos = ((Number) obj).intValue();
			}
		}

		if (so.hasProperty("numberOfItemsToReturn")) {
			Object obj = so.getProperty("numberOfItemsToReturn");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				this.numberOfItemsToReturnField = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				// A Number goes through intValue, so 3.7 becomes 3 and a Long keeps only its low
				// 32 bits.
				this.numberOfItemsToReturnField = ((Number) obj).intValue();
			}
		}

	}

	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return sessionGuid;
		case 1:
			return startDateTime;
		case 2:
			return endDateTime;
		case 3:
			return chainName;
		case 4:
			return getFinishedAtStartToo;
		case 5:
			return offsetPos;
		case 6:
			// Returned boxed as an Integer. Index 6 pairs with the name numberOfItemsToReturn in
			// getPropertyInfo, not with the field's own name.
			return numberOfItemsToReturnField;
		}
		return null;
	}

	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo. An index beyond 6
		// returns null there and leaves info unchanged.
		return 7;
	}

	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sessionGuid";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "startDateTime";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "endDateTime";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "chainName";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "getFinishedAtStartToo";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "offsetPos";
			break;
		case 6:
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
