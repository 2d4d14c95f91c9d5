/*
 * Maps one invoice position between a ksoap2 SoapObject and plain public fields. The SoapObject
 * constructor copies each named property it finds into the matching field. getPropertyCount,
 * getProperty and getPropertyInfo expose the same 27 fields by index, 0 through 26, in one fixed
 * order; the serializer pairs each value with its name and type through that shared index.
 * setProperty and the inner-text methods keep nothing, so fields are filled only by the
 * constructor or by direct assignment.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Every field is public and mutable. Nested references are held as HrefItem objects, and the
 * modification list as a VectorNamedValue.
 */
public class InvoicePosition implements KvmSerializable {

	/**
	 * Leaves every field at its Java default: 0 for numbers, false for flags and null for strings
	 * and nested objects. This suits a position built in code and filled by assignment.
	 */
	public InvoicePosition() {

	}

	/**
	 * Each property is handled on its own, so its position in the message does not matter. A
	 * property that is absent, null or of an unexpected type leaves its field at the default. A
	 * null argument returns early with every field at its default. Text that cannot be parsed
	 * throws, and the object is then never returned.
	 */
	public InvoicePosition(SoapObject obj) {
		if (obj == null)
			return;

		if (obj.hasProperty("recId")) {
			Object obj1 = obj.getProperty("recId");
			// The check is an exact class match, so only a plain SoapPrimitive takes the text
			// branch. Its text is parsed as a long: "42" gives 42, while "abc" throws
			// NumberFormatException.
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				recId = Long.parseLong(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				// A value already decoded to a Number is narrowed with longValue, so a Double of
				// 3.9 would become 3.
				recId = ((Number) obj1).longValue();
			}

		}

		if (obj.hasProperty("orderNum")) {
			Object obj1 = obj.getProperty("orderNum");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				orderNum = Long.parseLong(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				orderNum = ((Number) obj1).longValue();
			}

		}

		if (obj.hasProperty("invoiceId")) {
			Object obj1 = obj.getProperty("invoiceId");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				invoiceId = Long.parseLong(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				invoiceId = ((Number) obj1).longValue();
			}

		}
		// Boolean.parseBoolean gives true only for the text "true" in any letter case. So "True"
		// gives true, while "1", "yes" or an empty string give false without any exception.
		if (obj.hasProperty("invoiceIdSpecified")) {
			Object obj1 = obj.getProperty("invoiceIdSpecified");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				invoiceIdSpecified = Boolean.parseBoolean(j.toString());
			} else if (obj1 != null && obj1 instanceof Boolean) {
				// Unboxing the Boolean gives the primitive field. The null check above keeps this
				// from throwing NullPointerException.
				invoiceIdSpecified = (boolean) ((Boolean) obj1);
			}

		}
		// String properties are stored as the primitive's text without trimming or checks, so an
		// empty element gives an empty string rather than null.
		if (obj.hasProperty("invoiceGuid")) {
			Object obj1 = obj.getProperty("invoiceGuid");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				invoiceGuid = j.toString();
			} else if (obj1 != null && obj1 instanceof String) {
				invoiceGuid = (String) obj1;
			}

		}
		// Nested references are cast straight to SoapObject with no class or null check. A value
		// that is a SoapPrimitive here throws ClassCastException and stops the whole constructor.
		if (obj.hasProperty("salonNomenclatureItemHref")) {
			SoapObject j = (SoapObject) obj
					.getProperty("salonNomenclatureItemHref");
			salonNomenclatureItemHref = new HrefItem(j);
		}
		if (obj.hasProperty("masterHref")) {
			SoapObject j = (SoapObject) obj.getProperty("masterHref");
			masterHref = new HrefItem(j);
		}
		if (obj.hasProperty("isFreePosition")) {
			Object obj1 = obj.getProperty("isFreePosition");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				isFreePosition = Boolean.parseBoolean(j.toString());
			} else if (obj1 != null && obj1 instanceof Boolean) {
				isFreePosition = (boolean) ((Boolean) obj1);
			}

		}
		if (obj.hasProperty("isFreePositionSpecified")) {
			Object obj1 = obj.getProperty("isFreePositionSpecified");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				isFreePositionSpecified = Boolean.parseBoolean(j.toString());
			} else if (obj1 != null && obj1 instanceof Boolean) {
				isFreePositionSpecified = (boolean) ((Boolean) obj1);
			}

		}
		if (obj.hasProperty("positionSubTitle")) {
			Object obj1 = obj.getProperty("positionSubTitle");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				positionSubTitle = j.toString();
			} else if (obj1 != null && obj1 instanceof String) {
				positionSubTitle = (String) obj1;
			}

		}
		// Double.parseDouble uses a dot as the decimal mark whatever the locale. "2.5" gives 2.5,
		// while "2,5" throws NumberFormatException.
		if (obj.hasProperty("quantity")) {
			Object obj1 = obj.getProperty("quantity");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				quantity = Double.parseDouble(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				quantity = ((Number) obj1).doubleValue();
			}

		}
		if (obj.hasProperty("placeHref")) {
			SoapObject j = (SoapObject) obj.getProperty("placeHref");
			placeHref = new HrefItem(j);
		}
		// Times are kept as raw text. No date parsing happens, so any format the service sends is
		// stored unchanged.
		if (obj.hasProperty("servingStartTime")) {
			Object obj1 = obj.getProperty("servingStartTime");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				servingStartTime = j.toString();
			} else if (obj1 != null && obj1 instanceof String) {
				servingStartTime = (String) obj1;
			}

		}
		if (obj.hasProperty("servingEndTime")) {
			Object obj1 = obj.getProperty("servingEndTime");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				servingEndTime = j.toString();
			} else if (obj1 != null && obj1 instanceof String) {
				servingEndTime = (String) obj1;
			}

		}
		if (obj.hasProperty("pricePerOne")) {
			Object obj1 = obj.getProperty("pricePerOne");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				pricePerOne = Double.parseDouble(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				pricePerOne = ((Number) obj1).doubleValue();
			}

		}
		if (obj.hasProperty("pricePerOnePreviewMax")) {
			Object obj1 = obj.getProperty("pricePerOnePreviewMax");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				pricePerOnePreviewMax = Double.parseDouble(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				pricePerOnePreviewMax = ((Number) obj1).doubleValue();
			}

		}
		if (obj.hasProperty("pricePerOnePreviewMaxSpecified")) {
			Object obj1 = obj.getProperty("pricePerOnePreviewMaxSpecified");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				pricePerOnePreviewMaxSpecified = Boolean.parseBoolean(j
						.toString());
			} else if (obj1 != null && obj1 instanceof Boolean) {
				pricePerOnePreviewMaxSpecified = (boolean) ((Boolean) obj1);
			}

		}
		if (obj.hasProperty("priceListHref")) {
			SoapObject j = (SoapObject) obj.getProperty("priceListHref");
			priceListHref = new HrefItem(j);
		}
		if (obj.hasProperty("summBeforeDiscount")) {
			Object obj1 = obj.getProperty("summBeforeDiscount");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				summBeforeDiscount = Double.parseDouble(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				summBeforeDiscount = ((Number) obj1).doubleValue();
			}

		}
		if (obj.hasProperty("summBeforeDiscountPreviewMax")) {
			Object obj1 = obj.getProperty("summBeforeDiscountPreviewMax");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				summBeforeDiscountPreviewMax = Double.parseDouble(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				summBeforeDiscountPreviewMax = ((Number) obj1).doubleValue();
			}

		}
		if (obj.hasProperty("summBeforeDiscountPreviewMaxSpecified")) {
			Object obj1 = obj
					.getProperty("summBeforeDiscountPreviewMaxSpecified");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				summBeforeDiscountPreviewMaxSpecified = Boolean.parseBoolean(j
						.toString());
			} else if (obj1 != null && obj1 instanceof Boolean) {
				summBeforeDiscountPreviewMaxSpecified = (boolean) ((Boolean) obj1);
			}

		}
		if (obj.hasProperty("discountItemHref")) {
			SoapObject j = (SoapObject) obj.getProperty("discountItemHref");
			discountItemHref = new HrefItem(j);
		}
		if (obj.hasProperty("discountSumm")) {
			Object obj1 = obj.getProperty("discountSumm");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				discountSumm = Double.parseDouble(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				discountSumm = ((Number) obj1).doubleValue();
			}

		}
		if (obj.hasProperty("summ")) {
			Object obj1 = obj.getProperty("summ");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				summ = Double.parseDouble(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				summ = ((Number) obj1).doubleValue();
			}

		}
		if (obj.hasProperty("summPreviewMax")) {
			Object obj1 = obj.getProperty("summPreviewMax");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				summPreviewMax = Double.parseDouble(j.toString());
			} else if (obj1 != null && obj1 instanceof Number) {
				summPreviewMax = ((Number) obj1).doubleValue();
			}

		}
		if (obj.hasProperty("summPreviewMaxSpecified")) {
			Object obj1 = obj.getProperty("summPreviewMaxSpecified");
			if (obj1 != null && obj1.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj1;
				summPreviewMaxSpecified = Boolean.parseBoolean(j.toString());
			} else if (obj1 != null && obj1 instanceof Boolean) {
				summPreviewMaxSpecified = (boolean) ((Boolean) obj1);
			}

		}
		// The modification list arrives as a nested SoapObject. Building the VectorNamedValue from
		// it is left to that class's constructor.
		if (obj.hasProperty("modifications")) {
			SoapObject j = (SoapObject) obj.getProperty("modifications");
			modifications = new VectorNamedValue(j);
		}

	}

	/**
	 * Primitive fields cannot be null, so a property that was never sent and one sent as 0 or
	 * false look the same afterwards.
	 */
	public long recId;
	public long orderNum;
	public long invoiceId;
	/**
	 * Nothing in this class ties a Specified flag to the value it sits beside. Each flag is read
	 * from its own property and exposed at its own index, so a caller must set both.
	 */
	public boolean invoiceIdSpecified;
	public String invoiceGuid;
	public HrefItem salonNomenclatureItemHref;
	public HrefItem masterHref;
	public boolean isFreePosition;
	public boolean isFreePositionSpecified;
	public String positionSubTitle;
	public double quantity;
	public HrefItem placeHref;
	public String servingStartTime;
	public String servingEndTime;
	public double pricePerOne;
	public double pricePerOnePreviewMax;
	public boolean pricePerOnePreviewMaxSpecified;
	public HrefItem priceListHref;
	public double summBeforeDiscount;
	public double summBeforeDiscountPreviewMax;
	public boolean summBeforeDiscountPreviewMaxSpecified;
	public HrefItem discountItemHref;
	public double discountSumm;
	public double summ;
	public double summPreviewMax;
	public boolean summPreviewMaxSpecified;
	public VectorNamedValue modifications;

	/**
	 * Returns the field for the given index, boxing primitives. Index 10 gives quantity as a
	 * Double, and index 26 gives the VectorNamedValue. An index outside 0 to 26 falls through the
	 * switch and returns null. This order must stay in step with getPropertyInfo, or values go out
	 * under the wrong names.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {
		case 0:
			return recId;
		case 1:
			return orderNum;
		case 2:
			return invoiceId;
		case 3:
			return invoiceIdSpecified;
		case 4:
			return invoiceGuid;
		case 5:
			return salonNomenclatureItemHref;
		case 6:
			return masterHref;
		case 7:
			return isFreePosition;
		case 8:
			return isFreePositionSpecified;
		case 9:
			return positionSubTitle;
		case 10:
			return quantity;
		case 11:
			return placeHref;
		case 12:
			return servingStartTime;
		case 13:
			return servingEndTime;
		case 14:
			return pricePerOne;
		case 15:
			return pricePerOnePreviewMax;
		case 16:
			return pricePerOnePreviewMaxSpecified;
		case 17:
			return priceListHref;
		case 18:
			return summBeforeDiscount;
		case 19:
			return summBeforeDiscountPreviewMax;
		case 20:
			return summBeforeDiscountPreviewMaxSpecified;
		case 21:
			return discountItemHref;
		case 22:
			return discountSumm;
		case 23:
			return summ;
		case 24:
			return summPreviewMax;
		case 25:
			return summPreviewMaxSpecified;
		case 26:
			return modifications;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty and getPropertyInfo: indexes 0 to 26 make
		// 27. A new field needs all three changed together.
		return 27;
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
		switch (arg0) {
		case 0:
			arg2.type = Long.class;
			arg2.name = "recId";
			break;
		case 1:
			arg2.type = Long.class;
			arg2.name = "orderNum";
			break;
		case 2:
			arg2.type = Long.class;
			arg2.name = "invoiceId";
			break;
		case 3:
			arg2.type = PropertyInfo.BOOLEAN_CLASS;
			arg2.name = "invoiceIdSpecified";
			break;
		case 4:
			// Text-valued fields use ksoap2's STRING_CLASS marker rather than a class literal.
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "invoiceGuid";
			break;
		case 5:
			// Nested references report HrefItem.class, so the serializer treats that object as the
			// element's type.
			arg2.type = HrefItem.class;
			arg2.name = "salonNomenclatureItemHref";
			break;
		case 6:
			arg2.type = HrefItem.class;
			arg2.name = "masterHref";
			break;
		case 7:
			arg2.type = PropertyInfo.BOOLEAN_CLASS;
			arg2.name = "isFreePosition";
			break;
		case 8:
			arg2.type = PropertyInfo.BOOLEAN_CLASS;
			arg2.name = "isFreePositionSpecified";
			break;
		case 9:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "positionSubTitle";
			break;
		case 10:
			arg2.type = Double.class;
			arg2.name = "quantity";
			break;
		case 11:
			arg2.type = HrefItem.class;
			arg2.name = "placeHref";
			break;
		case 12:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "servingStartTime";
			break;
		case 13:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "servingEndTime";
			break;
		case 14:
			arg2.type = Double.class;
			arg2.name = "pricePerOne";
			break;
		case 15:
			arg2.type = Double.class;
			arg2.name = "pricePerOnePreviewMax";
			break;
		case 16:
			arg2.type = PropertyInfo.BOOLEAN_CLASS;
			arg2.name = "pricePerOnePreviewMaxSpecified";
			break;
		case 17:
			arg2.type = HrefItem.class;
			arg2.name = "priceListHref";
			break;
		case 18:
			arg2.type = Double.class;
			arg2.name = "summBeforeDiscount";
			break;
		case 19:
			arg2.type = Double.class;
			arg2.name = "summBeforeDiscountPreviewMax";
			break;
		case 20:
			arg2.type = PropertyInfo.BOOLEAN_CLASS;
			arg2.name = "summBeforeDiscountPreviewMaxSpecified";
			break;
		case 21:
			arg2.type = HrefItem.class;
			arg2.name = "discountItemHref";
			break;
		case 22:
			arg2.type = Double.class;
			arg2.name = "discountSumm";
			break;
		case 23:
			arg2.type = Double.class;
			arg2.name = "summ";
			break;
		case 24:
			arg2.type = Double.class;
			arg2.name = "summPreviewMax";
			break;
		case 25:
			arg2.type = PropertyInfo.BOOLEAN_CLASS;
			arg2.name = "summPreviewMaxSpecified";
			break;
		case 26:
			// The list is typed with ksoap2's VECTOR_CLASS marker, not with
			// VectorNamedValue.class.
			arg2.type = PropertyInfo.VECTOR_CLASS;
			arg2.name = "modifications";
			break;

		}
	}

	/**
	 * Discards both arguments, so nothing can be written into this object by index.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {

	}

	/**
	 * Returning null reports that the element has no text content of its own.
	 */
	@Override
	public String getInnerText() {

		return null;
	}

	/**
	 * The given text is ignored, and getInnerText still returns null afterwards.
	 */
	@Override
	public void setInnerText(String s) {

	}
}
