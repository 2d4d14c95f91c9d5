/*
 * Groups the enumerations that the SOAP classes in this package exchange as text. Each nested enum
 * gives every constant an explicit int code, and in every enum here that code equals the
 * constant's position from 0. Each enum also has a fromString that maps the exact constant name
 * back to the constant. getDocumentsHrefList writes its DataTypesEnum out by name and reads it
 * back through fromString, so in the shown code the name, not the code, is what travels, and
 * renaming a constant changes the text exchanged.
 */
package com.galmemex.csb.ws.gen.wsdl2code;

public class WS_Enums
{
    /**
     * Invoice states coded 0 (draft) through 7 (brokedBySalon). A new constant needs its own
     * unused explicit code and a matching branch in fromString.
     */
    public static enum InvoiceProcessStatus
    {

        draft(0),

        requested(1),

        accepted(2),

        processing(3),

        payed(4),

        brokedByClient(5),

        brokedByMaster(6),

        brokedBySalon(7);

        /**
         * Set once by the constructor and returned by getCode. It equals ordinal() only because
         * the constants are declared in code order, so use getCode rather than ordinal if that
         * order ever changes.
         */
        private int code;

        private InvoiceProcessStatus(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        /**
         * Compares val with each constant name in turn, case-sensitively. "payed" gives payed,
         * while "Payed" or any unknown name gives null rather than an exception, and a null val
         * throws NullPointerException from val.equals.
         */
        public static InvoiceProcessStatus fromString(String val)
        {
            return
                val.equals("draft") ? draft : val.equals("requested") ? requested : val.equals("accepted") ? accepted : val.equals("processing") ? processing : val.equals("payed") ? payed : val.equals("brokedByClient") ? brokedByClient : val.equals("brokedByMaster") ? brokedByMaster : val.equals("brokedBySalon") ? brokedBySalon : null;
        }
    }

    /**
     * Here any has code 0, while genderOrientation.any has code 2, so codes are local to each enum
     * and must not be compared across enums.
     */
    public static enum agePhaze
    {

        any(0),

        child(1),

        teen(2),

        adult(3),

        grateAdult(4),

        grand(5),

        grateGrand(6);

        private int code;

        private agePhaze(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        public static agePhaze fromString(String val)
        {
            return
                val.equals("any") ? any : val.equals("child") ? child : val.equals("teen") ? teen : val.equals("adult") ? adult : val.equals("grateAdult") ? grateAdult : val.equals("grand") ? grand : val.equals("grateGrand") ? grateGrand : null;
        }
    }

    public static enum genderOrientation
    {

        male(0),

        female(1),

        any(2);

        private int code;

        private genderOrientation(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        public static genderOrientation fromString(String val)
        {
            return
                val.equals("male") ? male : val.equals("female") ? female : val.equals("any") ? any : null;
        }
    }

    /**
     * Interval states coded 0 to 4. fromString matches the exact capitalisation, so "reserved"
     * yields null, not Reserved.
     */
    public static enum ServiceIntervalTypes
    {

        Reserved(0),

        FreeSelectable(1),

        FreeNotAccessable(2),

        JustSelected(3),

        NotAccessable(4);

        private int code;

        private ServiceIntervalTypes(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        public static ServiceIntervalTypes fromString(String val)
        {
            return
                val.equals("Reserved") ? Reserved : val.equals("FreeSelectable") ? FreeSelectable : val.equals("FreeNotAccessable") ? FreeNotAccessable : val.equals("JustSelected") ? JustSelected : val.equals("NotAccessable") ? NotAccessable : null;
        }
    }

    /**
     * Lists 23 object kinds, coded 0 (CategoryTag) to 22 (TextNote); getDocumentsHrefList.type
     * holds one of these.
     */
    public static enum DataTypesEnum
    {

        CategoryTag(0),

        BinData(1),

        StandardServiceItem(2),

        Brand(3),

        BrandCertificate(4),

        BrandProductItem(5),

        Salon(6),

        SalonNomenclatureItem(7),

        Client(8),

        SalonsClient(9),

        Master(10),

        MastersBrandCertificate(11),

        ContractsMasterSalon(12),

        FunctionRole(13),

        UserGroup(14),

        User(15),

        InvoicePosition(16),

        Invoice(17),

        Notification(18),

        ValuedInterval(19),

        PriceList(20),

        PriceListPosition(21),

        TextNote(22);

        private int code;

        private DataTypesEnum(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        /**
         * A constant added to the enum but not to this chain parses to null, so both lists must
         * stay in step. For example, "Invoice" returns Invoice (code 17), because equals needs the
         * whole string and so it cannot match "InvoicePosition".
         */
        public static DataTypesEnum fromString(String val)
        {
            return
                val.equals("CategoryTag") ? CategoryTag : val.equals("BinData") ? BinData : val.equals("StandardServiceItem") ? StandardServiceItem : val.equals("Brand") ? Brand : val.equals("BrandCertificate") ? BrandCertificate : val.equals("BrandProductItem") ? BrandProductItem : val.equals("Salon") ? Salon : val.equals("SalonNomenclatureItem") ? SalonNomenclatureItem : val.equals("Client") ? Client : val.equals("SalonsClient") ? SalonsClient : val.equals("Master") ? Master : val.equals("MastersBrandCertificate") ? MastersBrandCertificate : val.equals("ContractsMasterSalon") ? ContractsMasterSalon : val.equals("FunctionRole") ? FunctionRole : val.equals("UserGroup") ? UserGroup : val.equals("User") ? User : val.equals("InvoicePosition") ? InvoicePosition : val.equals("Invoice") ? Invoice : val.equals("Notification") ? Notification : val.equals("ValuedInterval") ? ValuedInterval : val.equals("PriceList") ? PriceList : val.equals("PriceListPosition") ? PriceListPosition : val.equals("TextNote") ? TextNote : null;
        }
    }

    /**
     * Ways to find a user, coded 0 to 7. createNewOne (0) is an ordinary member, so
     * fromString("createNewOne") returns it like any other constant.
     */
    public static enum findUserBy
    {

        createNewOne(0),

        id(1),

        guid(2),

        login(3),

        phoneNumber(4),

        emailAddress(5),

        messanger1(6),

        messanger2(7);

        private int code;

        private findUserBy(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        public static findUserBy fromString(String val)
        {
            return
                val.equals("createNewOne") ? createNewOne : val.equals("id") ? id : val.equals("guid") ? guid : val.equals("login") ? login : val.equals("phoneNumber") ? phoneNumber : val.equals("emailAddress") ? emailAddress : val.equals("messanger1") ? messanger1 : val.equals("messanger2") ? messanger2 : null;
        }
    }

    /**
     * Its login (code 2) is a separate value from findUserBy.login (code 3), although each parses
     * from the string "login" through its own fromString.
     */
    public static enum oneTimeCodeAction
    {

        registerNewUser(0),

        restoreLoginProfile(1),

        login(2),

        changeLoginProfile(3),

        otherImportantOperation(4);

        private int code;

        private oneTimeCodeAction(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        public static oneTimeCodeAction fromString(String val)
        {
            return
                val.equals("registerNewUser") ? registerNewUser : val.equals("restoreLoginProfile") ? restoreLoginProfile : val.equals("login") ? login : val.equals("changeLoginProfile") ? changeLoginProfile : val.equals("otherImportantOperation") ? otherImportantOperation : null;
        }
    }

    /**
     * Channels coded 0 (sms) to 7 (pushMessage). Names must match exactly as declared, spelling
     * included.
     */
    public static enum verificationChannel
    {

        sms(0),

        email(1),

        messangerTelegram(2),

        messangerSkype(3),

        messangerVk(4),

        messangerFacebook(5),

        messangerGoogleplus(6),

        pushMessage(7);

        private int code;

        private verificationChannel(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        public static verificationChannel fromString(String val)
        {
            return
                val.equals("sms") ? sms : val.equals("email") ? email : val.equals("messangerTelegram") ? messangerTelegram : val.equals("messangerSkype") ? messangerSkype : val.equals("messangerVk") ? messangerVk : val.equals("messangerFacebook") ? messangerFacebook : val.equals("messangerGoogleplus") ? messangerGoogleplus : val.equals("pushMessage") ? pushMessage : null;
        }
    }

    /**
     * Codes 0 to 2, with Default first. fromString("Soap11") gives Soap11, and anything else, such
     * as "SOAP11", gives null.
     */
    public static enum SoapProtocolVersion
    {

        Default(0),

        Soap11(1),

        Soap12(2);

        private int code;

        private SoapProtocolVersion(int c)
        {
            code = c;
        }

        public int getCode()
        {
            return code;
        }

        public static SoapProtocolVersion fromString(String val)
        {
            return
                val.equals("Default") ? Default : val.equals("Soap11") ? Soap11 : val.equals("Soap12") ? Soap12 : null;
        }
    }

}
