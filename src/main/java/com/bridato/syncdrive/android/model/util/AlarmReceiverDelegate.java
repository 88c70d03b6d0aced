/*
 * Responds to an alarm by rescheduling sync and then possibly starting a backup. On Marshmallow or
 * above the current timer is cancelled first. The next sync start time is then saved, and the
 * preference helper restarts the timer if needed. Both steps run before the auth check, so the
 * schedule moves forward even when onReceive returns early. A backup marked as coming from the
 * alarm starts only after auth is done and the background upload capability is off.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.features.backup.BackupParameter;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class AlarmReceiverDelegate {

    private static final String LOG_TAG = AlarmReceiverDelegate.class.getSimpleName();

    private final Log log;

    private final SyncUtils syncUtils;
    private final CloudBackUpManager cloudBackUpManager;
    private final PreferenceManager preferenceManager;
    private final SyncConfigurationPrefHelper syncConfigurationPrefHelper;
    private final ApiConfigManager apiConfigManager;
    private final TimerManager timerManager;
    private final FeatureManager featureManager;

    @Inject
    public AlarmReceiverDelegate(Log log, SyncUtils syncUtils, CloudBackUpManager cloudBackUpManager,
            PreferenceManager preferenceManager, SyncConfigurationPrefHelper syncConfigurationPrefHelper,
            ApiConfigManager apiConfigManager, TimerManager timerManager, FeatureManager featureManager) {
        this.log = log;
        this.syncUtils = syncUtils;
        this.cloudBackUpManager = cloudBackUpManager;
        this.preferenceManager = preferenceManager;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
        this.apiConfigManager = apiConfigManager;
        this.timerManager = timerManager;
        this.featureManager = featureManager;
    }

    /**
     * Saves now plus one repeat interval under "last_schedule_sync_start_time": with 3600 seconds
     * and a clock of 1,000 ms it stores 3,601,000. The 1000L literal keeps the product in long,
     * and Math.abs turns a negative interval into a forward offset.
     */
    private void updateNextSyncTime() {
        long currentTime = System.currentTimeMillis();
        long nextSyncStartTime;

        nextSyncStartTime = currentTime + Math.abs(syncConfigurationPrefHelper.getBackupRepeatIntervalSecs() * 1000L);
        syncUtils.getEndPrefenceSharedPrefValue().saveLongPreference(
                "last_schedule_sync_start_time", nextSyncStartTime);

    }

    public void onReceive(Context context) {
        // The same Marshmallow check decides whether the timer is cancelled here, and it is also
        // passed to restartTimerIfRequired below.
        if (apiConfigManager.isMarshmallowOrAbove()) {
            timerManager.cancelTimer();
        }

        updateNextSyncTime();
        syncConfigurationPrefHelper.restartTimerIfRequired(apiConfigManager.isMarshmallowOrAbove());

        if (!preferenceManager.readNabAuthStatus()) {
            log.w(LOG_TAG, "nab auth not finished yet, ignore");
            return;
        }

        if(!featureManager.isBackgroundUploadCapabilityEnabled()){
            cloudBackUpManager.start(context, new BackupParameter.Builder().setFromAlarm().build());
        }

    }
}
