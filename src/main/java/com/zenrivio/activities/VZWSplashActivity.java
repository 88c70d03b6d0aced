/*
 * Adds analytics for notification clicks to the base splash screen and turns the splash itself
 * off. onCreate maps the intent action through QuaveVexIntents.fromString. An EULA-reject click
 * logs one event, a grace-period click logs which of three grace-period notifications was tapped,
 * and other actions log nothing. Any exception in that mapping is printed and swallowed, so an
 * analytics failure there does not stop onCreate.
 */
package com.zenrivio.activities;

import android.os.Bundle;

import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.SplashActivity;
import com.zenrivio.verizon.notifications.MigrationEULANotificationManager;
import com.zenrivio.verizon.upgrade.UpgradeEulaStorage;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWSplashActivity extends SplashActivity {

    private void showGracePeriodAnalytics() {
        // The current notification day is read from the grace.period.cfg storage, with -1 when
        // absent, and findNotificationDays maps it to an enum value.
        UpgradeEulaStorage upgradeEulaStorage = (UpgradeEulaStorage) new StorageManagerDelegate(this)
                .getStorage("grace.period.cfg");

        MigrationEULANotificationManager.GracePeriodNotificationDays currentGracePeriodNotificationDays = MigrationEULANotificationManager
                .findNotificationDays(upgradeEulaStorage.getInt(
                        "grace_notification_cur_day", -1));

        // Stays null for any enum value other than the three listed, and the event is then sent
        // with a null trigger label.
        String gpNotificationTrigger = null;

        switch (currentGracePeriodNotificationDays) {
            case GRACE_PERIOD_NOTIFICATION_ONE:
                gpNotificationTrigger = getString(R.string.str_gp_notification_trigger_type_one);
                break;
            case GRACE_PERIOD_NOTIFICATION_TWO:
                gpNotificationTrigger = getString(R.string.str_gp_notification_trigger_type_two);
                break;
            case GRACE_PERIOD_NOTIFICATION_THREE:
                gpNotificationTrigger = getString(R.string.str_gp_notification_trigger_type_three);
                break;
        }

        AnalyticsTracker.trackEvent(this,
                VZGAEvent.GRACE_PERIOD_NOTIFICATION_SELECTED, gpNotificationTrigger, null,
                getString(R.string.str_grace_period_screen));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            switch (QuaveVexIntents.fromString(getIntent().getAction())) {
                case EULA_REJECT_NOTIFICATION_CLICKED:
                    AnalyticsTracker.trackEvent(this, VZGAEvent.EULA_NOTIFICATION_SELECTED,
                            getString(R.string.str_eula_notification_action_reject), null,
                            getString(R.string.str_eula_notification_screen));
                    break;
                case GRACE_PERIOD_NOTIFICATION_CLICKED:
                    showGracePeriodAnalytics();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldShowSplash() {
        // Tells the parent SplashActivity not to show the splash.
        return false;
    }
}
