/*
 * Shows a VPN upsell card and decides where tapping it leads. The view comes from the base class
 * using the layout chosen in onInitialize(Context). onCreateView(...) keeps that view, looks up
 * its text views, creates the LicenseStatus and binds the card. onResume() binds it again. Binding
 * hides the card unless upsell or VPN upsell is supported, sets the texts by subscription type,
 * and wires the click to launchUpsell(). That method sends the user either to CDCSliderActivity or
 * to the post-registration screen.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvavo.cdc.ui.CDCSliderActivity;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

/**
 * 
 * A card fragment that shows the VPN upsell
 *
 */
public class VPNUpsellCardFragment extends StatusFeatureFragment {

    private static final String TAG = VPNUpsellCardFragment.class.getSimpleName();

    protected LicenseStatus licenseStatus;

    private TextView learnMoreView;
    private TextView safeWifiView;
    private View cardView;
    private String learnMoreText;

    /**
     * Picks the upsell target from the same license and config checks that bindCard(View) uses for
     * its second title branch. It reads licenseStatus, so it only works after onCreateView(...)
     * has created it.
     */
    private void launchUpsell() {
        int subType = licenseStatus.getSubscriptionType();
        // For example, subscription type 65 or 60 goes to CDCSliderActivity and logs an analytics
        // event first. Type 4 goes to the post-registration screen unless the device is line-level
        // premium or the wireline flow is on.
        boolean showPrepaid = subType == 65 || subType == 60 || DeviceUtils2.isLineLevelPremium(getActivity())
                || ConfigManager.getInstance(getActivity()).isShowWirelineFlow();
        if (showPrepaid) {
            // Need to launch CDC
            AnalyticsTracker.trackEvent(getActivity(), VZGAEvent.PROTECT_MORE_DEVICES_CLICKED, null, null, getString(R.string.application_dashboard_report));
            Intent intent = new Intent(getActivity(), CDCSliderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent i = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(getActivity());
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Tags the post-registration intent with the dashboard as the action that triggered
            // it. Both the key and the value are string resources.
            i.putExtra(getString(R.string.last_trigger_action), getString(R.string.dashboard));
            startActivity(i);
        }
    }

    /**
     * Runs both when the view is created and from onResume(), so text and click listener are set again
     * each time. licenseStatus and learnMoreView must already be assigned by onCreateView(...) before this
     * runs.
     */
    private void bindCard(View v) {
        int subType = licenseStatus.getSubscriptionType();
        // The card is hidden with GONE rather than INVISIBLE, so it takes no layout space when
        // neither upsell kind is supported.
        boolean enabled = DeviceUtils2.isUpsellSupported(getActivity()) || DeviceUtils2.isVpnUpsellSupported(getActivity());
        v.setVisibility(enabled ? View.VISIBLE : View.GONE);

        learnMoreText = getString(R.string.upsell_banner_learn_more);
        learnMoreView.setText(learnMoreText);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchUpsell();
            }
        });

        final TextView upsellTitle = (TextView) v.findViewById(R.id.upsell_title);
        final TextView safeWifiView = (TextView) v.findViewById(R.id.vpn_safe_wifi);
        // Type 4 is checked first, so it gets the basic-upgrade texts even when the line-level or
        // wireline checks would also match. Other types with no matching check keep whatever text
        // the layout already has.
        if (subType == 4) {
            upsellTitle.setText(getString(R.string.hamburger_upgrade_basic_title));
            safeWifiView.setText(getString(R.string.upsell_secure_snp_premium_desc));
        } else if (subType == 60 || subType == 65 || DeviceUtils2.isLineLevelPremium(getActivity())
                || ConfigManager.getInstance(getActivity()).isShowWirelineFlow()) {
            upsellTitle.setText(getString(R.string.premium_secure_acc_line_level_title));
            safeWifiView.setText(getString(R.string.premium_secure_acc_line_level_desc));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // cardView stays null until onCreateView(...) has produced the card, so an onResume() call before that does
        // nothing.
        if (cardView != null)
            bindCard(cardView);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup bindParent, final Bundle savedInstanceState) {
        cardView = super.onCreateView(inflater, bindParent, savedInstanceState);
        if (cardView != null) {
            learnMoreView = (TextView) cardView.findViewById(R.id.vpn_learn_more);
            safeWifiView = (TextView) cardView.findViewById(R.id.vpn_safe_wifi);
            // A new LicenseStatus is created each time the view is created. It must be assigned
            // before bindCard(View), which reads the subscription type from it.
            licenseStatus = new LicenseStatus(getActivity());
            bindCard(cardView);
        }
        return cardView;
    }

    @Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);
        // Runs before the view is created, so the base class inflates the VPN upsell bottom card
        // layout.
        layoutResId = R.layout.vpn_upsell_bottom_card;
    }
}
