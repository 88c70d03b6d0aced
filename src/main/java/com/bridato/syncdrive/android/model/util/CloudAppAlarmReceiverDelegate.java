/*
 * Extends the base alarm handling with two steps that run each time an alarm is received:
 * rescheduling the feature alarms and requesting the unread message-center count. After these, the
 * base delegate's handling runs. The constructor forwards eight of its ten dependencies to
 * AlarmReceiverDelegate and keeps only the scheduler and the count handler.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.analytics.CloudAppMessageCenterCountHandler;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class CloudAppAlarmReceiverDelegate extends AlarmReceiverDelegate {

    private final FeatureAlarmScheduler featureAlarmScheduler;

    private final CloudAppMessageCenterCountHandler messageCenterCountHandler;

    @Inject
    public CloudAppAlarmReceiverDelegate(Log log, SyncUtils syncUtils, CloudBackUpManager cloudBackUpManager,
                                         PreferenceManager preferenceManager, SyncConfigurationPrefHelper syncConfigurationPrefHelper,
                                         ApiConfigManager apiConfigManager, TimerManager timerManager,
                                         CloudAppMessageCenterCountHandler messageCenterCountHandler,
                                         FeatureManager featureManager, FeatureAlarmScheduler featureAlarmScheduler) {
        super(log, syncUtils, cloudBackUpManager, preferenceManager, syncConfigurationPrefHelper, apiConfigManager, timerManager, featureManager);
        this.featureAlarmScheduler = featureAlarmScheduler;
        this.messageCenterCountHandler = messageCenterCountHandler;
    }

    @Override
    public void onReceive(Context context) {
        // Both extra steps run before super.onReceive, so they have already happened whatever the
        // base handling then does. The result of the count call is not used here.
        featureAlarmScheduler.scheduleAlarms();

        messageCenterCountHandler.getUnreadMessageCount();
        super.onReceive(context);
    }

}
