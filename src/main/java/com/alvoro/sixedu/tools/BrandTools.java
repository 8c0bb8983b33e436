package com.alvoro.sixedu.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Phone-side helpers: the local time as a file name.
 */
public class BrandTools {

    /** The local time as yyyy-MM-dd_HH-mm-ss, safe in a file name. */
    public static String getLocalTime() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
    }
}
