package com.lorberia.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.wsstorage.SettingsStorage;

/**
 * The phone's side of the watch link: tells the paired watch about the phone's state. The state
 * goes out as an app-internal broadcast (ACTION_ALARM_STATE) that the watch connection forwards.
 */
public final class WearableMessenger {
    private static final String TAG = "WearableMessenger";
    public static final String ACTION_ALARM_STATE = "com.lorberia.wear.ALARM_STATE";
    public static final String EXTRA_ALARM_RINGING = "alarm_ringing";
    public static final String ACTION_PREFERENCES = "com.lorberia.wear.PREFERENCES";
    public static final String EXTRA_NOTIFY_WATCH = "notify_watch";
    public static final String EXTRA_VIBRATE_WATCH = "vibrate_watch";

    private static final WearableMessenger INSTANCE = new WearableMessenger();

    private WearableMessenger() {
    }

    public static WearableMessenger getInstance() {
        return INSTANCE;
    }

    /** Sends whether the alarm is ringing (SettingsStorage) when a watch is paired. */
    public void updateAlarmState(Context context) {
        SettingsStorage settings = SettingsStorage.getInstance(context);
        if (TextUtils.isEmpty(settings.getWearDeviceName())) {
            Tracer.debug(TAG, "no watch paired");
            return;
        }
        Intent state = new Intent(ACTION_ALARM_STATE);
        state.setPackage(context.getPackageName());
        state.putExtra(EXTRA_ALARM_RINGING, settings.isAlarmRinging());
        context.sendBroadcast(state);
    }

    /** Sets up the watch link: the paired watch gets the phone's current state. */
    public void initialize(Context context) {
        updateAlarmState(context.getApplicationContext());
    }

    /** Sends the phone's state again, e.g. after a licence change. */
    public void update(Context context) {
        updateAlarmState(context);
    }

    /** Sends the watch options (notify the watch, vibrate the watch) to the paired watch. */
    public void sendPreferences(Context context, boolean notifyWatch, boolean vibrateWatch) {
        if (context == null) {
            return;
        }
        Intent prefs = new Intent(ACTION_PREFERENCES);
        prefs.setPackage(context.getPackageName());
        prefs.putExtra(EXTRA_NOTIFY_WATCH, notifyWatch);
        prefs.putExtra(EXTRA_VIBRATE_WATCH, vibrateWatch);
        context.sendBroadcast(prefs);
    }
}
