package com.alvoro.sixedu.business.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class LocationUtils {

    /**
     * ISO country code (upper case) of where the phone is: the SIM's, else the mobile network's,
     * else the system locale's; "" when none is known.
     */
    public static String getCountryCode(Context context) {
        String code = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            code = tm.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        return code == null ? "" : code.toUpperCase(Locale.US);
    }
}
