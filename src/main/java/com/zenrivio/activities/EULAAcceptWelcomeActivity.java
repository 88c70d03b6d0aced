/*
 * Welcome-screen variant that records a EULA notification selection when it opens and handles
 * acceptance. onCreate hides the EULA text, routes the next button to this activity, sends the
 * analytics event and shows an upsell notification. Tapping next marks the EULA accepted, cancels
 * the migration notification, enables go-home in the config and opens the splash screen before
 * closing this one.
 */
package com.zenrivio.activities;

import android.os.Bundle;
import android.view.View;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.verizon.notifications.MigrationEULANotificationManager;
import com.zenrivio.verizon.notifications.UpellNotifier;
import com.zenrivio.verizon.upgrade.UpgradeEulaStorage;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class EULAAcceptWelcomeActivity extends VerizonWelcomeActivity implements
		View.OnClickListener {

	private void trackEulaNotificationSelected() {
		// send analytics
		AnalyticsTracker.trackEvent(this,
				VZGAEvent.EULA_NOTIFICATION_SELECTED,
				getString(R.string.str_eula_notification_action_accept), null,
				getString(R.string.str_eula_notification_screen));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_next:
			// Acceptance is saved first; a failure while writing the go-home setting below is
			// swallowed and does not stop the splash launch.
			UpgradeEulaStorage.setEulaAccepted(this, true);
			MigrationEULANotificationManager eulaNotificationManager = new MigrationEULANotificationManager(this);
			eulaNotificationManager.cancelNotification();
			// let's set go home enabled to true.
			try {
				ConfigManager.getInstance(this).setConfigString(
						ConfigManager.Configuration.GO_HOME_ENABLED,
						Boolean.TRUE.toString());
			} catch (Exception e) {
				// eat up the ex
			}
			// launch the splash page directly
			startActivity(QuaveVexIntents.SHOW_SPLASH.createIntent(this));
			// Finishing removes this screen, so going back from the splash does not return here.
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.eula_text).setVisibility(View.GONE);
		View v =findViewById(R.id.btn_next);
		v.setOnClickListener(this);
		trackEulaNotificationSelected();
		UpellNotifier upellNotifier = new UpellNotifier(this);
		upellNotifier.showNotification();
	}
	
}
