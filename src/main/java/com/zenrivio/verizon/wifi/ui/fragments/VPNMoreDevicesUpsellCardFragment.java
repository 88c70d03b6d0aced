/*
 * Shows an upsell card, using the banner behaviour it inherits, and routes taps to one of two
 * screens. The layout comes from onInitialize. The click listener is attached in onCreateView and
 * attached again in onResume. A tap checks the license type and the post-trial flag, then opens
 * either the free-trial expiry details screen or the catalog screen.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.csp.common.logging.CommonLogger;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.fragments.RenewalExpiredBannerFragment;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VPNMoreDevicesUpsellCardFragment extends RenewalExpiredBannerFragment {
    private static final String TAG = VPNMoreDevicesUpsellCardFragment.class.getSimpleName();
    private View cardView;


    private void openTargetScreen() {
        int licenseType = licenseStatus.getLicenseType();
        boolean isPostTrial = DeviceUtils2.isPostTrial(getActivity());

        Intent openTargetIntent;
        // The expiry screen opens when getLicenseType() returns 3 or the device is post-trial. The
        // extra carries isPostTrial, so with type 3 and no post-trial state it is false.
        if ((licenseType == 3) || isPostTrial) {
            CommonLogger.d(TAG, "Either trial or post trial expiry reminder. So loading trial expiry UI");
            openTargetIntent = QuaveVexIntents.FREE_TRIAL_EXPIRY_DETAILS_ACTIVITY.createIntent(getActivity());
            openTargetIntent.putExtra("IS_POST_TRIAL_NOTIFICATION", isPostTrial);

        } else {
            CommonLogger.d(TAG, "Launching catalog screen");
            openTargetIntent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY
                    .createIntent(getActivity());
            // The analytics event is sent only on the catalog branch; the expiry branch tracks
            // nothing here.
            AnalyticsTracker.trackEvent(getActivity(), VZGAEvent.UPSELL_BANNER_FOR_BASIC_SELECTED, null, getActivity().getString(R.string.str_catalog_screen), getActivity().getString(R.string.str_upsell_banner_for_basic_screen));
        }

        // SINGLE_TOP reuses a matching activity already on top instead of stacking a second copy,
        // and NO_ANIMATION suppresses the transition.
        openTargetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(openTargetIntent);
    }


    private void setCardClickListener(View cardView) {
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTargetScreen();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again here because the parent's handling in onResume() may replace the
        // card's click behavior.
        if(cardView != null) {
            setCardClickListener(cardView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept so that onResume can attach the listener again.
        cardView = super.onCreateView(inflater, container, savedInstanceState);
        if(cardView != null) {
            setCardClickListener(cardView);
        }
        return cardView;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Set after the superclass initializer, so this layout replaces any value the parent
        // assigned.
        layoutResId = R.layout.vpn_upsell_more_devices_bottom_card;
    }
}
