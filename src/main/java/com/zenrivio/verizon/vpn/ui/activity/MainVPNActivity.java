/*
 * Safe Wifi main screen. Creating it sets the layout, records a screen view with AnalyticsTracker,
 * and on API 21 and above schedules the connectivity job and the network-log cleanup job. Pressing
 * back opens the dashboard and finishes this screen.
 */
package com.zenrivio.verizon.vpn.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.actionbar.ActionBarHost;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.log.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.services.jobScheduler.ConnectivityJobScheduler;
import com.zenrivio.verizon.vpn.services.networkLogClearScheduler.NetworkLogClearScheduler;

/**
 * Main screen of the Safe Wifi VPN.
 */

public class MainVPNActivity extends BaseActivity implements  ActionBarHost, ActivityPluginCallback {
    private static String TAG = MainVPNActivity.class.getSimpleName();


    @Override
    public void onBackPressed() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "User clicked back button, land on dashboard");
        }
        // back to dashboard.
        Intent intent = IntentFactory.createIntent(getApplicationContext(),
                "mcafee.vzwmms.intent.action.dashboard");
        // CLEAR_TOP removes activities above an existing dashboard instead of stacking a new one.
        // The super call then finishes this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }


    @Override
    public boolean isPluginEnabled() {
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_vpn_screen);
        AnalyticsTracker.trackScreen(getApplicationContext(),
                getString(R.string.safe_wifi_home_screen), null);

        // JobScheduler exists only from Lollipop, matching the TargetApi on both job services, so
        // older devices schedule nothing. Each onCreate, including a recreation, calls schedule
        // again.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            ConnectivityJobScheduler connectivityJobScheduler = new ConnectivityJobScheduler();
            connectivityJobScheduler.schedule(getApplicationContext());

            NetworkLogClearScheduler networkLogClearScheduler = new NetworkLogClearScheduler();
            networkLogClearScheduler.schedule(getApplicationContext());
        }
    }
}
