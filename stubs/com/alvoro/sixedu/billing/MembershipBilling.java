// Stand-in for the membership billing service (it can't be had here): the signed-in account is
// always unpaid. Nothing here can make it paid; only test code may, by its own means.
package com.alvoro.sixedu.billing;

public class MembershipBilling {
    private static boolean paid;

    public static boolean isPaid() {
        return paid;
    }
}
