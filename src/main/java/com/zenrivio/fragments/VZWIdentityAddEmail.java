/*
 * Shows an entry row whose title, depending on the EIDTP component, opens an add-email flow,
 * offers an identity protection upgrade, or is hidden. onCreateView chooses the title text and
 * enabled state once, from the component config, the configured email asset limit and the stored
 * email assets. onClick sends taps on the title to launchAddEmailFlow. That method checks EIDTP
 * again and branches on the activation status kept in IdentityPreferences. When EIDTP is off, it
 * records an upsell and opens the post-registration screen instead.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.identity.storage.preferences.IdentityPreferences;
import com.zenrivio.identity.data.repository.EmailAssetRepository;
import com.zenrivio.identity.ui.view.dialogs.AddEmailDialog;
import com.zenrivio.sdk.dws.vault.VaultService;
import com.zenrivio.upgrade.UpgradeChecker;
import com.zenrivio.verizon.upsell.UpsellTracker;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.List;

public class VZWIdentityAddEmail extends EntryFragment {
    private static final String TAG = VZWIdentityAddEmail.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedIntanceState) {
        View rootView = super.onCreateView(inflater, container, savedIntanceState);

        ((ImageView) rootView.findViewById(R.id.icon)).setVisibility(View.GONE);

        TextView title = (TextView) rootView.findViewById(R.id.title);

        // The checks run in order: EIDTP enabled, then upgrade required, otherwise the entry is
        // hidden.
        if (MSSComponentConfig.EIDTP.isEnabled(getActivity())) {
            // Without an activity the title keeps its layout text, but it still gets the click
            // listener below.
            if (getActivity() != null) {
                int enrolledEmailLimit = ConfigManager.getInstance(getActivity()).getMaxEmailAssets();
                EmailAssetRepository emailRep = new EmailAssetRepository(getActivity());

                List<VaultService.AssetResponse> emailEnrolled = emailRep.getAssets();

                title.setText(getResources().getString(R.string.add_an_email));
                // The title is greyed out only when the asset count equals the limit. For example,
                // a limit of 5 with 5 assets disables it, while 4 assets leaves it enabled.
                if (emailEnrolled.size() == enrolledEmailLimit) {
                    title.setEnabled(false);
                    title.setTextColor(getResources().getColor(R.color.text_disable_color));
                } else {
                    title.setEnabled(true);
                }
            }
        } else if (UpgradeChecker.isUpgradeRequired(getActivity())) {
            title.setText(getResources().getString(R.string.upgrade_identity_theft_protection));
        } else {
            setHidden(true);
        }
        // The listener is attached in every branch, including the hidden one.
        if (title != null) {
            title.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title) {
            launchAddEmailFlow();
        }
    }

    private void launchAddEmailFlow() {
        // EIDTP is checked again at tap time instead of reusing the result from onCreateView, so
        // the route follows the current config.
        if (MSSComponentConfig.EIDTP.isEnabled(getActivity())) {
            Intent enableIntent;
            int identityState = IdentityPreferences.getInstance(requireContext()).getActivationStatus();
            // Status 2 opens the dialog in place, 1 starts enrollment, and 6 opens the components
            // screen. Any other value ignores the tap.
            switch (identityState) {
                case 2:
                    AddEmailDialog addEmailDialog = new AddEmailDialog();
                    addEmailDialog.show(getChildFragmentManager(), TAG);
                    break;
                case 1:
                    enableIntent = QuaveVexIntents.IDENTITY_ENROLL_ACTIVITY.createIntent(getContext());
                    // CLEAR_TOP with SINGLE_TOP reuses an existing enroll activity in the task and
                    // removes the activities above it.
                    enableIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(enableIntent);
                    break;
                case 6:
                    enableIntent = QuaveVexIntents.IDENTITY_COMPONENTS_ACTIVITY.createIntent(getContext());
                    enableIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(enableIntent);
                    break;
                default:
                    break;
            }
        } else {
            // With EIDTP off, the tap counts as an upsell. The analytics event, the shown mark and
            // the last_trigger_action extra all carry the security_report_upsell string.
            AnalyticsTracker.trackEvent(getActivity().getApplicationContext(),
                    VZGAEvent.PURCHASE_DESIRED,
                    getString(R.string.security_report_upsell), null, null);
            UpsellTracker.getInstance(getActivity()).markShown(
                    getString(R.string.security_report_upsell));
            Intent launchIntent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(getActivity());
            launchIntent
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            launchIntent.putExtra(getString(R.string.last_trigger_action),
                    getString(R.string.security_report_upsell));
            startActivity(launchIntent);
        }
    }
}
