package com.zenrivio.cloudscan.mc20;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zenrivio.android.debug.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Does the work of CloudScanReceiver. An installed or updated app is put on the list of apps whose
 * reputation is still to be looked up in the cloud ("mc20.cloud" preferences), a removed app is
 * taken off it; any other broadcast sends the cloud scan report.
 */
final class CloudScanActionHandler {

    private static final String TAG = "CloudScanActionHandler";
    static final String KEY_PENDING_PACKAGES = "pending_packages";

    private CloudScanActionHandler() {
    }

    static void handle(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "handle " + action);
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            updatePending(context, packageName(intent), true);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                updatePending(context, packageName(intent), false);
            }
        } else {
            CloudReportHelper.report(context);
        }
    }

    private static String packageName(Intent intent) {
        Uri data = intent.getData();
        return data != null ? data.getSchemeSpecificPart() : null;
    }

    private static void updatePending(Context context, String packageName, boolean add) {
        if (packageName == null) {
            return;
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(CloudReportHelper.PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> pending = new HashSet<>(prefs.getStringSet(KEY_PENDING_PACKAGES, new HashSet<String>()));
        if (add) {
            pending.add(packageName);
        } else {
            pending.remove(packageName);
        }
        prefs.edit().putStringSet(KEY_PENDING_PACKAGES, pending).apply();
    }
}
