/*
 * Reacts to license changes. The constructor registers the component as a license observer. Each
 * onLicenseChanged call then runs its steps in a fixed order: an account info sync when
 * configuration allows it, license-type and grace period notifications for some license types,
 * clearing the license cache, and an analytics track call. The Component lifecycle methods do
 * nothing, and getName returns null. The account info syncer is created lazily and kept in a
 * field, so later license changes can check whether a sync is still running.
 */
package com.zenrivio.verizon.license;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.log.Logger;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.verizon.analytics.AnalyticsTracker;
import com.zenrivio.verizon.notifications.GracePeriodNotifier;
import com.zenrivio.verizon.notifications.LicenseTypeNotifier;
import com.zenrivio.verizon.web.AccountInfoSyncer;
import com.zenrivio.wsstorage.ConfigManager;

public class PartnerComponent implements Component, LicenseListener {

    private static final String logTag = PartnerComponent.class.getSimpleName();
    private Context context;
    /**
     * Stays null until the first sync attempt. It is then reused for the life of this component.
     */
    private AccountInfoSyncer accountInfoSyncer;

    public PartnerComponent(Context context, AttributeSet attributeSet) {
        this.context = context;
        // The manager is only a local variable, so after the constructor only the observer
        // registration remains.
        LicenseManager licenseManager = new LicenseManagerDelegate(context);
        licenseManager.registerLicenseObserver(this);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void reset() {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onLicenseChanged() {
        Logger.debug(logTag, "Inside onLicenseChanged");
        // Account info sync is valid only for those customer who have availed products on wireless
        if (ConfigManager.getInstance(context).isSyncAccountInfo()) {
            Logger.debug(logTag, "VZT - syncAccountInfo call happens only for wireless");
            syncAccountInfo();
        }
        // Notifications use the license type read from configuration, and they are sent before the
        // license cache is cleared.
        updateLicenseFeatures();
        clearLicenseCache();
        AnalyticsTracker.getInstance(context).track();
    }

    private void clearLicenseCache() {
        LicenseCacheManager.getInstance(context).clearCache();
    }

    private void syncAccountInfo() {
        if (accountInfoSyncer == null) {
            accountInfoSyncer = new AccountInfoSyncer();
        }
        // A change that arrives while a sync is running starts nothing new. This keeps overlapping
        // license changes from launching a second sync.
        boolean isSyncInProgress = accountInfoSyncer.isSyncInProgress();
        Logger.debug(logTag, "Is account info sync already in progress: " + isSyncInProgress);
        if (!isSyncInProgress) {
            AccountSyncManager syncManager = new AccountSyncManager(context);
            // A fresh AccountSyncManager is built on every attempt, and its shouldSync answer
            // alone decides whether a sync is started.
            boolean isSyncRequired = syncManager.shouldSync();
            Logger.debug(logTag, "Should sync account info: " + isSyncRequired);
            if (isSyncRequired) {
                // The same sync manager is handed to startSync and then passed as the execute
                // argument.
                accountInfoSyncer.startSync(syncManager);
                accountInfoSyncer.execute((Object) syncManager);
            }
        }
    }

    private void updateLicenseFeatures() {
        int licenseType = ConfigManager.getInstance(context).getLicenseTypeOrDefault();
        Logger.debug(logTag, "License type: " + licenseType);
        // Only license types 1 and 3 send the license-type and grace period notifications. Any
        // other value sends nothing.
        switch (licenseType) {
            case 1:
            case 3: {
                new LicenseTypeNotifier(context).sendNotification();
                GracePeriodNotifier gracePeriodNotifier = new GracePeriodNotifier(context);
                gracePeriodNotifier.sendNotification();
                break;
            }
        }
    }
}
