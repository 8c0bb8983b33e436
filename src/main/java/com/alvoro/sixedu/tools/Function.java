package com.alvoro.sixedu.tools;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Input rules shared by the account, mobile and password screens.
 */
public class Function {

    /** A mobile number: digits only, optionally with a leading "+", 6 to 15 digits. */
    public static boolean isMobileAccount(String account) {
        return account != null && account.matches("\\+?[0-9]{6,15}");
    }

    /** An account name: 4 to 20 letters, digits or underscores. */
    public static boolean isAccountValid(String account) {
        return account != null && account.matches("[A-Za-z0-9_]{4,20}");
    }

    /** 6 to 16 characters without spaces; null is invalid. */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("\\S{6,16}");
    }

    /** 4 to 6 digits. */
    public static boolean isVerifiCodeValid(String code) {
        return code != null && code.matches("[0-9]{4,6}");
    }

    /** Length between min and max, both included. */
    public static boolean isValueValid(String value, int min, int max) {
        return value != null && value.length() >= min && value.length() <= max;
    }

    /**
     * Finds the entry of countryCodes ("dialCode,REGION") whose dial code starts the given digits,
     * the longest one if several do. Returns {dialCode, region}, or {"", ""} when none matches.
     */
    public static String[] getPhoneCountryCode(String digits, String[] countryCodes) {
        String[] result = {"", ""};
        if (digits == null || countryCodes == null) {
            return result;
        }
        for (String entry : countryCodes) {
            String[] parts = entry.split(",");
            if (parts.length < 2) {
                continue;
            }
            String dial = parts[0].trim();
            if (digits.startsWith(dial) && dial.length() > result[0].length()) {
                result = new String[]{dial, parts[1].trim()};
            }
        }
        return result;
    }

    /**
     * The area code ("+86" form) of the region iso, from countryCodes ("dialCode,REGION"); empty
     * when the region isn't listed.
     */
    public static String getCountryZipCode(String iso, String[] countryCodes) {
        if (TextUtils.isEmpty(iso) || countryCodes == null) {
            return "";
        }
        for (String entry : countryCodes) {
            String[] parts = entry.split(",");
            if (parts.length > 1 && parts[1].trim().equalsIgnoreCase(iso.trim())) {
                return "+" + parts[0].trim();
            }
        }
        return "";
    }

    /** libphonenumber's judgement of phone in the region; false when it can't be parsed. */
    public static boolean isPhoneNumberValid(String phone, String region) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber number = phoneNumberUtil.parse(phone, region);
            return phoneNumberUtil.isValidNumber(number);
        } catch (NumberParseException e) {
            return false;
        }
    }
}
