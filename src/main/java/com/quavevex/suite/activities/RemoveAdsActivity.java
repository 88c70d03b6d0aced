/*
 * An onboarding screen offering a "continue with ads" choice. onCreate inflates the layout,
 * reports the screen view, binds the views and lets populateViews fill in the text and wire the
 * button. Tapping continue sends an analytics event and stores the continue-with-ads choice. It
 * then sends the user either to the dashboard or to the onboarding-permissions action, depending
 * on OS level and granted access, and finishes this screen.
 */
package com.quavevex.suite.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarHidden;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.mms.resources.R;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.PermissionUtils;
import android.widget.LinearLayout;
import com.zenrivio.wsstorage.StorageSettings;

public class RemoveAdsActivity extends BaseActivity implements ActionBarHidden, ActivityPluginCallback {

    private TextView titleView;

    private TextView descriptionView;

    private LinearLayout adsContainer;

    private Button continueButton;

    private ImageView statusImage;

    /**
     * The event report is sent first because the routing step finishes this activity.
     */
    private OnClickListener continueListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            initRebuildTask();
            redirectToOnboardingIfNeeded();
        }

    };
    /**
     * The continue-with-ads flag is stored before routing, whichever way routing goes. On API 22+,
     * the dashboard needs both the accessibility policy and usage access. On API 21, usage access
     * alone decides. Below 21, the dashboard always opens. Example: on API 21 with usage access
     * but no accessibility, the dashboard opens.
     */
    private void redirectToOnboardingIfNeeded() {
        StorageSettings.getInstance(this).setContinueWithAds(true);
        boolean isUsageAccessEnabled = PermissionUtils.hasUsageAccess(this);
        AppMonitorPolicy.MonitorPolicy policy = AppMonitorPolicy.getInstance(this).getCurrentPolicy();
        boolean isAccessibilityGranted = (policy == AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (isAccessibilityGranted && isUsageAccessEnabled) {
                startActivity(IntentFactory.createIntent(getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                startActivity(IntentFactory.createIntent(getApplicationContext(), "mcafee.intent.action.onboarding_permissions").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (!isUsageAccessEnabled) {
                startActivity(IntentFactory.createIntent(this, "mcafee.intent.action.onboarding_permissions")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                startActivity(IntentFactory.createIntent(getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else {
            startActivity(IntentFactory.createIntent(getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // Finishing after the start call takes this screen off the back stack, whichever screen
        // was opened.
        finish();
    }

    /**
     * Makes the container visible again after onCreate hid it, then attaches the continue
     * listener.
     */
    private void populateViews() {
        statusImage.setImageResource(R.drawable.bg_screen_grain);
        titleView.setText(getString(R.string.onboarding_remove_ads_title));
        descriptionView.setText(getString(R.string.remove_ads_desc_on_boarding));
        adsContainer.setVisibility(View.VISIBLE);
        continueButton.setOnClickListener(continueListener);
    }

	/**
	 * Sends one "continue with ads" event, only when the report client says it is enabled.
	 */
	private void initRebuildTask() {
		final ReportClient rptClient = new ReportTrackerImpl(this);
		if(rptClient.isEnabled()) {
            Report r = ReportFactory.create("event");
            r.putField("event", "application_continue_with_ads");
        	r.putField("feature", "General");
            r.putField("category", "Application");
            r.putField("action", "Continue with Ads");
            r.putField("screen", "Onboarding - Remove Ads");
            r.putField("interactive", String.valueOf(true));
            r.putField("userInitiated", String.valueOf(true));
        	rptClient.report(r);
    	}
		
	}
	private void reportScreenView() {
	    final ReportClient rptClient = new ReportTrackerImpl(this);
		if(rptClient.isEnabled()) {
        	Report r = ReportFactory.create("screen");
        	r.putField("feature", "General");
		    r.putField("screen", "Onboarding - Remove Ads");
        	rptClient.report(r);
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.remove_ads_screen);
        reportScreenView();
        titleView = (TextView) findViewById(R.id.onboarding_title);
        descriptionView = (TextView) findViewById(R.id.onboarding_description);
        statusImage = (ImageView) findViewById(R.id.img_status);
        adsContainer = (LinearLayout) findViewById(R.id.remove_ads_container);
        // Hidden only until populateViews runs a few lines later and shows it again.
        adsContainer.setVisibility(View.GONE);
        continueButton = (Button) findViewById(R.id.btn_likes_ads);
        populateViews();

    }
}
