/*
 * Reduces the base payment screen to a status line and, for trial and free licences, a bottom buy
 * button. onCreate looks up the views and registers with LicenseCacheManager as an observer. Each
 * notification reruns redirectToOnboardingIfNeeded on the UI thread, which hides the unused panes
 * and rebuilds the status text from the subscription type. The buy button, wired only when the
 * wireline flow is off, opens the post-registration screen and logs a licence analytics event. The
 * observer is removed in onDestroy only when the licence observer setting is enabled.
 */
package com.zenrivio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.verizon.license.LicenseCacheManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.activities.PaymentActivity;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.Observable;
import java.util.Observer;

public class VerizonPaymentActivity extends PaymentActivity implements View.OnClickListener, Observer{

    private TextView typeText;
    private View featuresPane2;
    private View buyNowPane2;
    private TextView statusText;
    private Button buyNowButton;
    private View buyNowPaneBottom2;
    private View enterKeyPane2;
    private View updateNowPane2;
    private TextView registrationUrlText;
    private TextView daysText;
    private TextView unlimitedFreePointHeading;
    private TextView unlimitedFreePoint;

    /**
     * Maps LicenseManager's subscription type to a label: 1 and 3 give trial, 2 gives free, and 4
     * gives full and makes the bottom pane invisible; any other value keeps the generic free label
     * and leaves the button and pane unchanged.
     */
    private void initRebuildTask() {
        LicenseManager licenseManager = new LicenseManagerDelegate(this);
        int owner = licenseManager.getSubscriptionType();
        int ownerStrID = R.string.ws_type_free;
        switch (owner) {
            case 1:
            case 3:
                ownerStrID = R.string.vzw_ws_type_trial;
                buyNowButton.setText(com.zenrivio.csp.mms.R.string.buy_button);
                buyNowPaneBottom2.setVisibility(View.VISIBLE);
                break;
            case 2:
                ownerStrID = R.string.vzw_ws_type_free;
                buyNowButton.setText(com.zenrivio.csp.mms.R.string.buy_button);
                buyNowPaneBottom2.setVisibility(View.VISIBLE);
                break;
            case 4:
                ownerStrID = R.string.vzw_ws_type_full;
                buyNowPaneBottom2.setVisibility(View.INVISIBLE);
                break;
        }

        // The colour is masked with 0xFFFFFF to drop its alpha byte, so %06X prints exactly six
        // hex digits; 0xFF2E7D32 becomes "2E7D32", giving <font color="#2E7D32">, and only the
        // type label takes that colour.
        Spanned spannedStatus = Html.fromHtml(String.format("<font>%s</font>" + "<font color=\"#%06X\">%s</font>",
                getString(R.string.ws_status),
                getResources().getColor(com.zenrivio.csp.mms.R.color.text_safe)
                    & 0xFFFFFF,
                getString(ownerStrID) ));
        statusText.setText(spannedStatus);
        statusText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void redirectToOnboardingIfNeeded() {
        // The parent's version runs first and these views are hidden after it, so they end up
        // hidden whatever the parent set.
        super.redirectToOnboardingIfNeeded();
        typeText.setVisibility(View.GONE);
        buyNowPane2.setVisibility(View.GONE);
        featuresPane2.setVisibility(View.GONE);
        updateNowPane2.setVisibility(View.GONE);
        enterKeyPane2.setVisibility(View.GONE);
        registrationUrlText.setVisibility(View.GONE);
        unlimitedFreePointHeading.setVisibility(View.GONE);
        unlimitedFreePoint.setVisibility(View.GONE);
        daysText.setVisibility(View.GONE);

        // Runs last so that the status line shows the current licence after each observer update.
        initRebuildTask();
    }

    /**
     * Only records an ONBOARDING_LICENSE_CHANGED event with the subscription-info trigger and the
     * catalog screen labels; nothing is displayed.
     */
    private void showPriceItems() {
        AnalyticsTracker.trackEvent(this,
                VZGAEvent.ONBOARDING_LICENSE_CHANGED,
                getString(R.string.str_subcription_info_trigger),
                getString(R.string.str_catalog_screen), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buyNowBottom:
                // SINGLE_TOP reuses the post-registration activity if it is already on top of the
                // stack, and NO_ANIMATION suppresses the transition.
                Intent intent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY
                        .createIntent(this);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                showPriceItems();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buyNowPane2 = findViewById(R.id.buyNowPane);
        updateNowPane2 = findViewById(R.id.updateNowPane);
        enterKeyPane2 = findViewById(R.id.enterKeyPane);
        featuresPane2 = findViewById(R.id.featuresPane);
        registrationUrlText = (TextView) findViewById(R.id.registrationUrlText);
        typeText = (TextView) findViewById(R.id.typeText);
        statusText = (TextView) findViewById(R.id.statusText);
        buyNowButton = (Button) findViewById(R.id.buyNowBottom);
        // With the wireline flow on, this class gives the button no listener, so pressing it does
        // not reach onClick.
        if(!ConfigManager.getInstance(this).isShowWirelineFlow()){
           buyNowButton.setOnClickListener(this);
        }

        buyNowPaneBottom2 = findViewById(R.id.buyNowPaneBottom);
        daysText = (TextView) findViewById(R.id.daysText);
        unlimitedFreePointHeading = (TextView) findViewById(R.id.unlimited_free_point_heading);
        unlimitedFreePoint = (TextView) findViewById(R.id.unlimited_free_point);
        // java.util.Observable keeps this activity in its observer list until deleteObserver
        // removes it.
        LicenseCacheManager.getInstance(this).addObserver(this);
        Logger.log("VerizonPaymentActivity", "Added observer.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ConfigManager.getInstance(this).isLicenseObserverEnabled()) {
            LicenseCacheManager.getInstance(this).deleteObserver(this);
            Logger.log("VerizonPaymentActivity", "Deleted observer.");
        }
    }

    @Override
    public void update(Observable arg0, Object arg1) {
        // Observable can notify from any thread and the rebuild touches views, so the rebuild is
        // posted to the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                redirectToOnboardingIfNeeded();
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
       // Runs on each start, so each return to the screen is reported again.
       reportScreenSubscription(this);
    }
}
