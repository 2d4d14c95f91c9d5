/*
 * Converts dates to and from text exactly as DateUtils does, and adds helpers that turn phone
 * numbers into bare digit strings. cleanPhoneNumber keeps only digits and normalises numbers to an
 * eleven-digit form starting with 7. parcePhones_getFirst picks the first number from a comma- or
 * semicolon-separated list and passes it through cleanPhoneNumber.
 */
package com.galmemex.csb.app;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Utils {

    static DateFormat isoDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");

    final static DateFormat format__ISO_LOCAL_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    final static DateFormat format__ISO_UTC_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    final static DateFormat format__ISO_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    static  {
        format__ISO_UTC_DATE_TIME.setTimeZone(TimeZone.getTimeZone("UTC"));
    }


    public static Date str2date(String _datStr) {
        return isoDf.parse(_datStr, new ParsePosition(0));
    }

    public static String date2str(Date _datStr) {
        return isoDf.format(_datStr);
    }

    public static Date str2date_IsoUTC(String _datStr) {
        return format__ISO_UTC_DATE_TIME.parse(_datStr, new ParsePosition(0));
    }

    public static String date2str_IsoUTC(Date _datStr) {
        return format__ISO_UTC_DATE_TIME.format(_datStr);
    }

    /**
     * Example: "8 (916) 123-45-67" keeps the digits "89161234567", which are eleven starting with
     * 8, so it becomes "79161234567". "916-123-45-67" gives ten digits and gets a 7 prepended.
     * Other lengths come back as bare digits, and null input throws.
     */
    public static String cleanPhoneNumber(String _phoneNumber){
        String retPhoneNumber;
        String allowedChars="0123456789";
        StringBuffer srez=new StringBuffer("");
        _phoneNumber=_phoneNumber.replaceAll("\\(","").
                replaceAll("\\)","");
        for(int i=0;i<_phoneNumber.length();i++){
            if (allowedChars.contains(""+_phoneNumber.charAt(i))){
                srez.append(_phoneNumber.charAt(i));
            }
        }

        // This check runs before the ten-digit one, so a ten-digit "8123456789" is not rewritten.
        // It gets a 7 added instead, giving "78123456789".
        if (srez.length()==11&&srez.charAt(0)=='8'){ //Replacing starting 8 => 7
            srez.deleteCharAt(0);
            srez.insert(0,'7');
        }

        if (srez.length()==10){ //Missing starting 7,  => 7
            srez.insert(0,'7');
        }

        if (srez.length()!=11) {
            retPhoneNumber=(srez.toString());
        }else {
            retPhoneNumber=(srez.toString());
        }

        return retPhoneNumber;

    }

    /**
     * A list with no comma is split at ';' instead, so "a;b" gives "a". A null argument throws.
     */
    public static String parcePhones_getFirst(String _phones){

        String[] ph = _phones.split("\\,");
        // A single number without commas also splits to one item, so it is re-split at ';', which
        // leaves it whole.
        if (ph == null || ph.length < 2) {
            //if ph list if not comma sep , then the list is ; sep
            ph = _phones.split("\\;");
        }

        // The array is empty only when every part was empty, as for ";;", which returns "".
        if (ph == null || ph.length == 0) {
            return "";
        } else {
            if (ph == null || ph.length == 0) {
                return "";
            } else {
                // Example: "8(916)1234567, 84951112233" gives "79161234567".
                return Utils.cleanPhoneNumber(ph[0]);
            }
        }

    }

}
