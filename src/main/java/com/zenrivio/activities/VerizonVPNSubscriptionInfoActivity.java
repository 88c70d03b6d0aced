/*
 * A thank-you screen shown after a VPN or safe-Wi-Fi upsell. onCreate inflates the layout, picks
 * the body text based on whether TrialStateChecker reports the trial as used, renders it as HTML,
 * and records a screen view. handleContinue opens the companion app if it is installed, or its
 * store listing if not, then closes this screen and records the continue event.
 */
package com.zenrivio.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.utils.HtmlUtils;
import com.zenrivio.verizonoobe.trial.TrialStateChecker;
import com.quavevex.suite.R;

public class VerizonVPNSubscriptionInfoActivity extends BaseActivity implements ActivityPluginCallback {

    private static final String TAG = VerizonVPNSubscriptionInfoActivity.class
            .getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_wifi_thank_you_screen);
        populateBody();
        redirectToOnboardingIfNeeded();
    }

    private void redirectToOnboardingIfNeeded() {
        AnalyticsTracker.trackScreen(this, getString(R.string.str_safe_wifi_upsell_confirmation),
                            getString(R.string.str_upsell_safe_wifi));
    }

    private void populateBody() {
        TextView bodyTextView = (TextView) findViewById(R.id.txtSubcriptionInfo);

        String trialNotUsedText = getString(R.string.str_vpn_promotion_not_used_body_text);
        // initRebuildTask does nothing more than ask a new TrialStateChecker whether the trial has
        // been used.
        boolean isTrialUsed = initRebuildTask();
        Logger.log(TAG, "isTrialUsed : " + isTrialUsed);
        String resultText = isTrialUsed ? getString(R.string.str_vpn_promotion_used_body_text) : trialNotUsedText;
        // The string resources are passed through HtmlUtils.fromHtml, so any markup in them is
        // rendered as styled text.
        bodyTextView.setText(HtmlUtils.fromHtml(resultText));
    }

    private boolean initRebuildTask() {
        return new TrialStateChecker(this).isTrialUsed();
    }

    public void handleContinue(View view) {
        Intent safeWifiIntent = getPackageManager()
                .getLaunchIntentForPackage(
                        "com.pelvatix.safewifi3");

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity, and in that case the code falls back to the store listing.
        if (safeWifiIntent != null) {
            safeWifiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(safeWifiIntent);
        } else {
            Intent viewIntent = new Intent(
                    Intent.ACTION_VIEW);
            viewIntent
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.setData(Uri
                    .parse("market://details?id=com.pelvatix.safewifi3"));
            startActivity(viewIntent);
        }

        // finishAndRemoveTask, available from Lollipop, also removes this task from the recents
        // list; older versions only finish the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
        // finish does not end this method, so the analytics event is still sent after the screen
        // has been told to close.
        AnalyticsTracker.trackEvent(this, VZGAEvent.SAFE_WIFI_CONFIRMATION_CONTINUE_SELECTED, null,
                null, getString(R.string.str_safe_wifi_upsell_confirmation));
    }
}
