/*
 * Shows the premium unlock screen and, when its submit button is tapped, opens the dashboard
 * activity with the premium feature key this screen was started with. onCreate reads the key from
 * the launching intent's "premium_feature_key" extra and makes this activity the button's click
 * listener, so a click can only reach onClick after onCreate has stored the key. The key is passed
 * on unchanged, including null when the extra was absent.
 */
package com.quavevex.suite.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.mms.resources.R;

/**
 * Activity to display the premium unlock feature
 */
public class VsmPremiumUnlockActivity extends BaseActivity implements View.OnClickListener, ActionBarCallback {

    private Button submitButton = null;
    private String premiumFeatureKey;

    /**
     * Opens the dashboard and passes on the premium feature key
     */
    private void redirectToOnboardingIfNeeded() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses a dashboard already in the task and finishes the
        // activities above it, instead of stacking another copy.
        Intent onboardingActivityIntent = IntentFactory.createIntent(this.getApplicationContext(),
                "mcafee.vzwmms.intent.action.dashboard").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        onboardingActivityIntent.putExtra("premium_feature_key", premiumFeatureKey);
        startActivity(onboardingActivityIntent);
    }

    @Override
    public void onClick(View v) {
        redirectToOnboardingIfNeeded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vsm_permium_unlock);
        premiumFeatureKey = getIntent().getStringExtra("premium_feature_key");
        submitButton = (Button)this.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }
}
