/*
 * Adds two things to the inherited sync-preference helper: a fixed list of media sync setting
 * names and a rule for resetting the backup timer. resetAlarmIfRequired may cancel the timer and
 * then always calls restartTimerIfRequired. setMediaDataclasses writes one boolean to every listed
 * setting.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppSyncConfigurationPrefHelper extends SyncConfigurationPrefHelper {

    public static final String[] MEDIA_SYNC_SETTING_NAMES = {
        "photos.sync", "videos.sync", "music.sync", "document.sync", "messages.sync", "calllogs.sync"
    };

    @Inject
    public CloudAppSyncConfigurationPrefHelper(Context context,
            ApiConfigManager apiConfigManager,
            Log log, SyncUtils syncUtils,
            CloudBackUpManager cloudBackUpManager,
            TimerManager timerManager,
            Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
            SettingsDatabaseWrapper settingsDatabaseWrapper) {
        super(context, apiConfigManager, log, syncUtils, cloudBackUpManager, timerManager,
                backgroundUploadAnalyticsProvider, settingsDatabaseWrapper);
    }

    public void resetAlarmIfRequired() {
        // Cancels only when the repeat interval equals -86400 and last_schedule_sync_sucess_time
        // reads as 0, which includes the case where it was never stored because 0L is the default.
        // preferencesEndPoint must already be injected when this runs.
        if ((-86400 == getBackupRepeatIntervalSecs()) && preferencesEndPoint.getLongPreference("last_schedule_sync_sucess_time", 0L) == 0L) {
            mTimerManager.cancelTimer();
        }
        // Runs on both branches, after any cancel.
        restartTimerIfRequired();
    }

    public void setMediaDataclasses(boolean value) {
        // Writes the same value to all six names, in array order.
        for (String settingName : MEDIA_SYNC_SETTING_NAMES) {
            setSettingAsBoolean(settingName, value);
        }
    }
}
