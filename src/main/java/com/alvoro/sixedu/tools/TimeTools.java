package com.alvoro.sixedu.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for file names.
 */
public class TimeTools {

    /** The current time as yyyyMMddHHmmss, safe in a file name. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}
