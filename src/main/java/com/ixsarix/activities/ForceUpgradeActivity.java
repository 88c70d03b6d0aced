/*
 * Shows an app-upgrade prompt and keeps its buttons and hints in step with the current connection
 * type. onCreate loads the stored invite count and raises it by one, up to 4. onStop writes the
 * count back. onResume reports a screen view and then calls redirectToOnboardingIfNeeded, which
 * the network observer callbacks also call, so the whole screen state is rebuilt each time. The
 * boolean intent extra "force_upgrade" makes the prompt mandatory: it hides the close button and
 * sets forceUpgradeMode, which changes what Back does. Accepting opens the stored download URL, or
 * the app's market page when none is stored.
 */
package com.ixsarix.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.activitystack.ActivityStackAction;
import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.CheckBox;
import com.zenrivio.widget.ImageView;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.network.NetworkUtils;

public class ForceUpgradeActivity extends BaseActivity implements
        ActivityPluginCallback, NetworkManager.Observer {

    private static final String TAG = ForceUpgradeActivity.class.getSimpleName();

    /**
     * Invite count for this showing, between the stored value and 4. onCreate raises it by one,
     * onStop saves it, and getInviteCountLabel turns it into a report label.
     */
    private int conversionCount;
    private TextView laterView;
    private TextView connectWifiView;
    private TextView connectInternetView;
    /**
     * Set to true only when the intent carries the force_upgrade extra; onBackPressed reads it.
     */
    private boolean forceUpgradeMode = false;

    /**
     * Same event as reportConversionDismissed except for the extra "desired" field; nothing is
     * sent when the reporter is disabled.
     */
    private void reportConversionAccepted(String noOfInvitesAccepted) {
        final ReportClient reporter = new ReportTrackerImpl(ForceUpgradeActivity.this);
        if (reporter.isEnabled()) {
            final Report report = ReportFactory.create("event");
            report.putField("event", "force_upgrade_conversion_accepted");
            report.putField("feature", "General");
            report.putField("category", "Lifecycle");
            report.putField("action", "Force Upgrade Accepted");
            report.putField("label", noOfInvitesAccepted);
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            report.putField("desired", String.valueOf(true));
            reporter.report(report);
        }
    }

    private void reportConversionDismissed(String noOfInvitesDismissed) {
        final ReportClient reporter = new ReportTrackerImpl(ForceUpgradeActivity.this);
        if (reporter.isEnabled()) {
            final Report report = ReportFactory.create("event");
            report.putField("event", "force_upgrade_conversion_dismissed");
            report.putField("feature", "General");
            report.putField("category", "Lifecycle");
            report.putField("action", "Force Upgrade Dismissed");
            report.putField("label", noOfInvitesDismissed);
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            reporter.report(report);
        }
    }

    /**
     * Sends a screen-view report for this screen; onResume calls it, so each return to the screen
     * sends one more.
     */
    private void initRebuildTask() {
        final Context context = getApplicationContext();
        final ReportClient reporter = new ReportTrackerImpl(context);
        if (reporter.isEnabled()) {
            final Report report = ReportFactory.create("screen");
            report.putField("feature", "General");
            report.putField("screen", "Onboarding - Force Upgrade Conversion Screen");
            report.putField("userInitiated", "false");
            reporter.report(report);
        }
    }

    @Override
    public void onNetworkAvailable() {
        // Any change in connection rebuilds the button, checkbox and hint state from scratch.
        redirectToOnboardingIfNeeded();
    }

    @Override
    public void onNetworkUnavailable() {
        redirectToOnboardingIfNeeded();
    }

    /**
     * Counts above 3 share one label, so labels run from "0" to "3" plus ">3". For example, a
     * stored 2 becomes 3 in onCreate and gives "3", and a stored 3 becomes 4 and gives ">3".
     */
    private String getInviteCountLabel() {
        String noOfInvitesAccepted;
        if (conversionCount > 3) {
            noOfInvitesAccepted = ">3";
        } else {
            noOfInvitesAccepted = "" + conversionCount;
        }
        return noOfInvitesAccepted;
    }

    // 1 shows "later", 2 the Wi-Fi hint, 3 the internet hint; 0 hides all of them
    public void updateVisibility(int mode) {
        // Needs the three hint fields, which are null until redirectToOnboardingIfNeeded assigns
        // them.
        connectWifiView.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        connectInternetView.setVisibility(mode == 3 ? View.VISIBLE
                : View.GONE);
        laterView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call looks up the views again and replaces every click listener, so repeated calls from
     * onResume and the network callbacks don't stack handlers. The first block sets state by
     * connection type, and the second block may override the hints for force-upgrade mode.
     */
    public void redirectToOnboardingIfNeeded() {
        final Button acceptButton = findViewById(R.id.accept_button);
        final CheckBox cellularCheckBox = findViewById(R.id.cellular_data_connection_checkbox);
        final ImageView btnClose = findViewById(R.id.force_upgrade_btn_close);

        laterView = findViewById(R.id.later);
        connectWifiView = findViewById(R.id.connect_to_wifi);
        connectInternetView = findViewById(R.id.connect_to_internet);
        final TextView titleView = findViewById(R.id.force_upgrade_title);

        // Wi-Fi is checked first, so a device with both Wi-Fi and mobile data takes this branch
        // and needs no cellular consent.
        if (NetworkUtils.isWifiConnected(ForceUpgradeActivity.this)) {
            cellularCheckBox.setVisibility(View.GONE);
            acceptButton.setEnabled(true);
            updateVisibility(1);
        } else if (NetworkUtils.isMobileDataConnected(ForceUpgradeActivity.this)) {
            cellularCheckBox.setVisibility(View.VISIBLE);
            // Each rebuild clears the checkbox, so the user must confirm mobile-data use again
            // before Accept is enabled.
            cellularCheckBox.setChecked(false);
            cellularCheckBox.setEnabled(true);
            cellularCheckBox.setTextColor(Color.BLACK);
            acceptButton.setEnabled(false);
            updateVisibility(2);
            cellularCheckBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(
                                final CompoundButton buttonView,
                                final boolean isChecked) {
                            // Checking the box allows the download over mobile data. In
                            // force-upgrade mode the "later" link is then hidden, because
                            // dismissal isn't offered.
                            if (isChecked) {
                                updateVisibility(1);
                                acceptButton.setEnabled(true);
                                if (ForceUpgradeActivity.this.getIntent().getBooleanExtra(
                                        "force_upgrade", false)) {
                                    updateVisibility(0);
                                }
                            } else {
                                acceptButton.setEnabled(false);
                                updateVisibility(2);
                                if (ForceUpgradeActivity.this.getIntent().getBooleanExtra(
                                        "force_upgrade", false)) {
                                    updateVisibility(2);
                                }
                            }
                        }
                    });
        } else {
            // With no connection, the checkbox stays visible but disabled and greyed, and Accept
            // stays off.
            cellularCheckBox.setVisibility(View.VISIBLE);
            cellularCheckBox.setEnabled(false);
            cellularCheckBox.setTextColor(Color.GRAY);
            acceptButton.setEnabled(false);
            updateVisibility(3);
        }

        final DataStorage dataStorage = DataStorage.getInstance(this);
        final TextView forceUpgradeMessage = findViewById(R.id.force_upgrade_message);
        // The mode chosen here is also stored through setForceUpgradeEnabled, so DataStorage holds
        // whichever mode this screen last showed.
        if (ForceUpgradeActivity.this.getIntent().getBooleanExtra(
                "force_upgrade", false)) {
            dataStorage.setForceUpgradeEnabled(true);
            titleView.setText(getString(R.string.ws_force_upgrade_title));
            forceUpgradeMessage
                    .setText(getString(R.string.ws_force_upgrade_message));
            btnClose.setVisibility(View.INVISIBLE);

            if (NetworkUtils.isWifiConnected(this)) {
                updateVisibility(0);
            } else if (NetworkUtils.isMobileDataConnected(this)) {
                // The mobile branch above has just unchecked the box, so right after a rebuild
                // this reads false and shows the Wi-Fi hint.
                if (cellularCheckBox.isChecked()) {
                    updateVisibility(0);
                } else {
                    updateVisibility(2);
                }
            } else {
                updateVisibility(3);
            }
            forceUpgradeMode = true;
        } else {
            dataStorage.setForceUpgradeEnabled(false);
            titleView.setText(getString(R.string.ws_force_upgrade_invitation_title));
            forceUpgradeMessage
                    .setText(getString(R.string.ws_force_upgrade_invitation_message));

            // Invitation mode shows the same hint for each connection type as the first block did.
            if (NetworkUtils.isWifiConnected(this)) {
                updateVisibility(1);
            } else if (NetworkUtils.isMobileDataConnected(this)) {
                updateVisibility(2);
            } else {
                updateVisibility(3);
            }
        }

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                final String noOfInvitesAccepted = getInviteCountLabel();
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.d(TAG, "NoOfInvites Accepted: " + noOfInvitesAccepted);
                }
                reportConversionAccepted(noOfInvitesAccepted);

                final DataStorage dataStorage = DataStorage
                        .getInstance(getApplicationContext());
                // A stored URL is used when present. TextUtils.isEmpty treats null and "" the
                // same, so either one falls back to the app's market page.
                String downloadURL = dataStorage.getUpgradeDownloadUrl();
                Uri uri = null;
                if (TextUtils.isEmpty(downloadURL)) {
                    downloadURL = "market://details?id=" + getPackageName();
                    if (Logger.isLoggable(TAG, 3)) {
                        Logger.d(TAG, "Market URL: " + downloadURL);
                    }
                }

                if (Logger.isLoggable(TAG, 3)) {
                    Logger.d(TAG, "Saved download URL: " + downloadURL);
                }
                try {
                    uri = Uri.parse(downloadURL);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (final ActivityNotFoundException e1) {
                    downloadURL = "market://details?id=" + getPackageName();
                    uri = Uri.parse(downloadURL);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    if (Logger.isLoggable(TAG, 6)) {
                        Logger.e(TAG,
                                "Activitynotfound (Invalid URL Exception): "
                                        + e1.getLocalizedMessage());
                    }
                }
            }
        });

        laterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // "Later" and the close button do the same thing: report a dismissal with the
                // count label, then finish with RESULT_OK.
                final String noOfInvitesDismissed = getInviteCountLabel();
                reportConversionDismissed(noOfInvitesDismissed);
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.d(TAG, "NoOfInvites dismissed: " + noOfInvitesDismissed);
                }
                setResult(RESULT_OK);
                finish();
            }
        });

        connectInternetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        connectWifiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String noOfInvitesCancelled = getInviteCountLabel();
                reportConversionDismissed(noOfInvitesCancelled);
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.d(TAG, "NoOfInvites dismissed: " + noOfInvitesCancelled);
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In force-upgrade mode, Back doesn't finish this screen; it launches the activity stack's
        // DEFAULT action instead.
        if (forceUpgradeMode) {
            new ActivityStackLauncher(getApplicationContext()).launch(
                    ActivityStackAction.DEFAULT);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_upgrade_layout);
        // Registers for changes to any connection type; onDestroy unregisters this observer.
        final NetworkChecker netChecker = new NetworkChecker(getApplicationContext());
        netChecker.register(NetworkManager.Constraint.Any, this);
        conversionCount = DataStorage.getInstance(this).getForceUpgradeInviteCount();
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "Counter: " + conversionCount);
        }
        // Caps the count at 4. Above 3, the label is ">3" anyway.
        if (conversionCount < 4) {
            conversionCount = conversionCount + 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final NetworkChecker netChecker = new NetworkChecker(getApplicationContext());
        netChecker.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // every item is consumed, the home button included
        if (android.R.id.home == item.getItemId()) {
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The report is sent before the screen state is rebuilt.
        initRebuildTask();
        redirectToOnboardingIfNeeded();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on every stop keeps the raised count, so each new creation of this activity adds
        // at most one.
        DataStorage.getInstance(this).setForceUpgradeInviteCount(conversionCount);
    }
}
