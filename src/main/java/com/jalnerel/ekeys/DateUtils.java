/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the device's default time zone and locale,
 * building a new formatter on each call.
 */
package com.jalnerel.ekeys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getMillsTimeFormat(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
