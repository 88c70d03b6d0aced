/*
 * Builds a toolbar-and-frame layout in code, clears the registration-pending flag, then uses an
 * eligibility result carried in the intent or asks the server for one. An eligible response adds
 * the catalog fragment to the frame, and a null response finishes the activity. Request errors
 * show the server's description or a generic error, and a dialog click through onClick opens the
 * dashboard and finishes. onCreate also posts the remind-me-later notification and finally reads
 * the extras that decide whether the toolbar is enabled.
 */
package com.zenrivio.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragments.CatalogScreenFragment;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.verizon.models.AbstractBaseResponse;
import com.zenrivio.verizon.models.CheckEligibilityResponse;
import com.zenrivio.verizon.notifications.RemindMeLaterNotifier;
import com.zenrivio.widget.FrameLayout;
import com.zenrivio.widget.WraperLayout;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.WSProgressDialog;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

/**
 * Activity that delegates flow to either the dashboard UI or the eligibility check.
 */
public class PostRegistrationDelegateActivity extends RegistrationBaseActivity
        implements ActionBarCallback, ActivityPluginCallback {

    private static final String LOG_TAG = PostRegistrationDelegateActivity.class
            .getSimpleName();
    /**
     * Set by readEligibilityExtras, which onCreate calls last; isToolbarEnabled returns it, so it
     * reads false until then.
     */
    private boolean eligibilityPending;
    /**
     * Fragment container created in onCreate; showCatalog adds to it by id, so it must exist
     * before any eligibility result is handled.
     */
    private FrameLayout contentFrame;

    private void readEligibilityExtras() {
        Intent i = getIntent();
        boolean eligibilityResponsePresent = i
                .hasExtra("CheckEligibilityResult");
        Logger.debug(LOG_TAG, "Eligibility result present: "
                + eligibilityResponsePresent);
        boolean isUpsellToPaidNotification = i.getBooleanExtra("isUpsellToPaidNotification",
                false);
        /**
         * either an Upsell to premium notification has come, or there is an
         * eligibility result set. if any one of these is true, eligibilityPending
         * is false
         */

        if (eligibilityResponsePresent || isUpsellToPaidNotification){
            eligibilityPending = false;
        } else {
            eligibilityPending = true;
        }

    }

    private void handleNoEligibility() {
    }

    /**
     * Method invoked to request eligibility check on the server
     */
    private void requestEligibilityCheck() {
        Logger.debug(LOG_TAG, "Executing check eligibility");
        startEligibilityRequest();
    }

    private void goToDashboard() {
        // CLEAR_TOP removes activities above an existing dashboard in the task, and finish closes
        // this one so back does not return here.
        startActivity(IntentFactory
                .createIntent(getApplicationContext(),
                        "mcafee.vzwmms.intent.action.dashboard")
                .setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        finish();

    }

    private void showPendingNotification() {
        RemindMeLaterNotifier notifier = new RemindMeLaterNotifier(this);
        notifier.show();
    }

    private void showCatalog(CheckEligibilityResponse result) {
        Intent i = getIntent();
        i.putExtra("CheckEligibilityResult", result);
        // The upgrade type defaults to -1 when absent and is written back, so the extra is present
        // in the intent afterwards.
        int licensetoUpgrade = i.getIntExtra(
                "UpgradeSubscriptinType",
                -1);
        Logger.debug(LOG_TAG, "licensetoUpgrade : " + licensetoUpgrade);
        i.putExtra("UpgradeSubscriptinType", licensetoUpgrade);
        Logger.debug(LOG_TAG, "Loading catalog screen for owner");

        // commitAllowingStateLoss lets the add go through even if the response arrives after the
        // activity state was saved, at the cost of not restoring it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        CatalogScreenFragment screen = new CatalogScreenFragment();
        ft.add(contentFrame.getId(), screen);
        ft.show(screen);
        ft.commitAllowingStateLoss();
    }

    private void handleEligibilityResponse(CheckEligibilityResponse response) {
        Logger.debug(LOG_TAG, "Check eligibility response: " + response);
        // Without a response there is nothing to show, so the activity closes instead of leaving
        // an empty frame.
        if (response == null) {
            Logger.error(LOG_TAG,
                    "Check eligibility response NULL, so finishing activity");
            finish();
        } else if (response.isEligible()) {
            showCatalog(response);
        } else {
            handleNoEligibility();
        }
    }

    private void loadInitialFragment() {
        int type = StorageSettings.getInstance(this).getUserType();
        Logger.debug(LOG_TAG,
                "Loading fragment to show catalog UI for Verizon user type: "
                        + type);
        Intent intent = getIntent();
        boolean eligibilityResponsePresent = intent
                .hasExtra("CheckEligibilityResult");
        Logger.debug(LOG_TAG, "Eligibility result present: "
                + eligibilityResponsePresent);
        // A result carried in the intent is handled at once with no network request; otherwise the
        // server is asked through requestEligibilityCheck.
        if (eligibilityResponsePresent) {
            handleEligibilityResponse((CheckEligibilityResponse) intent
                    .getParcelableExtra("CheckEligibilityResult"));
        } else {
            requestEligibilityCheck();
        }
    }

    @Override
    public boolean isToolbarEnabled() {
        return eligibilityPending;
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = WSProgressDialog.create(this,
                    getString(R.string.subscription_eligibility),
                    getString(R.string.eligibility_check_in_progress));
            // The icon replaces the default indicator and is set only when the dialog is first
            // created.
            final Drawable d = getResources().getDrawable(R.drawable.progress_icon);
            progressDialog.setIndeterminateDrawable(d);
        }
    }

    @Override
    public AbstractBaseResponse performRequest(Object param) {
        return DeviceUtils2.fetchEligibility(getApplicationContext());
    }

    @Override
    public void onRequestError(Object request, AbstractBaseResponse response) {
        Logger.debug(LOG_TAG, "Error occurred while checking eligibility");
        final String title = getString(com.anchorfree.R.string.app_name);

        String message = null;

        // The server's description is preferred; a null response or an empty description falls
        // back to the generic error.
        if (response != null && !TextUtils.isEmpty(response.getResponseDescription())) {
            message = response.getResponseDescription();
            Logger.debug(LOG_TAG, "Server response description: " + message);
            showErrorMessage(title, message);
        } else {
            Logger.debug(LOG_TAG, "Response NULL. Show generic error message");
            showGenericError();
        }
    }

    @Override
    public void onRequestSuccess(Object request, AbstractBaseResponse response) {
        Logger.debug(LOG_TAG, "Check eligibility response received");
        // A null response passes the cast and leads to finish in handleEligibilityResponse.
        handleEligibilityResponse((CheckEligibilityResponse) response);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected boolean needsOnboarding() {
        // Onboarding is skipped only when last_trigger_action equals the registration string; the
        // hasExtra check keeps equals from running when the extra is missing.
        if (getIntent() != null
                && getIntent().hasExtra(
                        getString(R.string.last_trigger_action))
                && getIntent()
                        .getStringExtra(getString(R.string.last_trigger_action))
                        .equals(getString(R.string.registration))) {
            return false;
        }
        return super.needsOnboarding();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // After the base handling, any dialog button sends the user to the dashboard.
        goToDashboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);

        View baseLayout = View.inflate(this, com.zenrivio.csp.mms.R.layout.toolbar, null);
        layout.addView(baseLayout);


        contentFrame = new com.zenrivio.widget.FrameLayout(this);
        // Id 1 is the container id that showCatalog passes to the fragment transaction.
        contentFrame.setId(1);
        layout.addView(contentFrame, new com.zenrivio.widget.WraperLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        setContentView(layout);

        // Cleared before any eligibility work starts, whatever its result.
        StorageSettings.getInstance(this).setRegistrationPending(false);

        // Analytics is recorded only when the launching action matches the remind-me-later
        // notification action, compared case-insensitively.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getAction()) && getIntent().getAction()
                .equalsIgnoreCase(
                        QuaveVexIntents.REMIND_ME_LATER_NOTIFICATION_CLICKED
                                .toString())) {
            AnalyticsTracker.trackEvent(this, VZGAEvent.CATALOG_SCREEN_PACKAGE_SELECTED,
                    null,
                    getString(R.string.str_catalog_pkg_type_remind_me_later),
                    getString(R.string.str_catalog_screen));
        }
        loadInitialFragment();
        showPendingNotification();

        // Runs after loadInitialFragment, so it reads the intent after showCatalog may already
        // have added CheckEligibilityResult. A carried result or the upsell flag makes
        // eligibilityPending false.
        readEligibilityExtras();

    }
}
