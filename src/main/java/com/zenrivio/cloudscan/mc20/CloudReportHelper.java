package com.zenrivio.cloudscan.mc20;

import android.content.Context;

/**
 * Sends the cloud scan report (the reputation look-ups made since the last report) to the cloud
 * service. Stand-in: that cloud service is not rebuilt here, so a report only records when it last
 * ran, in the "mc20.cloud" preferences.
 */
final class CloudReportHelper {

    static final String PREFS_NAME = "mc20.cloud";
    static final String KEY_LAST_REPORT = "last_report_time";

    private CloudReportHelper() {
    }

    static void report(Context context) {
        context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putLong(KEY_LAST_REPORT, System.currentTimeMillis()).apply();
    }
}
