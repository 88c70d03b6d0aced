package com.zenrivio.verizon.upgrade;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.verizon.notifications.MigrationEULANotificationManager.GracePeriodNotificationDays;

import java.util.ArrayList;
import java.util.List;

/**
 * The upgrade settings "grace.period.cfg": whether the upgrade EULA was accepted, the grace period
 * flags and length ("grace_period", days) and the day of the last grace-period notification.
 */
public class UpgradeEulaStorage extends BrandingStore {

    public static final String NAME = "grace.period.cfg";
    private static final String KEY_EULA_ACCEPTED = "upgrade_eula_accepted";
    private static final String KEY_GRACE_PERIOD = "grace_period";
    private static final int DEFAULT_GRACE_PERIOD_DAYS = 30;

    public UpgradeEulaStorage(Context context) {
        super(context, NAME);
    }

    /** The grace-period days (counted from its start) on which a notification is due. */
    public List<Integer> getNotificationDays() {
        int lastDay = getInt(KEY_GRACE_PERIOD, DEFAULT_GRACE_PERIOD_DAYS);
        List<Integer> days = new ArrayList<>();
        for (GracePeriodNotificationDays day : GracePeriodNotificationDays.values()) {
            if (day.getValue() <= lastDay) {
                days.add(day.getValue());
            }
        }
        return days;
    }

    public static void setEulaAccepted(Context context, boolean accepted) {
        BrandingStore store = (BrandingStore) new BrandingStoreLoader(context).getStore(NAME);
        store.edit().putBoolean(KEY_EULA_ACCEPTED, accepted).commit();
    }
}
