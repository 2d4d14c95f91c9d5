/*
 * Maps a SOAP response that may hold up to 23 named collections onto typed vector fields, and
 * exposes those same fields again by index under ksoap2's KvmSerializable contract. The SoapObject
 * constructor fills each field whose element name is present in the response, handing that element
 * to the matching Vector class to parse its children. getProperty, getPropertyInfo and
 * getPropertyCount share one index order, 0 for categoryTags through 22 for textNotes, so the
 * three must always change together.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class AnyObjectsPackage implements KvmSerializable {

    /**
     * Every field below starts null and is set only when the SoapObject constructor finds its
     * element. Declaration order matches the property indices, so categoryTags is index 0 and
     * textNotes, declared last, is index 22.
     */
    public VectorCategoryTag categoryTags;

    public VectorBinData binDatas;

    public VectorStandardServiceItem standardServiceItems;

    public VectorBrand brands;

    public VectorBrandCertificate brandCertificates;

    public VectorBrandProductItem brandProductItems;

    public VectorSalon salons;

    public VectorSalonNomenclatureItem salonNomenclatureItems;

    public VectorClient clients;

    public VectorSalonsClient salonsClients;

    public VectorMaster masters;

    public VectorMastersBrandCertificate mastersBrandCertificates;

    public VectorContractsMasterSalon contractsMasterSalons;

    public VectorFunctionRole functionRoles;

    public VectorUserGroup userGroups;

    public VectorUser users;

    public VectorInvoicePosition invoicePositions;

    public VectorInvoice invoices;

    public VectorNotification notifications;

    public VectorValuedInterval valuedIntervals;

    public VectorPriceList priceLists;

    public VectorPriceListPosition priceListPositions;

    public VectorTextNote textNotes;

    /**
     * Leaves all 23 fields null, so getProperty returns null for every index until the public
     * fields are assigned directly.
     */
    public AnyObjectsPackage() {
    }

    /**
     * Each property is looked up by its exact element name, so a name misspelled in one of these
     * strings leaves that field null instead of failing.
     */
    public AnyObjectsPackage(SoapObject soapObject) {
        // A null argument gives the same all-null state as the no-argument constructor instead of
        // throwing.
        if (soapObject == null)
            return;
        // hasProperty guards getProperty, so a response that omits categoryTags keeps the field
        // null rather than raising an error.
        if (soapObject.hasProperty("categoryTags")) {
            // The cast has no type check, so a primitive value arriving under this name throws
            // ClassCastException and aborts the whole constructor.
            SoapObject j = (SoapObject) soapObject.getProperty("categoryTags");
            // This class only hands over the container element; reading the individual items is
            // left to VectorCategoryTag.
            categoryTags = new VectorCategoryTag(j);
        }
        if (soapObject.hasProperty("binDatas")) {
            SoapObject j = (SoapObject) soapObject.getProperty("binDatas");
            binDatas = new VectorBinData(j);
        }
        if (soapObject.hasProperty("standardServiceItems")) {
            SoapObject j = (SoapObject) soapObject
                    .getProperty("standardServiceItems");
            standardServiceItems = new VectorStandardServiceItem(j);
        }
        if (soapObject.hasProperty("brands")) {
            SoapObject j = (SoapObject) soapObject.getProperty("brands");
            brands = new VectorBrand(j);
        }
        if (soapObject.hasProperty("brandCertificates")) {
            SoapObject j = (SoapObject) soapObject
                    .getProperty("brandCertificates");
            brandCertificates = new VectorBrandCertificate(j);
        }
        if (soapObject.hasProperty("brandProductItems")) {
            SoapObject j = (SoapObject) soapObject
                    .getProperty("brandProductItems");
            brandProductItems = new VectorBrandProductItem(j);
        }
        if (soapObject.hasProperty("salons")) {
            SoapObject j = (SoapObject) soapObject.getProperty("salons");
            salons = new VectorSalon(j);
        }
        if (soapObject.hasProperty("salonNomenclatureItems")) {
            SoapObject j = (SoapObject) soapObject
                    .getProperty("salonNomenclatureItems");
            salonNomenclatureItems = new VectorSalonNomenclatureItem(j);
        }
        if (soapObject.hasProperty("clients")) {
            SoapObject j = (SoapObject) soapObject.getProperty("clients");
            clients = new VectorClient(j);
        }
        if (soapObject.hasProperty("salonsClients")) {
            SoapObject j = (SoapObject) soapObject.getProperty("salonsClients");
            salonsClients = new VectorSalonsClient(j);
        }
        if (soapObject.hasProperty("masters")) {
            SoapObject j = (SoapObject) soapObject.getProperty("masters");
            masters = new VectorMaster(j);
        }
        if (soapObject.hasProperty("mastersBrandCertificates")) {
            SoapObject j = (SoapObject) soapObject
                    .getProperty("mastersBrandCertificates");
            mastersBrandCertificates = new VectorMastersBrandCertificate(j);
        }
        if (soapObject.hasProperty("contractsMasterSalons")) {
            SoapObject j = (SoapObject) soapObject
                    .getProperty("contractsMasterSalons");
            contractsMasterSalons = new VectorContractsMasterSalon(j);
        }
        if (soapObject.hasProperty("functionRoles")) {
            SoapObject j = (SoapObject) soapObject.getProperty("functionRoles");
            functionRoles = new VectorFunctionRole(j);
        }
        if (soapObject.hasProperty("userGroups")) {
            SoapObject j = (SoapObject) soapObject.getProperty("userGroups");
            userGroups = new VectorUserGroup(j);
        }
        if (soapObject.hasProperty("users")) {
            SoapObject j = (SoapObject) soapObject.getProperty("users");
            users = new VectorUser(j);
        }
        if (soapObject.hasProperty("invoicePositions")) {
            SoapObject j = (SoapObject) soapObject
                    .getProperty("invoicePositions");
            invoicePositions = new VectorInvoicePosition(j);
        }
        if (soapObject.hasProperty("invoices")) {
            SoapObject j = (SoapObject) soapObject.getProperty("invoices");
            invoices = new VectorInvoice(j);
        }
        if (soapObject.hasProperty("notifications")) {
            SoapObject j = (SoapObject) soapObject.getProperty("notifications");
            notifications = new VectorNotification(j);
        }
        if (soapObject.hasProperty("valuedIntervals")) {
            SoapObject j = (SoapObject) soapObject
                    .getProperty("valuedIntervals");
            valuedIntervals = new VectorValuedInterval(j);
        }
        if (soapObject.hasProperty("priceLists")) {
            SoapObject j = (SoapObject) soapObject.getProperty("priceLists");
            priceLists = new VectorPriceList(j);
        }
        if (soapObject.hasProperty("priceListPositions")) {
            SoapObject j = (SoapObject) soapObject
                    .getProperty("priceListPositions");
            priceListPositions = new VectorPriceListPosition(j);
        }
        // Each block looks its element up by name and is independent of the others, so the order
        // of elements in the response does not affect which fields get set.
        if (soapObject.hasProperty("textNotes")) {
            SoapObject j = (SoapObject) soapObject.getProperty("textNotes");
            textNotes = new VectorTextNote(j);
        }
    }

    /**
     * Returns the current reference held in the field for an index, so a field that the
     * constructor never set comes back as null. Any index outside 0..22 also returns null, because
     * r starts as null and no case assigns it.
     */
    @Override
    public Object getProperty(int arg0) {
        Object r = null;
        switch (arg0) {
            case 0:
                // Case numbers must mirror the names in getPropertyInfo: index 0 here is
                // categoryTags there too, or a caller pairing values with names would write a
                // collection under the wrong element name.
                r = this.categoryTags;
                break;
            case 1:
                r = this.binDatas;
                break;
            case 2:
                r = this.standardServiceItems;
                break;
            case 3:
                r = this.brands;
                break;
            case 4:
                r = this.brandCertificates;
                break;
            case 5:
                r = this.brandProductItems;
                break;
            case 6:
                r = this.salons;
                break;
            case 7:
                r = this.salonNomenclatureItems;
                break;
            case 8:
                r = this.clients;
                break;
            case 9:
                r = this.salonsClients;
                break;
            case 10:
                r = this.masters;
                break;
            case 11:
                r = this.mastersBrandCertificates;
                break;
            case 12:
                // Example: index 12 returns contractsMasterSalons here, and getPropertyInfo with
                // index 12 names it "contractsMasterSalons", so the two switches agree case by
                // case.
                r = this.contractsMasterSalons;
                break;
            case 13:
                r = this.functionRoles;
                break;
            case 14:
                r = this.userGroups;
                break;
            case 15:
                r = this.users;
                break;
            case 16:
                r = this.invoicePositions;
                break;
            case 17:
                r = this.invoices;
                break;
            case 18:
                r = this.notifications;
                break;
            case 19:
                r = this.valuedIntervals;
                break;
            case 20:
                r = this.priceLists;
                break;
            case 21:
                r = this.priceListPositions;
                break;
            case 22:
                r = this.textNotes;
                break;
        }
        return r;
    }

    /**
     * The count 23 equals the number of fields and the number of cases in both switches, 0 through
     * 22. A caller walking indices 0 to getPropertyCount() - 1 therefore reaches every field once.
     */
    @Override
    public int getPropertyCount() {
        return 23;
    }

    @Override
    public void setProperty(int index, Object obj) {
    }

    /**
     * Describes the property at an index by writing into the caller's info object. Every case
     * marks it VECTOR_CLASS because each field is a collection; an index outside 0..22 leaves info
     * exactly as the caller passed it.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch (index) {
            case 0:
                // Only the generic vector marker is set here, not a concrete class such as
                // VectorCategoryTag, so this method passes the element name and a collection
                // marker but no element type.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "categoryTags";
                break;
            case 1:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "binDatas";
                break;
            case 2:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "standardServiceItems";
                break;
            case 3:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "brands";
                break;
            case 4:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "brandCertificates";
                break;
            case 5:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "brandProductItems";
                break;
            case 6:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "salons";
                break;
            case 7:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "salonNomenclatureItems";
                break;
            case 8:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "clients";
                break;
            case 9:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "salonsClients";
                break;
            case 10:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "masters";
                break;
            case 11:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "mastersBrandCertificates";
                break;
            case 12:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "contractsMasterSalons";
                break;
            case 13:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "functionRoles";
                break;
            case 14:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "userGroups";
                break;
            case 15:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "users";
                break;
            case 16:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "invoicePositions";
                break;
            case 17:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "invoices";
                break;
            case 18:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "notifications";
                break;
            case 19:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "valuedIntervals";
                break;
            case 20:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "priceLists";
                break;
            case 21:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "priceListPositions";
                break;
            // Index 22 is the last case. A new collection needs a field, a constructor block, a
            // case here and in getProperty, and a higher count in getPropertyCount.
            case 22:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "textNotes";
                break;
        }
    }

    @Override
    public void setInnerText(String s) {
    }

    public String getInnerText() {
        return null;
    }
}
