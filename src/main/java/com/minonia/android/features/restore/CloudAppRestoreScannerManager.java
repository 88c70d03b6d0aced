/*
 * A singleton restore scanner manager that adds two accessors to RestoreScannerManager: one drops
 * the registered scan listener, the other exposes the current scan results. All construction work
 * happens in the superclass, which receives every injected dependency unchanged.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@SuppressWarnings({"PMD.SystemPrintln"})
@Singleton
public class CloudAppRestoreScannerManager extends RestoreScannerManager {

    @Inject
    public CloudAppRestoreScannerManager(AllMediaScanTask.Factory allMediaScanTaskFactory, PreferencesEndPoint preferencesEndPoint, NotificationManager notificationManager, ApiConfigManager apiConfigManager, Log log, VaultSyncManager vaultSyncManager, PreferenceManager preferenceManager, ContentRestoreScanResultsFactory contentRestoreScanResultsFactory, MessageMinderSDKManager messageMinderSDKManager) {
        super(allMediaScanTaskFactory, preferencesEndPoint, notificationManager, apiConfigManager, log, vaultSyncManager, preferenceManager, contentRestoreScanResultsFactory, messageMinderSDKManager);
    }

    // This method only clears the inherited listener field and calls nothing else. A scan already
    // running is not told to stop here.
    public void clearRestoreScanListener() {
        mRestoreScanListener = null;
    }

    // This method returns the inherited reference directly. If the superclass later assigns a new
    // results object, callers that got the old one keep holding it.
    public ContentRestoreScanResults getRestoreScanResults() {
        return contentRestoreScanResults;
    }
}
