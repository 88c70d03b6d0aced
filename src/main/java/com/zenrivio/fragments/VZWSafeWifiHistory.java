/*
 * Shows a safe-wifi history entry whose text and click target depend on whether the safe-wifi
 * component is enabled. When it is enabled, the title reads as history, and a click opens the
 * safe-wifi network screen and sends an analytics event. When it is not enabled but an upgrade is
 * available, the title offers the upgrade. Otherwise the entry is hidden through setVisibility2. A
 * click while the component is disabled opens post-registration with an upsell trigger extra.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import android.os.Bundle;
import com.quavevex.suite.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.utils.QuaveVexIntents;

public class VZWSafeWifiHistory extends EntryFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,savedInstanceState);
        ImageView imgView = (ImageView) view.findViewById(R.id.icon);
        // The icon is hidden in every case; only the title text varies.
        imgView.setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.title);
        // The order of checks matters: an enabled component wins even when an upgrade is also
        // available.
        if (MSSComponentConfig.ESAFE_WIFI.isEnabled(getActivity())) {
            textView.setText(getResources().getString(com.quavevex.suite.R.string.safe_wifi_history));
        }else
        if( DeviceUtils2.isUpgradeAvailable(getActivity())){
            textView.setText(getResources().getString(com.quavevex.suite.R.string.upgrade_safe_wifi_history));
        }else
        {
            setVisibility2(View.GONE);
        }
        // The listener is set even when the entry is hidden, and onClick re-reads the config
        // instead of relying on the text chosen here.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if(MSSComponentConfig.ESAFE_WIFI.isEnabled(getActivity())) {
            Intent intent = QuaveVexIntents.SAFE_WIFI_NETWORK_ACTIVITY.createIntent(getActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // The analytics event is sent after startActivity, with the activity label and screen
            // label taken from string resources.
            AnalyticsTracker.trackEvent(getContext().getApplicationContext(),
                    VZGAEvent.VPN_ACTIVITY_ACTION_SELECTED, null,
                    getString(com.quavevex.suite.R.string.safe_wifi_vpn_activity_label), getString(com.quavevex.suite.R.string.safe_wifi_vpn_screen_label));
        }
        else
        {
            // This branch is also taken when no upgrade is available, because onClick does not
            // check isUpgradeAvailable.
            Intent intent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(getActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Both the extra's key and its value are string resources: last_trigger_action and
            // security_report_upsell.
            intent.putExtra(getString(com.quavevex.suite.R.string.last_trigger_action), getString(com.quavevex.suite.R.string.security_report_upsell));
            startActivity(intent);
        }
    }

}
