/*
 * Holds the app's current search and booking choices as static state that any class can read and
 * write. Dialog_GglMapPointSelector, for example, reads the search point here to place its marker.
 * The static block runs once, when the class is first used, and seeds a fixed search date, service
 * and nomenclature ids, a radius and a search point. Values live for the whole process, so each
 * reader sees the last write made anywhere.
 */
package com.galmemex.csb.app;

import com.galmemex.csb.ws.clientProxy.CSBWS_Client_v0;
import com.galmemex.csb.ws.gen.wsdl2code.HrefItem;
import com.galmemex.csb.ws.gen.wsdl2code.Invoice;
import com.galmemex.csb.ws.gen.wsdl2code.Salon;
import com.galmemex.csb.ws.gen.wsdl2code.SalonNomenclatureItem;

import java.util.Calendar;
import java.util.TimeZone;

public class CurrentSearch {

    public static Invoice invoice;
    public static double thisClient_HardwareID;
    public static double thisClient_PhoneNumber;
    public static CSBWS_Client_v0 cWsClient;
    public static String YandexLocator_API_KEY = "YOUR_YANDEX_LOCATOR_API_KEY";
    public static String YandexLocator_ClientUUID="";
    public static double searchGeoAxis1 = 0d;
    public static double searchGeoAxis2 = 0d;
    public static boolean searchGeoIsSetManually = false;

    /**
     * The calendar is created in Moscow time, but the static block below clears it and resets it.
     */
    public static Calendar searchDateTime = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"));

    public static long standarsServiceItemId;
    public static long salonNomenclatureItemId;
    public static double searchRadius;
    public static double positionGeoAxis1;
    public static double positionGeoAxis2;
    public static String standarsServiceItemName;

    public static Salon invoice_salon;
    public static SalonNomenclatureItem invoice_salonNomenclatureItem;
    public static HrefItem invoice_masterHref;
    public static Calendar invoice_visitStartTime_UTC;
    public static int priceDia;
    public static int genderOrientation;

    static {
        {
        //setting request date

        searchDateTime.clear();
        // clear() wipes the current time first, so unset fields such as milliseconds are zero.
        // set() only stores the fields and leaves the instant uncomputed.
        searchDateTime.set(2015, Calendar.DECEMBER, 25, 17, 00, 00);
        // The instant was not yet computed, so the stored 17:00 is resolved in UTC rather than
        // Moscow time when the time is next read.
        searchDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));

        //setting STANDARD SERVICE ITEM TO SEARCH FOR
        standarsServiceItemId=36;
        //setting Specific NOMENCLATTURE ITEM
        salonNomenclatureItemId=110;
        searchRadius = 0.05;

        searchGeoAxis1 = 55.783;  //Geoaxis1 mean LATITUDE
        searchGeoAxis2 = 37.4836;  //Geoaxis2 mean lONGTITUDE

        // The position starts at the search point, but these are copied values, so a later change
        // to one pair does not move the other.
        positionGeoAxis1 = searchGeoAxis1;
        positionGeoAxis2 = searchGeoAxis2;
        }
    }


}
