/*
 * Shows a screen with a heading, a body text and two buttons, and finishes the host activity after
 * any click. onCreateView inflates the layout and binds the four views. onStart then reads the
 * stored role type and calls populateViews, which fills the views from protected getters that a
 * subclass can override. The primary button copies the eligibility result from the launching
 * intent into a registration intent, starts that activity and logs an analytics event. The
 * secondary button opens the dashboard action.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.IntentFactory;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.partner.web.models.response.CheckEligibilityResponse;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class FreeTrialExpiryFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Refreshed from StorageSettings on every onStart, before populateViews runs.
     */
    protected int roleType;
    protected TextView headingTextView;
    protected TextView bodyTextView;
    protected Button primaryButton;
    protected Button secondaryButton;

    /**
     * Sends the license-changed event with the trigger string first and then the expiry-screen
     * string twice; it runs only after the registration activity has been started.
     */
    private void trackLicenseChangedEvent()
    {
        AnalyticsTracker.trackEvent(getActivity(),
                VZGAEvent.ONBOARDING_LICENSE_CHANGED, getString(R.string.str_expiry_notification_trigger),
                getString(R.string.str_free_trial_expiry_screen), getString(R.string.str_free_trial_expiry_screen));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.free_trial_expiry_screen, container, false);

        headingTextView = (TextView) view.findViewById(R.id.trial_expiry_heading_text);
        bodyTextView = (TextView) view.findViewById(R.id.trial_expiry_body_text);
        primaryButton = (Button) view.findViewById(R.id.btnPrimary);
        secondaryButton = (Button) view.findViewById(R.id.btnSecondary);

        // This fragment is the only listener for both buttons, and onClick tells them apart by
        // view id.
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        return view;
    }

    protected String getCustomerId() {
        return DeviceUtils2.getCustomerId(getActivity());
    }

    /**
     * Returns the body template, formatted with the "VZWDisplayPrice" extra from the launching
     * intent as its only argument when that extra is non-empty. Otherwise the template is returned
     * unformatted.
     */
    protected String getDisplayPrice()
    {
        String displayprice = getActivity().getIntent().getStringExtra("VZWDisplayPrice");
        Logger.d("FreeTrialExpiryFragment","displayprice :" + displayprice);
        String text = getString(R.string.vz_owner_body_text);

        // TextUtils.isEmpty treats a missing extra (null) like an empty string, so a null price
        // never reaches StringFormatter.
        if (!TextUtils.isEmpty(displayprice))
        {
            text = getString(R.string.vz_owner_body_text);
            text = StringFormatter.format(text, new String[]{displayprice});
        }

        return text;
    }

    protected String getSubscribeText() {
        return getString(R.string.subscribe);
    }

    protected String getNotNowText() {
        return getString(com.zenrivio.csp.mms.R.string.not_now);
    }

    protected void openRegistration() {
        Intent registrationActivityIntent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(getActivity());
        // SINGLE_TOP reuses an existing registration activity that is already on top instead of
        // stacking a new one, and NO_ANIMATION skips the transition.
        registrationActivityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Intent i = getActivity().getIntent();

        // A null intent only skips copying the eligibility result; the subscription type extra is
        // still added.
        if (i != null) {
            CheckEligibilityResponse checkEligibilityResponse = (CheckEligibilityResponse) i.getParcelableExtra("CheckEligibilityResult");
            Logger.d("FreeTrialExpiryFragment", "checkEligibilityResponse : " + checkEligibilityResponse);
            registrationActivityIntent.putExtra("CheckEligibilityResult", checkEligibilityResponse);
        }

        registrationActivityIntent.putExtra("UpgradeSubscriptinType", 4);
        startActivity(registrationActivityIntent);
        // The event is logged after startActivity returns, so it is not sent if starting the
        // activity throws.
        trackLicenseChangedEvent();
    }

    protected void openDashboard() {
        Intent intent = IntentFactory.createIntent(getActivity().getApplicationContext(),
                "mcafee.vzwmms.intent.action.dashboard").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    protected void populateViews()
    {
        String heading = getCustomerId();
        String body = getDisplayPrice();
        String primaryButtonText = getSubscribeText();
        String secondaryButtonText = getNotNowText();

        headingTextView.setText(heading);
        bodyTextView.setText(body);
        primaryButton.setText(primaryButtonText);
        secondaryButton.setText(secondaryButtonText);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Stored before populateViews, so any overridden getter that reads roleType sees the value
        // from this start.
        roleType = StorageSettings.getInstance(getActivity()).getRoleType();
        Logger.d(this.getClass().getSimpleName(), "Role type: " + roleType);
        populateViews();
    }

    @Override
    public void onClick(View v)
    {

        // Ids other than the two buttons fall to default and do nothing, but the activity is still
        // finished below.
        switch (v.getId())
        {
            case R.id.btnPrimary:
                openRegistration();
                break;
            case R.id.btnSecondary:
                openDashboard();
                break;
            default:
                break;
        }

        // Finishes the host activity after every click, so this screen is not left under the
        // activity just started.
        getActivity().finish();
    }
}
