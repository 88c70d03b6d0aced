/*
 * Confirms a started subscription by showing a title built from the account identifier, chosen by
 * license type, and sends the user onward when Continue is pressed. License type 60 shows a plain
 * title, 65 shows an account-level title, and any other type closes the screen at once. When the
 * intent marks registration as the last trigger, onboarding is skipped, and Continue tries to
 * start the first scan before falling back to the dashboard.
 */
package com.zenrivio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.actionbar.ActionBarCustomizer;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.verizon.models.AbstractBaseResponse;
import com.zenrivio.verizon.view.VZWTextView;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.DataStorage;
import com.quavevex.suite.R;

/**
 * Activity shown when a subscription starts.
 */
public class SubscriptionStartActivity extends VZWBaseActivity implements ActionBarCustomizer,
        ActivityPluginCallback {

    private static final String TAG = SubscriptionStartActivity.class.getSimpleName();
    private VZWTextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.subscription_start_screen);

        // Must be found before the switch below, since both title methods write to it.
        titleView = (VZWTextView) this.findViewById(R.id.catalog_confirm_title);

        int licenseType = ConfigManager.getInstance(this)
                .getLicenseTypeOrDefault();
        Logger.debug(TAG, "License type: " + licenseType);
        switch (licenseType) {
        case 60:
            showSimpleTitle();
            break;
        case 65:
            showAccountLevelTitle();
            break;
        default:
            // Finishes right away for unsupported license types, so no title is set.
            finish();
            break;
        }
    }

    @Override
    protected boolean needsOnboarding() {

        // Requires the extra to exist and to equal the registration string exactly; any other
        // value, or a missing intent, defers to the base class.
        if (getIntent() != null
                && getIntent().hasExtra(getString(R.string.last_trigger_action))
                && getIntent()
                        .getStringExtra(getString(R.string.last_trigger_action))
                        .equals(getString(R.string.registration))) {
            return false;
        } else {
            return super.needsOnboarding();
        }

    }

    @Override
    public AbstractBaseResponse executeRequest(Object request) {
        // The plugin callbacks do nothing here; executeRequest always returns null.
        return null;
    }

    @Override
    public void onRequestSuccess(Object request, AbstractBaseResponse response) {
    }

    @Override
    public void onRequestFailure(Object response, AbstractBaseResponse objTag) {
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    private boolean isRegistrationTrigger() {
        return getIntent() != null
                && getIntent().hasExtra(getString(R.string.last_trigger_action))
                && getIntent()
                        .getStringExtra(getString(R.string.last_trigger_action))
                        .equals(getString(R.string.registration));
    }

    private void showSimpleTitle() {
        // Both title variants fill the same format string and differ only in the second argument,
        // which the account-level variant lowercases.
        String title = getString(R.string.catalog_finish_title,
                DataStorage.getInstance(this).getAccountIdentifier(),
                getString(R.string.catalog_finish_title_sl));
        titleView.setText(title);
    }

    private void showAccountLevelTitle() {
        String title = getString(R.string.catalog_finish_title,
                DataStorage.getInstance(this).getAccountIdentifier(),
                getString(R.string.account_level_user).toLowerCase());
        titleView.setText(title);
    }

    public void handleContinue(View view) {
        // Launched from registration
        if (isRegistrationTrigger()) {
            // The dashboard opens only if the scan did not start, so a started scan leaves this
            // screen to the scan flow.
            boolean scanStarted = startInitialScan(this);
            if (!scanStarted) {
                launchDashboard();
            }
        } else {
            launchDashboard();
        }

    }

    private void launchDashboard() {
        // CLEAR_TOP and SINGLE_TOP reuse an existing dashboard and drop the screens above it; this
        // screen is then finished so Back does not return here.
        startActivity(IntentFactory.createIntent(this,
                "mcafee.vzwmms.intent.action.dashboard").setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        finish();
    }
}
