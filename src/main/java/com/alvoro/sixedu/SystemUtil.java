package com.alvoro.sixedu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alvoro.sixedu.model.MobileInfo;
import com.alvoro.sixedu.tools.Function;

/**
 * Reads the phone's SIM.
 */
public class SystemUtil {

    /**
     * The SIM country's area code (looked up in countryCodes, "dialCode,REGION" entries) and the
     * line number without that code; null when there is no SIM country or it isn't listed.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static MobileInfo getMobileInfo(Context context, String[] countryCodes) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        String countryID = Function.getCountryZipCode(tm.getSimCountryIso(), countryCodes);
        if (TextUtils.isEmpty(countryID)) {
            return null;
        }
        String mobile = "";
        try {
            mobile = tm.getLine1Number();
        } catch (SecurityException e) {
            // no permission to read the number: the area code alone is still useful
        }
        if (mobile == null) {
            mobile = "";
        }
        String dial = countryID.substring(1);
        if (mobile.startsWith("+" + dial)) {
            mobile = mobile.substring(dial.length() + 1);
        }
        return new MobileInfo(countryID, mobile);
    }
}
