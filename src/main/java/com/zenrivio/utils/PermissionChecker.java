package com.zenrivio.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.zenrivio.monitor.PermissionMonitor;

/**
 * Checks the permissions that the permission reminders ask for, and keeps their reminder flags: a
 * pending recheck marks each missing permission for a reminder.
 */
public class PermissionChecker {

    private static final String PREFS = "permission_reminders";
    private static final String KEY_RECHECK_PENDING = "recheck_pending";
    private static final String KEY_REMIND_PHONE = "remind_phone";
    private static final String KEY_REMIND_USAGE_STATS = "remind_usage_stats";

    private final Context mContext;

    public PermissionChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPhonePermissionMissing() {
        return !PermissionUtils.isPermissionGranted(mContext, Manifest.permission.READ_PHONE_STATE);
    }

    public boolean isUsageStatsMissing() {
        return PermissionUtils.needsUsageAccess() && !PermissionUtils.hasUsageAccess(mContext);
    }

    /** Marks each missing permission for a reminder while a recheck is pending. */
    public void checkRecheckFlags() {
        if (!prefs().getBoolean(KEY_RECHECK_PENDING, true)) {
            return;
        }
        prefs().edit()
                .putBoolean(KEY_REMIND_PHONE, isPhonePermissionMissing())
                .putBoolean(KEY_REMIND_USAGE_STATS, isUsageStatsMissing())
                .apply();
    }

    public void setRecheckPending(boolean pending) {
        prefs().edit().putBoolean(KEY_RECHECK_PENDING, pending).apply();
    }

    /** Whether the usage access reminder is due (marked by the last recheck and not yet put off). */
    public boolean shouldShowReminder() {
        return prefs().getBoolean(KEY_REMIND_USAGE_STATS, false);
    }

    /** Clears the reminder marks, so no reminder is shown again until the next recheck. */
    public void resetReminderFlags() {
        prefs().edit()
                .putBoolean(KEY_REMIND_PHONE, false)
                .putBoolean(KEY_REMIND_USAGE_STATS, false)
                .apply();
    }

    /** Opens the system's usage-access settings; the listener is told once access is granted. */
    public void requestUsageStatsAccess(PermissionMonitor.GrantListener listener) {
        PermissionMonitor.getInstance(mContext).addListener(listener);
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
