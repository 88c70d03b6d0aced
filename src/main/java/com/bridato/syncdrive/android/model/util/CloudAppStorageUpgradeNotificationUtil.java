/*
 * Extends StorageUpgradeNotificationUtil to also report storage-upgrade and storage-full events to
 * a MediaNotificationListener, and to run checks only when a premium notification feature is
 * enabled. The flow starts at checkIfAlarmForFullStorageIsPresent. It cancels a pending
 * notification, then either clears the stored state or moves on to
 * checkForPreferenceValuesAndProceed, which calls the inherited checkForStorageLevels only when
 * earlier plan and percentage values were saved. State is kept in SharedPreferences keys, which
 * deletePremiumNotificationKeysToResetNotification removes together.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.notification.MediaNotificationListener;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppStorageUpgradeNotificationUtil extends StorageUpgradeNotificationUtil
{

    private final MediaNotificationListener  mediaNotificationListener;

    @Inject
    public CloudAppStorageUpgradeNotificationUtil(Context context, Log log, UsageHelper usageHelper,
                                                  PreferencesEndPoint preferencesEndPoint,
                                                  ApiConfigManager apiConfigManager, NotificationManager notificationManager,
                                                  MediaNotificationListener mediaNotificationListener,
                                                  Provider<FeatureManager> featureManagerProvider)
    {
        super(context, log, usageHelper, preferencesEndPoint, apiConfigManager, notificationManager, featureManagerProvider);
        this.mediaNotificationListener = mediaNotificationListener;
    }

    @Override
    public void displayNotification(long percentageIncreased, long plan, SharedPreferences.Editor prefsEdit)
    {
        // The parent notification is shown first, then the listener is called with the same
        // percentage and plan. Exactly 100 selects the first type; any other value, such as 99 or
        // 150, selects the second.
        super.displayNotification(percentageIncreased, plan, prefsEdit);
        int notificationType;
        if (100 == percentageIncreased)
        {
            // storage full notification
            notificationType = 6563601;
        }
        else
        {
            // storage upgraded notification
            notificationType = 6563600;
        }
        mediaNotificationListener.storageUpgradeNotify(notificationType, percentageIncreased, plan);
    }

    public void checkForPreferenceValuesAndProceed(Usage usage, boolean fullCheckRequired, SharedPreferences pref)
    {
        // Missing keys read as 0 and a stored 0 counts as absent, so levels are checked only when
        // both a plan and a percentage were saved; for example, plan 0 with percentage 80 skips
        // the check.
        long oldPlan = pref.getLong("previous_plan", 0);
        long previousPercentage = pref.getLong("previous_percentage", 0);
        if (0 != oldPlan && 0 != previousPercentage)
        {
            checkForStorageLevels(usage, fullCheckRequired);
        }
    }

    public void checkIfAlarmForFullStorageIsPresent(Usage usage, boolean fullCheckRequired)
    {
        // When the feature is off, nothing is cancelled, read or checked.
        if(featureManagerProvider.get().isPremiumStorageNotificationsEnabled())
        {
            // id of the pending storage notification
            notificationManager.cancel(6563584);
            SharedPreferences pref = getPreference();
            long storageFullPercentage = pref.getLong("storage_full_percentage", 0);
            // A saved value of exactly 100 leads to removeFromPreferences instead of a level
            // check, so levels are not evaluated in that call.
            if (100 == storageFullPercentage)
            {
                removeFromPreferences(pref.edit());
            }
            else
            {
                checkForPreferenceValuesAndProceed(usage, fullCheckRequired, pref);
            }
        }
    }

    public void deletePremiumNotificationKeysToResetNotification()
    {
        SharedPreferences.Editor pref = getPreference().edit();
        pref.remove("percentage_reduced");
        pref.remove("previous_plan");
        pref.remove("previous_percentage");
        pref.remove("storage_full_percentage");
        // The four removals go out in one edit; apply writes to disk asynchronously and does not
        // report failure.
        pref.apply();
    }
}
