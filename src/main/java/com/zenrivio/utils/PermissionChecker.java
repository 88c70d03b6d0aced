package com.zenrivio.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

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
}
