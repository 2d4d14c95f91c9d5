/*
 * Holds one invoice record exchanged with a SOAP service through kSOAP2's KvmSerializable
 * contract. The SoapObject constructor reads each named property from a response, turns
 * SoapPrimitive text or already-typed values into the public fields, and builds nested HrefItem
 * and VectorInvoicePosition objects for the structured parts. When sending, kSOAP2 walks indices 0
 * to getPropertyCount()-1. For each index it calls getPropertyInfo to get the name and type, and
 * getProperty to get the value, so the three methods must agree on the same index order and count.
 * setProperty ignores its arguments, so incoming data only reaches the fields through the
 * constructor.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Invoice implements KvmSerializable
{
    /**
     * Stays null when the response lacks invoiceStatus or carries it as something other than a
     * SoapPrimitive; index 0 sends its string form.
     */
    public WS_Enums.InvoiceProcessStatus invoiceStatus;
    /**
     * Stays 0 when the response has no id property.
     */
    public long id;
    public String creationTime;
    public String regNumber;
    public String regDate;
    /**
     * Filled from its own property, independently of regDate; stays false unless the response
     * explicitly carries a true value.
     */
    public boolean regDateSpecified;
    public String guid;
    public HrefItem salonHref;
    public HrefItem salonsClientHref;
    public HrefItem authorUserHref;
    public String salonStaffNotes;
    public String timeZoneId;
    public String visitStartTimeAsStringForControl;
    public String visitStartTime;
    public String visitEndTime;
    /**
     * Built from the nested positions element; stays null when that element is absent.
     */
    public VectorInvoicePosition positions;
    /**
     * All the double totals default to 0.0 when their property is missing, so a zero here cannot
     * be told apart from an absent value.
     */
    public double totalSummBeforeDiscount;
    public HrefItem totalSummDiscountItemHref;
    public double totalSummDiscountSumm;
    public double totalSumm;
    public double totalSummBeforeDiscountPreviewMax;
    /**
     * Read from its own property, separate from the preview-max value it accompanies, with the
     * same false default.
     */
    public boolean totalSummBeforeDiscountPreviewMaxSpecified;
    public double totalSummPreviewMax;
    public boolean totalSummPreviewMaxSpecified;


    /**
     * Returns null because the invoice carries no text content of its own, only child properties.
     */
    @Override
    public String getInnerText()
    {
        return null;
    }

    /**
     * Discards the text, which pairs with getInnerText always returning null.
     */
    @Override
    public void setInnerText(String text)
    {
        return;
    }

    /**
     * Leaves every field at its Java default (null, 0, 0.0 or false).
     */
    public Invoice()
    {
        super();
    }

    /**
     * A null argument returns an object with every field at its default, the same as the no-arg
     * constructor. Each property is then looked up by name, and any property the response lacks
     * leaves its field untouched.
     */
    public Invoice(SoapObject paramChild)
    {
        super();
        if (paramChild == null)
        {
            return;
        }
        // Only a SoapPrimitive is handled here; its text goes through
        // WS_Enums.InvoiceProcessStatus.fromString, and unlike the other blocks there is no
        // fallback for an already-typed value.
        if (paramChild.hasProperty("invoiceStatus"))
        {
            Object obj = paramChild.getProperty("invoiceStatus");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                invoiceStatus = WS_Enums.InvoiceProcessStatus.fromString(j.toString());
            }

        }

        // Declared after the invoiceStatus block because that block has its own local obj; every
        // later primitive block reuses this variable.
        Object obj;
        if (paramChild.hasProperty("id"))
        {
            obj = paramChild.getProperty("id");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                // Parses the primitive's text, so "42" becomes 42L, while text such as "12a"
                // throws NumberFormatException out of the constructor.
                id = Long.parseLong(j.toString());
            }else if (obj!= null && obj instanceof Number){
                id = ((Number) obj).longValue();
            }
        }

        // String fields accept either a SoapPrimitive's text or a plain String; any other type
        // leaves the field null.
        if (paramChild.hasProperty("creationTime"))
        {
            obj = paramChild.getProperty("creationTime");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                creationTime = j.toString();
            }else if (obj!= null && obj instanceof String){
                creationTime = (String)obj;
            }

        }

        if (paramChild.hasProperty("regNumber"))
        {
            obj = paramChild.getProperty("regNumber");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                regNumber = j.toString();
            }else if (obj!= null && obj instanceof String){
                regNumber = (String)obj;
            }

        }

        if (paramChild.hasProperty("regDate"))
        {
            obj = paramChild.getProperty("regDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                regDate = j.toString();
            }else if (obj!= null && obj instanceof String){
                regDate = (String)obj;
            }

        }

        // Boolean.parseBoolean returns true only for "true" in any letter case, so "1" or "yes"
        // gives false rather than an error.
        if (paramChild.hasProperty("regDateSpecified"))
        {
            obj = paramChild.getProperty("regDateSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                regDateSpecified = Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean){
                regDateSpecified = ((Boolean) obj).booleanValue();
            }

        }

        if (paramChild.hasProperty("guid"))
        {
            obj = paramChild.getProperty("guid");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                guid = j.toString();
            }else if (obj!= null && obj instanceof String){
                guid = (String)obj;
            }

        }

        // The property is cast straight to SoapObject, so a primitive in this position throws
        // ClassCastException. The HrefItem constructor then reads the nested element.
        if (paramChild.hasProperty("salonHref"))
        {
            SoapObject soapChild = (SoapObject)paramChild.getProperty("salonHref");
            
            salonHref = new HrefItem( soapChild );
        }

        // Same pattern as salonHref: a cast to SoapObject, then an HrefItem built from the nested
        // element.
        if (paramChild.hasProperty("salonsClientHref"))
        {
            SoapObject soapChild = (SoapObject)paramChild.getProperty("salonsClientHref");
            
            salonsClientHref = new HrefItem( soapChild );
        }

        if (paramChild.hasProperty("authorUserHref"))
        {
            SoapObject soapChild = (SoapObject)paramChild.getProperty("authorUserHref");
            
            authorUserHref = new HrefItem( soapChild );
        }

        if (paramChild.hasProperty("salonStaffNotes"))
        {
            obj = paramChild.getProperty("salonStaffNotes");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                salonStaffNotes = j.toString();
            }else if (obj!= null && obj instanceof String){
                salonStaffNotes = (String)obj;
            }

        }

        if (paramChild.hasProperty("timeZoneId"))
        {
            obj = paramChild.getProperty("timeZoneId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                timeZoneId = j.toString();
            }else if (obj!= null && obj instanceof String){
                timeZoneId = (String)obj;
            }

        }

        if (paramChild.hasProperty("visitStartTimeAsStringForControl"))
        {
            obj = paramChild.getProperty("visitStartTimeAsStringForControl");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                visitStartTimeAsStringForControl = j.toString();
            }else if (obj!= null && obj instanceof String){
                visitStartTimeAsStringForControl = (String)obj;
            }

        }

        if (paramChild.hasProperty("visitStartTime"))
        {
            obj = paramChild.getProperty("visitStartTime");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                visitStartTime = j.toString();
            }else if (obj!= null && obj instanceof String){
                visitStartTime = (String)obj;
            }

        }

        if (paramChild.hasProperty("visitEndTime"))
        {
            obj = paramChild.getProperty("visitEndTime");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                visitEndTime = j.toString();
            }else if (obj!= null && obj instanceof String){
                visitEndTime = (String)obj;
            }

        }

        // The nested element is handed whole to VectorInvoicePosition, which builds the position
        // list from it.
        if (paramChild.hasProperty("positions"))
        {
            SoapObject soapChild = (SoapObject)paramChild.getProperty("positions");
            
            positions = new VectorInvoicePosition( soapChild );
        }

        // Double.parseDouble turns "1250.50" into 1250.5; malformed text throws
        // NumberFormatException.
        if (paramChild.hasProperty("totalSummBeforeDiscount"))
        {
            obj = paramChild.getProperty("totalSummBeforeDiscount");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                totalSummBeforeDiscount = Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number){
                totalSummBeforeDiscount = ((Number) obj).doubleValue();
            }

        }

        // Another nested reference read the same way as the other HrefItem fields, with a cast to
        // SoapObject.
        if (paramChild.hasProperty("totalSummDiscountItemHref"))
        {
            SoapObject soapChild = (SoapObject)paramChild.getProperty("totalSummDiscountItemHref");
            
            totalSummDiscountItemHref = new HrefItem( soapChild );
        }

        if (paramChild.hasProperty("totalSummDiscountSumm"))
        {
            obj = paramChild.getProperty("totalSummDiscountSumm");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                totalSummDiscountSumm = Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number){
                totalSummDiscountSumm = ((Number) obj).doubleValue();
            }

        }

        if (paramChild.hasProperty("totalSumm"))
        {
            obj = paramChild.getProperty("totalSumm");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                totalSumm = Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number){
                totalSumm = ((Number) obj).doubleValue();
            }

        }

        // The preview-max amounts and their Specified flags are parsed separately, so each flag
        // keeps whatever value the response sent even when the amount is missing.
        if (paramChild.hasProperty("totalSummBeforeDiscountPreviewMax"))
        {
            obj = paramChild.getProperty("totalSummBeforeDiscountPreviewMax");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                totalSummBeforeDiscountPreviewMax = Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number){
                totalSummBeforeDiscountPreviewMax = ((Number) obj).doubleValue();
            }

        }

        if (paramChild.hasProperty("totalSummBeforeDiscountPreviewMaxSpecified"))
        {
            obj = paramChild.getProperty("totalSummBeforeDiscountPreviewMaxSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                totalSummBeforeDiscountPreviewMaxSpecified = Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean){
                totalSummBeforeDiscountPreviewMaxSpecified = ((Boolean) obj).booleanValue();
            }

        }

        if (paramChild.hasProperty("totalSummPreviewMax"))
        {
            obj = paramChild.getProperty("totalSummPreviewMax");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                totalSummPreviewMax = Double.parseDouble(j.toString());
            }else if (obj!= null && obj instanceof Number){
                totalSummPreviewMax = ((Number) obj).doubleValue();
            }

        }

        if (paramChild.hasProperty("totalSummPreviewMaxSpecified"))
        {
            obj = paramChild.getProperty("totalSummPreviewMaxSpecified");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class))
            {
                 SoapPrimitive j =(SoapPrimitive) obj;
                totalSummPreviewMaxSpecified = Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean){
                totalSummPreviewMaxSpecified = ((Boolean) obj).booleanValue();
            }

        }

    }

    /**
     * Maps each index to the field declared under the same index in getPropertyInfo. Primitive
     * fields are autoboxed, and an index outside 0–23 falls through the switch and returns null.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
        Object result = null;
        switch (propertyIndex)
        {
            // the enum is sent as its string form
            case 0:
                // Checking for null first means an unset status is sent as null instead of
                // throwing NullPointerException.
                result = invoiceStatus == null ? null : invoiceStatus.toString();
                break;
            case 1:
                // The long is autoboxed to Long, which matches the Long.class type declared for
                // index 1.
                result = id;
                break;
            case 2:
                result = creationTime;
                break;
            case 3:
                result = regNumber;
                break;
            case 4:
                result = regDate;
                break;
            case 5:
                // Autoboxed to Boolean to match BOOLEAN_CLASS at index 5.
                result = regDateSpecified;
                break;
            case 6:
                result = guid;
                break;
            case 7:
                // The HrefItem object itself is returned, so kSOAP2 serializes it as a nested
                // element.
                result = salonHref;
                break;
            case 8:
                result = salonsClientHref;
                break;
            case 9:
                result = authorUserHref;
                break;
            case 10:
                result = salonStaffNotes;
                break;
            case 11:
                result = timeZoneId;
                break;
            case 12:
                result = visitStartTimeAsStringForControl;
                break;
            case 13:
                result = visitStartTime;
                break;
            case 14:
                result = visitEndTime;
                break;
            case 15:
                // The VectorInvoicePosition object is returned as is; getPropertyInfo describes it
                // as VECTOR_CLASS.
                result = positions;
                break;
            case 16:
                // Autoboxed to Double to match the Double.class type for index 16.
                result = totalSummBeforeDiscount;
                break;
            case 17:
                result = totalSummDiscountItemHref;
                break;
            case 18:
                result = totalSummDiscountSumm;
                break;
            case 19:
                result = totalSumm;
                break;
            case 20:
                result = totalSummBeforeDiscountPreviewMax;
                break;
            case 21:
                result = totalSummBeforeDiscountPreviewMaxSpecified;
                break;
            case 22:
                result = totalSummPreviewMax;
                break;
            case 23:
                result = totalSummPreviewMaxSpecified;
                // Index 23 is the last case, which matches the count of 24 from getPropertyCount.
                break;
        }
        return result;
    }

    /**
     * Returns 24, covering indices 0 to 23. Adding a field means raising this count and adding
     * matching cases to both switches.
     */
    @Override
    public int getPropertyCount()
    {
        return 24;
    }

    /**
     * Fills in the name and type for each index so the serializer knows how to encode the value
     * from getProperty. The Hashtable argument is not used, and an index outside 0–23 leaves info
     * unchanged.
     */
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info)
    {
        switch (propertyIndex)
        {
            case 0:
                // Declared as a string because getProperty sends the enum's toString form, not the
                // enum object.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "invoiceStatus";
                break;
            case 1:
                // Long.class matches the boxed long that getProperty returns for id.
                info.type = Long.class;
                info.name = "id";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "creationTime";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "regNumber";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "regDate";
                break;
            case 5:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "regDateSpecified";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "guid";
                break;
            case 7:
                // Declared as HrefItem so the nested reference is encoded as a complex element
                // rather than text.
                info.type = HrefItem.class;
                info.name = "salonHref";
                break;
            case 8:
                info.type = HrefItem.class;
                info.name = "salonsClientHref";
                break;
            case 9:
                info.type = HrefItem.class;
                info.name = "authorUserHref";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "salonStaffNotes";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "timeZoneId";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "visitStartTimeAsStringForControl";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "visitStartTime";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "visitEndTime";
                break;
            case 15:
                // VECTOR_CLASS matches the VectorInvoicePosition value returned at index 15.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "positions";
                break;
            case 16:
                // Every monetary total is declared as Double.class, which matches the boxed
                // doubles returned by getProperty.
                info.type = Double.class;
                info.name = "totalSummBeforeDiscount";
                break;
            case 17:
                info.type = HrefItem.class;
                info.name = "totalSummDiscountItemHref";
                break;
            case 18:
                info.type = Double.class;
                info.name = "totalSummDiscountSumm";
                break;
            case 19:
                info.type = Double.class;
                info.name = "totalSumm";
                break;
            case 20:
                info.type = Double.class;
                info.name = "totalSummBeforeDiscountPreviewMax";
                break;
            case 21:
                // Boolean flags use BOOLEAN_CLASS, matching the boxed values at the same indices
                // in getProperty.
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "totalSummBeforeDiscountPreviewMaxSpecified";
                break;
            case 22:
                info.type = Double.class;
                info.name = "totalSummPreviewMax";
                break;
            case 23:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "totalSummPreviewMaxSpecified";
                break;
        }

    }

    /**
     * Does nothing for any index, so kSOAP2 cannot fill fields through this path; only the
     * SoapObject constructor does.
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
}
