/*
 * Activity that asks the user to grant usage-stats access and, once access is granted, optionally
 * forwards to a redirect intent supplied by the launcher. The Settings button opens the grant flow
 * and registers a grant listener. Not now, and Back while access is still missing, reset the
 * reminder flags and record a declined result. onResume reconciles state after the user returns
 * from settings, so a grant is handled either by the listener or on resume.
 */
package com.zenrivio.permission.reminders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.monitor.PermissionMonitor;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.utils.PermissionChecker;
import com.zenrivio.utils.PermissionUtils;

/**
 * Usage stats permission reminder activity
 */
public class UsageStatsReminderActivity extends BaseActivity implements ActionBarCallback {
    private Intent redirectIntent = null;
    private Intent launchIntent = null;
    private Context appContext = null;
    /**
     * True between tapping Settings and the next resume that finds access still missing.
     */
    private boolean waitingForGrant = false;
    private PermissionChecker permissionChecker;
    private Button goSettingsButton;
    private Button notNowButton;
    private PermissionGrantCallback permissionGrantCallback;
    private String launchedFrom;

    private View.OnClickListener goSettingsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Set before the request so the following onResume can tell a return from settings
            // apart from an ordinary resume.
            waitingForGrant = true;
            permissionGrantCallback = new PermissionGrantCallback();
            permissionChecker.requestUsageStatsAccess(permissionGrantCallback);
        }
    };

    private View.OnClickListener notNowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // reset flags
            permissionChecker.resetReminderFlags();
            PermissionUtils.trackUsageStatsResult(UsageStatsReminderActivity.this,
                    launchedFrom, false);
            finish();
        }
    };

    private class PermissionGrantCallback implements PermissionMonitor.GrantListener {
        @Override
        public void onPermissionGranted() {
            if (Logger.isLoggable("UsageStatsReminderAct", 3)) {
                Logger.debug("UsageStatsReminderAct",
                        "in call to onPermissionGranted");
            }
            PermissionUtils.trackUsageStatsResult(
                    UsageStatsReminderActivity.this, launchedFrom, true);
            redirectToOnboardingIfNeeded();
        }
    }

    private void redirectToOnboardingIfNeeded() {
        if (redirectIntent != null) {
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity and
            // removes the activities above it, rather than stacking a new copy.
            redirectIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            redirectIntent.putExtra("launched_frm", launchedFrom);
            startActivity(redirectIntent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Checked after super.onBackPressed, so the declined result is recorded only while access
        // remains missing; leaving after a grant records nothing here.
        if (permissionChecker.isUsageStatsMissing()) {
            // if back pressed, we will reset grant flag
            permissionChecker.resetReminderFlags();
            PermissionUtils.trackUsageStatsResult(UsageStatsReminderActivity.this,
                    launchedFrom, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedState);
        appContext = getApplicationContext();
        launchIntent = getIntent();
        redirectIntent = launchIntent
                .getParcelableExtra("redirect_intent");
        // Either extra may be absent; in that case redirectIntent stays null and only finish runs
        // on grant.
        launchedFrom = launchIntent.getStringExtra("launched_frm");
        permissionChecker = new PermissionChecker(appContext);

        setContentView(R.layout.usagestats_reminder);

        goSettingsButton = (Button)findViewById(R.id.btn_gosettings);
        goSettingsButton.setOnClickListener(goSettingsListener);

        notNowButton = (Button)findViewById(R.id.btn_notnow);
        notNowButton.setOnClickListener(notNowListener);
        PermissionUtils.trackUsageStatsReminder(this, launchedFrom);
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean usageMissing = permissionChecker.isUsageStatsMissing();
        // Returning from settings without a grant unregisters the listener and clears the wait
        // flag, leaving the reminder on screen. Once access is present, including on the first
        // resume, the activity forwards and finishes.
        if (waitingForGrant && usageMissing) {
            PermissionMonitor.getInstance(this).removeListener(permissionGrantCallback);
            waitingForGrant = false;
        } else if (!usageMissing) {
            PermissionMonitor.getInstance(this).removeListener(permissionGrantCallback);
            // permission granted, go to previous app
            redirectToOnboardingIfNeeded();
        }
    }
}
