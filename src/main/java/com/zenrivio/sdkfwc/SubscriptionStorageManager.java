/*
 * Reads subscription values with two fallbacks: the encrypted SubscriptionPreferences store first,
 * then SubscriptionConfig. getCurrentEntitlement maps a numeric license type to the matching
 * entitlement read.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

public class SubscriptionStorageManager {

    public static int getLicenseType(Context c, int defType) {//get License Type  : Paid/free/trial
        // SubscriptionConfig's value, which itself defaults to defType, is used only when no type
        // is stored.
        return SubscriptionPreferences.getLicenseType(c, SubscriptionConfig.getLicenseType(c, defType));
    }

    public static long getCurrentEntitlement(int type, Context c){ //get entitlement of the given license type: 1 free, 2 trial, 3 paid
        long licenseValue;
        // Any type other than 1, 2 or 3, such as 0, gives 0 without reading storage.
        switch(type) {
            case 1:
                licenseValue = getFreeEntitlement(c);
                break;
            case 2:
                licenseValue = getTrialEntitlement(c);
                break;
            case 3:
                licenseValue = getPaidEntitlement(c);
                break;
            default:
                licenseValue = 0;
                break;
        }
        return licenseValue;
    }

    public static long getFreeEntitlement(Context context) {//get Free Value
        // The stored free value wins; SubscriptionConfig supplies the default when none is stored,
        // and the trial and paid getters below work the same way.
        return SubscriptionPreferences.getFreeEntitlement(context, SubscriptionConfig.getFreeEntitlement(context));
    }

    public static long getTrialEntitlement(Context context) {//get Trial Value
        return SubscriptionPreferences.getTrialEntitlement(context, SubscriptionConfig.getTrialEntitlement(context));
    }

    public static long getPaidEntitlement(Context context) {//get Paid Value
        return SubscriptionPreferences.getPaidEntitlement(context, SubscriptionConfig.getPaidEntitlement(context));
    }

}
