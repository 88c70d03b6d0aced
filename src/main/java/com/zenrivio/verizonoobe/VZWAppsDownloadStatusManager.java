/*
 * Reads an app download status code from an intent extra keyed by this app's package name. When
 * the code matches a VZWAppDownloadStatus entry, it saves the code with the current time.
 */
package com.zenrivio.verizonoobe;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.Logger;
import com.zenrivio.storage.SPStubSharedPrefsManager;
import com.zenrivio.storage.model.SPAppDownloadStatus;

public class VZWAppsDownloadStatusManager {
    private static final String TAG = "VZWAppsDownloadStatusManager";
    private Context context;
    private Intent intent;

    public VZWAppsDownloadStatusManager(Context context2, Intent intent2) {
        this.context = context2.getApplicationContext();
        this.intent = intent2;
    }

    private String getPackageName() {
        return this.context.getPackageName();
    }

    private void handleStatusCode(int i) {
        boolean isValidStatusCode = isValidStatusCode(i);
        // -1 is the default handleIntent passes to getIntExtra, so it is rejected even if some
        // status used that code.
        if (i == -1 || !isValidStatusCode) {
            Logger.d(TAG, "INVALID download status code: " + i);
            return;
        }
        Logger.d(TAG, "Valid download status code: " + i);
        storeStatus(i);
    }

    private boolean isValidStatusCode(int i) {
        return new VZWAppsDownloadStatusMap().isValidDownloadStatus(i);
    }

    private void storeStatus(int i) {
        Logger.d(TAG, "Storing status: " + i);
        new SPStubSharedPrefsManager(this.context).setSPAppDownloadStatus(new SPAppDownloadStatus(i, System.currentTimeMillis()));
    }

    public void handleIntent() {
        String packageName = getPackageName();
        Intent intent2 = this.intent;
        if (intent2 != null && intent2.hasExtra(packageName)) {
            // If the extra is missing, nothing is read; if it is present but not an int,
            // getIntExtra yields -1, which handleStatusCode rejects.
            handleStatusCode(this.intent.getIntExtra(packageName, -1));
        }
    }
}
