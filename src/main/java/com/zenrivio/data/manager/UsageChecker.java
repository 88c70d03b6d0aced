package com.zenrivio.data.manager;

import android.content.Context;

import com.zenrivio.data.storage.UsageStorage;

/**
 * Runs the data limit check again after the notification threshold changed: the period's
 * "already notified" mark is cleared first, so the new threshold may notify in this period.
 */
public class UsageChecker {

    public void check(Context context) {
        UsageStorage.putLong(context, DataManager.KEY_LAST_NOTIFIED_PERIOD, 0L);
        new DataManager().scheduleDataLimitNotification(context);
    }
}
