/*
 * Converts between Date and text in two patterns. One is separated by spaces, ends in a
 * millisecond field and uses the device's default zone. The other is ISO-style with a literal Z
 * and is read and written in UTC. Each method uses one shared static formatter.
 */
package com.galmemex.csb.app;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    static DateFormat isoDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");

    final static DateFormat format__ISO_LOCAL_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    final static DateFormat format__ISO_UTC_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    final static DateFormat format__ISO_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    static  {
        // The quoted 'Z' is plain text, not a zone, so without UTC here the text would carry local
        // time.
        format__ISO_UTC_DATE_TIME.setTimeZone(TimeZone.getTimeZone("UTC"));
    }


    public static Date str2date(String _datStr) {
        // Parsing with a ParsePosition returns null for unparseable text instead of throwing, and
        // it ignores anything after the match.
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


}
