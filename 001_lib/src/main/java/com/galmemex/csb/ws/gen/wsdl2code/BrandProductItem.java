/*
 * Holds one product item read from a SOAP response: numeric ids, text fields, flags, a brand link,
 * a list of category-tag links and a price. The SoapObject constructor reads each named element
 * and accepts either a SoapPrimitive, whose text is parsed to the field's type, or a value that
 * already has the matching Java type; an absent element or any other value leaves the field at its
 * Java default. Under ksoap2's KvmSerializable contract, getProperty and getPropertyInfo expose
 * all 16 fields under one index order, 0 for id through 15 for currentRecomendPrice.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class BrandProductItem implements KvmSerializable {
    /**
     * Primitive fields default to 0 or false, so an id of 0 cannot be told apart from an id the
     * response left out.
     */
    public long id;

    public long parentFolderId;

    public String idPath;

    public boolean isFolder;

    public HrefItem brandHref;

    public String name;

    public String description;

    public String guid;

    /**
     * Kept as the raw element text; nothing in this class parses or checks it as a date.
     */
    public String sellingPeriodStart;

    /**
     * Read from its own element and never derived from whether sellingPeriodStart arrived, so the
     * two can disagree if the response sends them inconsistently.
     */
    public boolean sellingPeriodStartSpecified;

    public String sellingPeriodEnd;

    public boolean sellingPeriodEndSpecified;

    /**
     * Paired with htmlPageBinIdSpecified below; the long alone defaults to 0 when the element is
     * absent.
     */
    public long htmlPageBinId;

    public boolean htmlPageBinIdSpecified;

    public VectorHrefItem categoryTags;

    /**
     * Defaults to 0.0 when the element is missing, which reads the same as a price of zero.
     */
    public double currentRecomendPrice;

    public BrandProductItem() {
    }

    /**
     * Fields are read in declaration order, and each read is independent. A parse failure partway
     * through, such as bad id text, throws out of the constructor, so no object is returned.
     */
    public BrandProductItem(SoapObject soapObject) {
        // A null argument leaves every field at its default instead of throwing.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("id")) {
            Object obj = soapObject.getProperty("id");
            // The text goes through Long.parseLong, matching the long field. Empty text throws
            // NumberFormatException.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                id = Long.parseLong(j.toString());
            } else if (obj != null && obj instanceof Number) {
                // longValue truncates a fractional Number, so a Double of 7.9 stores 7.
                id = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("parentFolderId")) {
            Object obj = soapObject.getProperty("parentFolderId");
            // getClass().equals requires the exact SoapPrimitive class. A subclass instance fails
            // this test, and since SoapPrimitive is not a Number it also fails the next one, so
            // the field keeps its default.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                // A signed text such as "-1" parses normally, but text with a decimal point, such
                // as "3.0", or with surrounding spaces throws NumberFormatException.
                parentFolderId = Long.parseLong(j.toString());
            } else if (obj != null && obj instanceof Number) {
                parentFolderId = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("idPath")) {
            Object obj = soapObject.getProperty("idPath");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                // String fields take the primitive's text exactly as given, with no trimming, and
                // never throw on bad content.
                idPath = j.toString();
            } else if (obj != null && obj instanceof String) {
                idPath = (String) obj;
            }
        }
        if (soapObject.hasProperty("isFolder")) {
            Object obj = soapObject.getProperty("isFolder");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                // parseBoolean returns true only for "true" in any letter case. "1", "yes" or
                // empty text quietly give false, unlike the numeric fields, which throw on bad
                // text.
                isFolder = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                // The null check above makes this unboxing safe from NullPointerException.
                isFolder = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("brandHref")) {
            // No type check is made here, unlike the primitive fields: a value that is not a
            // SoapObject throws ClassCastException.
            SoapObject j = (SoapObject) soapObject.getProperty("brandHref");
            brandHref = new HrefItem(j);
        }
        if (soapObject.hasProperty("name")) {
            Object obj = soapObject.getProperty("name");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                name = j.toString();
            } else if (obj != null && obj instanceof String) {
                name = (String) obj;
            }
        }
        if (soapObject.hasProperty("description")) {
            Object obj = soapObject.getProperty("description");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                description = j.toString();
            } else if (obj != null && obj instanceof String) {
                description = (String) obj;
            }
        }
        if (soapObject.hasProperty("guid")) {
            Object obj = soapObject.getProperty("guid");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                guid = j.toString();
            } else if (obj != null && obj instanceof String) {
                guid = (String) obj;
            }
        }
        if (soapObject.hasProperty("sellingPeriodStart")) {
            Object obj = soapObject.getProperty("sellingPeriodStart");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                sellingPeriodStart = j.toString();
            } else if (obj != null && obj instanceof String) {
                sellingPeriodStart = (String) obj;
            }
        }
        if (soapObject.hasProperty("sellingPeriodStartSpecified")) {
            Object obj = soapObject.getProperty("sellingPeriodStartSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                sellingPeriodStartSpecified = Boolean.parseBoolean(j
                        .toString());
            } else if (obj != null && obj instanceof Boolean) {
                sellingPeriodStartSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("sellingPeriodEnd")) {
            Object obj = soapObject.getProperty("sellingPeriodEnd");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                sellingPeriodEnd = j.toString();
            } else if (obj != null && obj instanceof String) {
                sellingPeriodEnd = (String) obj;
            }
        }
        if (soapObject.hasProperty("sellingPeriodEndSpecified")) {
            Object obj = soapObject.getProperty("sellingPeriodEndSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                sellingPeriodEndSpecified = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                sellingPeriodEndSpecified = (Boolean) obj;
            }
        }
        // This field is parsed the same way as id.
        if (soapObject.hasProperty("htmlPageBinId")) {
            Object obj = soapObject.getProperty("htmlPageBinId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                htmlPageBinId = Long.parseLong(j.toString());
            } else if (obj != null && obj instanceof Number) {
                htmlPageBinId = ((Number) obj).longValue();
            }
        }
        if (soapObject.hasProperty("htmlPageBinIdSpecified")) {
            Object obj = soapObject.getProperty("htmlPageBinIdSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                htmlPageBinIdSpecified = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                htmlPageBinIdSpecified = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("categoryTags")) {
            SoapObject j = (SoapObject) soapObject.getProperty("categoryTags");
            // Handled like brandHref: the element is cast without a check and its items are left
            // to VectorHrefItem to read.
            categoryTags = new VectorHrefItem(j);
        }
        // Double.parseDouble accepts text such as "12.5" or "1e3". The Number branch converts
        // any Number, an Integer too, through doubleValue.
        if (soapObject.hasProperty("currentRecomendPrice")) {
            Object obj = soapObject.getProperty("currentRecomendPrice");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                currentRecomendPrice = Double.parseDouble(j.toString());
            } else if (obj != null && obj instanceof Number) {
                currentRecomendPrice = ((Number) obj).doubleValue();
            }
        }
    }

    /**
     * Primitive fields are boxed on return, so index 0 gives a Long, 3 a Boolean and 15 a Double.
     * An index outside 0..15 returns null.
     */
    public Object getProperty(int arg0) {
        Object result = null;
        switch (arg0) {
            case 0:
                result = this.id;
                break;
            case 1:
                result = this.parentFolderId;
                break;
            case 2:
                result = this.idPath;
                break;
            case 3:
                result = this.isFolder;
                break;
            case 4:
                result = this.brandHref;
                break;
            case 5:
                result = this.name;
                break;
            case 6:
                result = this.description;
                break;
            case 7:
                result = this.guid;
                break;
            case 8:
                result = this.sellingPeriodStart;
                break;
            case 9:
                result = this.sellingPeriodStartSpecified;
                break;
            case 10:
                result = this.sellingPeriodEnd;
                break;
            case 11:
                result = this.sellingPeriodEndSpecified;
                break;
            case 12:
                result = this.htmlPageBinId;
                break;
            case 13:
                result = this.htmlPageBinIdSpecified;
                break;
            case 14:
                result = this.categoryTags;
                break;
            case 15:
                result = this.currentRecomendPrice;
                break;
        }
        return result;
    }

    /**
     * Must stay equal to the number of cases in getProperty and getPropertyInfo, 0 through 15.
     */
    public int getPropertyCount() {
        return 16;
    }

    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * The types set here match what getProperty boxes: Long.class for the three long fields at
     * indices 0, 1 and 12, Double.class for the price, BOOLEAN_CLASS for flags and STRING_CLASS
     * for text. An index outside 0..15 leaves info unchanged.
     */
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = Long.class;
                info.name = "id";
                break;
            case 1:
                info.type = Long.class;
                info.name = "parentFolderId";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "idPath";
                break;
            case 3:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "isFolder";
                break;
            case 4:
                // brandHref is described by its concrete class, while categoryTags at index 14
                // gets only the generic vector marker.
                info.type = HrefItem.class;
                info.name = "brandHref";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "name";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "description";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "guid";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sellingPeriodStart";
                break;
            case 9:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "sellingPeriodStartSpecified";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sellingPeriodEnd";
                break;
            case 11:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "sellingPeriodEndSpecified";
                break;
            case 12:
                info.type = Long.class;
                info.name = "htmlPageBinId";
                break;
            case 13:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "htmlPageBinIdSpecified";
                break;
            case 14:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "categoryTags";
                break;
            case 15:
                info.type = Double.class;
                info.name = "currentRecomendPrice";
                break;
        }
    }

    @Override
    public void setInnerText(String s) {
    }

    @Override
    public String getInnerText() {
        return null;
    }
}
