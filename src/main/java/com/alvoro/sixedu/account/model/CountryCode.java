package com.alvoro.sixedu.account.model;

/**
 * An area-code entry; UpdateMobileActivity only declares a list of them.
 */
public class CountryCode {
}
