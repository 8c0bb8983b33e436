package com.alvoro.sixedu.manager.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppLogcat {

    /** The day's log name stem, e.g. 20240501: one log file per day. */
    public static String getFileName() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
