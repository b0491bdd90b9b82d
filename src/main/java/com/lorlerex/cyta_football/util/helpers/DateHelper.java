/*
 * Formats times for display using the device's default locale and time zone. The two timestamp
 * methods take Unix seconds, and the two string methods re-parse text in the pattern yyyy-MM-dd
 * HH:mm:ss. If anything in parsing or formatting throws, the result is "N/A".
 */
package com.lorlerex.cyta_football.util.helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    /**
     * Multiplies by 1000 because the input is in seconds and Date expects milliseconds. For
     * example, 1,500 becomes 1,500,000 ms.
     */
    public static String parseMainScreenEvents(long timestamp) {
        Date date = new Date(timestamp * 1000);
        return formatDate(date, "dd/MM/yyyy");
    }

    public static String parseTimestampDate(long timestamp) {
        Date date = new Date(timestamp * 1000);
        return formatDate(date, "dd/MM/yyyy - HH:mm");
    }

    /**
     * Does the same as parseLiveStreamDate. The seconds are dropped and the fields are reordered
     * into dd/MM/yyyy - HH:mm.
     */
    public static String parseEPGDate(String dateTime) {
        return convertDate(dateTime, "yyyy-MM-dd HH:mm:ss",
                "dd/MM/yyyy - HH:mm");
    }

    public static String parseLiveStreamDate(String dateTime) {
        return convertDate(dateTime, "yyyy-MM-dd HH:mm:ss",
                "dd/MM/yyyy - HH:mm");
    }

    private static String convertDate(String dateTime, String inputPattern, String outputPattern) {
        Calendar mCalendar = Calendar.getInstance();
        String converted;

        try {
            // Parsing and formatting both use the default zone, since the formatter takes the zone
            // of a new Calendar, so the time of day is not shifted. Input that does not match the
            // pattern, or null, throws and yields "N/A".
            Date parsedDate = new SimpleDateFormat(inputPattern, Locale.getDefault())
                    .parse(dateTime);
            SimpleDateFormat formatter = new SimpleDateFormat(outputPattern, Locale.getDefault());
            formatter.setTimeZone(mCalendar.getTimeZone());

            converted = formatter.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
            converted = "N/A";
        }
        return converted;
    }

    private static String formatDate(Date timestamp, String pattern) {
        Calendar mCalendar = Calendar.getInstance();
        String dateHolder;
        try {
            // A new SimpleDateFormat is built on every call, so no instance of that
            // non-thread-safe class is shared between callers.
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            formatter.setTimeZone(mCalendar.getTimeZone());
            dateHolder = formatter.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
            dateHolder = "N/A";
        }
        return dateHolder;
    }
}
