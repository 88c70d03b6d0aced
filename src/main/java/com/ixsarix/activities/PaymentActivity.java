package com.ixsarix.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.quavevex.suite.R;

/**
 * The subscription screen: the user's subscription type, the days left of a time-limited
 * subscription and, unless the subscription is premium, the buy pane. The licence manager gives
 * all of it; the views are refreshed by {@link #redirectToOnboardingIfNeeded()} once the screen is
 * created (subclasses call it again when the licence changes).
 */
public class PaymentActivity extends BaseActivity {

    private static final long DAY_MS = 24L * 60L * 60L * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_screen);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        redirectToOnboardingIfNeeded();
    }

    /** Shows the current subscription on the screen. */
    protected void redirectToOnboardingIfNeeded() {
        LicenseManager licenseManager = new LicenseManagerDelegate(this);
        int typeId;
        switch (licenseManager.getSubscriptionType()) {
            case 1:
            case 3:
                typeId = R.string.vzw_ws_type_trial;
                break;
            case 4:
                typeId = R.string.vzw_ws_type_full;
                break;
            default:
                typeId = R.string.ws_type_free;
                break;
        }
        TextView typeText = (TextView) findViewById(R.id.typeText);
        if (typeText != null) {
            typeText.setText(typeId);
        }

        TextView daysText = (TextView) findViewById(R.id.daysText);
        if (daysText != null) {
            long expiry = licenseManager.getSubscriptionExpiryTime();
            long left = expiry - System.currentTimeMillis();
            if (expiry > 0 && left > 0) {
                int days = (int) ((left + DAY_MS - 1) / DAY_MS);
                daysText.setText(getString(R.string.payment_days_left, days));
                daysText.setVisibility(View.VISIBLE);
            } else {
                daysText.setVisibility(View.GONE);
            }
        }

        boolean notPremium = licenseManager.isLicenseTypeNotPremium();
        setVisible(R.id.buyNowPane, notPremium);
        setVisible(R.id.buyNowPaneBottom, notPremium);
    }

    private void setVisible(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Reports a view of the subscription screen (when reporting is on). */
    public void reportScreenSubscription(Context context) {
        ReportClient reportClient = new ReportTrackerImpl(context.getApplicationContext());
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Subscription - Main Screen");
            report.putField("feature", "General");
            report.putField("userInitiated", "true");
            reportClient.report(report);
        }
    }
}
