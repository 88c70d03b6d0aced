/*
 * Defines the safe-wifi dashboard tile, with a fixed title, icon and feature key and no category
 * or description. A tap opens the VPN screen when the feature is ready. Otherwise, if an upgrade
 * is available and the license is not exhausted, the tap opens the post-registration upsell.
 * Either way the tap then defers to the parent. updateTile() derives three display flags from the
 * tile status and the DeviceUtils2 license checks, and uses them to tint the icon, show or hide
 * the next arrow and the upgrade marker, and swap in a license-exhausted message.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.fragment.toolkit.TileStatusProvider;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.widget.ImageView;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWSafeWifiTileFragment extends TileFeatureFragment {

    private void trackSafeWifiSelected()
    {
        AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.SAFE_WIFI_FEATURE_SELECTED, null, null,
                getString(R.string.application_dashboard_report));
    }
    @Override
    public String ensureInitialized(Context appContext) {
            // Returns the feature_swifi string resource; the passed context is not used.
            return  getString(com.zenrivio.csp.mms.R.string.feature_swifi);
    }

    @Override
    public FeatureCategory getCategory() {
        return null;
    }

    @Override
    public CharSequence getTitle(Context appContext) {
        return  getString(R.string.safe_wifi);
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public String getDescription(Context appContext) {
        return null;
    }

    @Override
    public int getIconResId(Context appContext) {
        return  R.drawable.ic_vs_safe_wifi;
    }

    @Override
    public int getTipIconResId(Context appContext) {
        return 0;
    }

    @Override
    public boolean performAction() {
        // The ready check wins. The upgrade path also requires the license not to be exhausted,
        // and when neither holds, the tap only reaches super.performAction().
        if (isFeatureReady()) {
            trackSafeWifiSelected();
            final Intent intent = QuaveVexIntents.SAFE_WIFI_VPN_ACTIVITY.createIntent(getActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }else
        if(DeviceUtils2.isUpgradeAvailable(getActivity())&& !DeviceUtils2.isLicenseExhausted(getActivity())){
            Intent intent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(getActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(getString(R.string.last_trigger_action), getString(R.string.safe_wifi_upgrade));
            startActivity(intent);
            // sendReport() runs only on the upgrade branch, after the activity starts.
            sendReport();
        }
        // The parent's result is returned on every branch, so this override never chooses the
        // return value itself.
        return super.performAction();
    }

    @Override
    protected void updateTile(View tileView, TileStatusProvider.TileStatus status) {
        super.updateTile(tileView, status);
        // Worked cases: an enabled status makes all three flags false. Disabled with an exhausted
        // license shows the exhaustion text and keeps next visible. Disabled, not exhausted and
        // with an upgrade available shows the upgrade marker and hides next. Disabled with neither
        // condition hides both next and the marker.
        boolean showVitaMinEnableText = DeviceUtils2.isLicenseExhausted(getActivity()) && !status.enabled;
        boolean showUserUpgrade = !status.enabled && DeviceUtils2.isUpgradeAvailable(getActivity()) && !showVitaMinEnableText;
        boolean hideNext = !status.enabled && !showVitaMinEnableText;
        boolean enabled = status.enabled;
        tileView.setEnabled(enabled);
        setTileEnabled(enabled);
        int nextId = com.zenrivio.csp.mms.R.id.next;
        // The icon is tinted black when enabled and text_disable_color otherwise, applied with
        // SRC_ATOP.
        int color2 = (enabled) ? getActivity().getResources().getColor(com.zenrivio.csp.mms.R.color.black) : getActivity().getResources().getColor(R.color.text_disable_color);
        ImageView tileIcon = (ImageView) tileView.findViewById(com.zenrivio.csp.mms.R.id.tile_icon);
        tileIcon.setColorFilter(color2, PorterDuff.Mode.SRC_ATOP);
        tileView.findViewById(nextId).setVisibility((hideNext)?View.GONE:View.VISIBLE);
        tileView.findViewById(R.id.update_ts).setVisibility((showUserUpgrade) ? View.VISIBLE : View.GONE);

        // Only this case writes to tile_desc here; other states leave it as it was.
        if (showVitaMinEnableText) {
            TextView desView = ((TextView) tileView.findViewById(R.id.tile_desc));
            desView.setText(R.string.safe_wifi_license_exhaust_msg);
            desView.setVisibility(View.VISIBLE);
        }
    }
}
