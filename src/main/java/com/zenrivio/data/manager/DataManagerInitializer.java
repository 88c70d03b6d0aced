package com.zenrivio.data.manager;

import android.content.Context;

/**
 * Resumes the data manager's work after a reboot: the data limit check and its schedule.
 */
public class DataManagerInitializer {

    public void init(Context context) {
        new DataManager().scheduleDataLimitNotification(context);
    }
}
