/*
 * Handles the device-boot broadcast. It runs the base BootReceiverListener handling first, then
 * registers the feature alarms again. If the API configuration says a mandatory upgrade must be
 * enforced, it posts a notification carrying an upgrade message and URL read from the NAB
 * preferences. Those preferences are not written here, so the values must already be stored for
 * the notification to show real text.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppBootReceiverListener extends BootReceiverListener {

    private static final String LOG_TAG = "CloudAppBootReceiverListener";

    private final NabUtil nabUtil;

    private final CloudAppApiConfigManager cloudAppApiConfigManager;

    private final NotificationManager notificationManager;

    private final AlarmRegisterForFeatures alarmRegisterForFeatures;

    @Inject
    public CloudAppBootReceiverListener(Log log, SyncUtils syncUtils, SyncConfigurationPrefHelper syncConfigurationPrefHelper, NabUtil nabUtil, CloudAppApiConfigManager cloudAppApiConfigManager, NotificationManager notificationManager, AlarmRegisterForFeatures alarmRegisterForFeatures) {
        super(log, syncUtils, syncConfigurationPrefHelper);
        this.nabUtil = nabUtil;
        this.cloudAppApiConfigManager = cloudAppApiConfigManager;
        this.notificationManager = notificationManager;
        this.alarmRegisterForFeatures = alarmRegisterForFeatures;
    }

    /**
     * Returns the stored text, or an empty string when the key is absent, so the notification
     * payload never gets null here.
     */
    public String getMandatoryUpgradeMessage() {
        return nabUtil.getNabPreferences().getString("MANDATORY_UPGRADE_MESSAGE", "");
    }

    public String getMandatoryUpgradeUrl() {
        return nabUtil.getNabPreferences().getString("MANDATORY_UPGRADE_URL", "");
    }

    /**
     * The order of steps is fixed: base boot handling, then alarm registration, then the upgrade
     * check. Alarm registration does not depend on the upgrade outcome.
     */
    @Override
    public void onReceive(Intent intent) {
        superOnReceived(intent);
        alarmRegisterForFeatures.registerAlarms();
        if (cloudAppApiConfigManager.shouldEnforceMandatoryUpgrade()) {
            log.d(LOG_TAG, "displaying the AppUpgrade Notification after device rebooted");
            // The payload array holds the message first and the URL second. Either one may be an
            // empty string when its preference key is unset.
            notificationManager.notify(6553857, new Object[]{getMandatoryUpgradeMessage(), getMandatoryUpgradeUrl()});
        }
    }

    /**
     * Routes the base class's onReceive() through a separate public method, so the base behaviour
     * can be replaced on its own when testing.
     */
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    public void superOnReceived(Intent intent) {
        super.onReceive(intent);
    }
}
