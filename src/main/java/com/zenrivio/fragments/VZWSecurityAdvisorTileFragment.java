/*
 * Supplies a feature tile: fixed label, title and icon resources, plus updateTile, which derives
 * the tile's look and clickability from tile.enabled and the license state, and performAction,
 * which handles a tap. A disabled tile becomes a clickable upgrade entry when an upgrade is
 * available, or a non-clickable tile with a license-exhausted message when the license is
 * exhausted. A tap opens the knowledge portal when the feature is ready, or otherwise starts the
 * post-registration upgrade screen and records the upgrade in VerizonSettings.
 */
package com.zenrivio.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.core.LicenseUtils;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileStatusProvider;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.securityadvisor.knowledgeportal.KnowledgePortalActivity;
import com.zenrivio.verizon.settings.VerizonSettings;
import com.zenrivio.verizon.view.VZWTextView;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWSecurityAdvisorTileFragment extends TileFeatureFragment
{
    /**
     * Looked up again on every updateTile, so getTitleView returns null until the first update.
     */
    private VZWTextView titleView;
    private LinearLayout tileLayout;
    private ImageView titleStatusIcon;

    @Override
    public FeatureCategory getCategory() {
        return null;
    }

    @Override
    public String ensureInitialized(Context context) {

        return getString(R.string.feature_security_advisor);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return getString(R.string.security_advisor_tile_title);
    }

    @Override
    public String getDescription(Context context) {
        return null;
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.ic_vs_security_advisor;
    }

    @Override
    public int getTipIconResId(Context context) {
        // 0 is not a valid resource id, so no tip icon resource is supplied.
        return 0;

    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    protected void updateTile(View currentView, TileStatusProvider.TileStatus tile) {
        super.updateTile(currentView, tile);

        // Narrowed to mean exhausted and disabled: an exhausted license with tile.enabled true
        // counts as not exhausted, so the tile shows its normal sub text.
        boolean isLicenseExhausted = (LicenseUtils.isLicenseExhausted(getActivity()));
        if (isLicenseExhausted) {
            isLicenseExhausted = !tile.enabled;  //When Feature is not enable
        }

        // Example: disabled, upgrade available, not exhausted gives true, so the tile is clickable
        // though not enabled, and update_ts is shown.
        boolean isEnableCase = !tile.enabled
                && LicenseUtils.isUpgradeAvailable(getActivity())
                && !isLicenseExhausted;

        // True for a disabled tile that isn't exhausted, which hides the next view; a disabled
        // exhausted tile keeps next visible.
        boolean isDisableClick = !tile.enabled && !isLicenseExhausted;

        boolean isFeatureEnable = tile.enabled;

        titleView = (VZWTextView) currentView.findViewById(R.id.tile_title);
        tileLayout = (LinearLayout) currentView.findViewById(R.id.tile);
        titleStatusIcon = (ImageView) currentView.findViewById(R.id.title_status_icon);

        titleStatusIcon.setVisibility(View.INVISIBLE);

        currentView.setEnabled(isFeatureEnable);
        currentView.setClickable(isFeatureEnable || isEnableCase);
        tileLayout.setFocusable(isFeatureEnable || isEnableCase);
        tileLayout.setClickable((isFeatureEnable) || (isEnableCase));
        setTileEnabled(isFeatureEnable);

        // SRC_ATOP tints only the icon's opaque pixels, keeping its shape.
        int color = (isFeatureEnable) ? getActivity().getResources().getColor(R.color.black)
                : getActivity().getResources().getColor(R.color.text_disable_color);
        ((ImageView) currentView.findViewById(R.id.tile_icon)).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        currentView.findViewById(R.id.next).setVisibility((isDisableClick) ? View.GONE : View.VISIBLE);
        currentView.findViewById(R.id.update_ts).setVisibility((isEnableCase) ? View.VISIBLE : View.GONE);

        TextView stsTextView = (TextView) currentView.findViewById(R.id.tile_desc);
        stsTextView.setVisibility(View.VISIBLE);
        stsTextView.setText(R.string.security_advisor_sub_text);
        // Replaces the sub text set above with the license-exhausted message and makes the layout
        // unfocusable and unclickable.
        if (isLicenseExhausted) {
            stsTextView.setText(R.string.idtp_license_exhaust_msg);
            tileLayout.setFocusable(false);
            tileLayout.setClickable(false);
        } else {
            stsTextView.setText(R.string.security_advisor_sub_text);
            stsTextView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean performAction() {
        // isFeatureReady() is the base class's current state, not the tile.enabled value seen in
        // updateTile.
        if (isFeatureReady()) {
            KnowledgePortalActivity.start(getActivity(), false);
        } else if (LicenseUtils.isUpgradeAvailable(getActivity()) && !LicenseUtils.isLicenseExhausted(getActivity())) {
            Intent intentIdTp = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(getActivity());
            intentIdTp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The extra's key and value both come from string resources.
            intentIdTp.putExtra(getString(R.string.last_trigger_action), getString(R.string.idtp_upgrade));
            startActivity(intentIdTp);
            // These three flags are written after startActivity returns and before sendReport.
            VerizonSettings.getInstance(getActivity()).setIdtpUpgradeTriggered(true);
            VerizonSettings.getInstance(getActivity()).setIdtpUpgradeInProgress(true);
            VerizonSettings.getInstance(getActivity()).setIdtpUpgradeFromTile(true);
            sendReport();
        }
        // The superclass result is returned on every branch, including when neither action runs.
        return super.performAction();
    }

    public View getTitleView() {
        return titleView;
    }

}
