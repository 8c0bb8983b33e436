package com.alvoro.sixedu.vip;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.alvoro.sixedu.billing.MembershipBilling;
import com.alvoro.sixedu.views.dialog.NormalRemindDialog;

/**
 * Membership check of the paid features.
 */
public class VipManager {
    private static VipManager instance;

    public static synchronized VipManager getInstance() {
        if (instance == null) {
            instance = new VipManager();
        }
        return instance;
    }

    /**
     * Another AI correction needs a membership: true for a member; otherwise the membership
     * reminder is shown and false returned.
     */
    public boolean checkAICorrectRemind(Activity activity, FragmentManager fragmentManager) {
        if (MembershipBilling.isPaid()) {
            return true;
        }
        NormalRemindDialog.newInstance("会员提醒", "继续使用AI解题需要开通会员", "", "确定")
                .show(fragmentManager, "VipRemind");
        return false;
    }
}
