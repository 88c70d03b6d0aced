/*
 * Defines the data-usage feature tile: its titles, icon, category, tip icon, permissions and the
 * click that opens the data usage main activity. Whether the feature is usable combines the base
 * class license check with UsageManager availability. canUseFeature reads the application context
 * stored in onInitialize, so that call must come first.
 */
package com.zenrivio.data.manager.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.data.manager.UsageManager;
import com.zenrivio.dm.resources.R;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.ixsarix.utils.QuaveVexIntents;

public class DMFeatureTileFragment extends TileFeatureFragment {

    private Context appContext = null;

    /**
     * A null manager counts as available, so only an explicit isAvailable false disables the
     * feature.
     */
    private boolean isFeatureEnabled(Context context) {
        UsageManager um = UsageManager.getInstance(context);
        boolean enabled = true;
        if (um != null && !um.isAvailable()) {
            enabled = false;
        }
        // super.canUseFeature is called because this class's own override leads back here.
        return super.canUseFeature() && enabled;
    }

    @Override
    public String getTitle() {
        return "Track Data Usage";
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public boolean isTipEnabled() {
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void onTileClick() {
        // The intent is built from the application context and given a fixed flag value before it
        // is started.
        Intent dmActivityIntent = QuaveVexIntents.DATAUSAGE_MAIN_ACTIVITY
                .createIntent(getActivity().getApplicationContext());
        dmActivityIntent.setFlags(352321536);
        getActivity().startActivity(dmActivityIntent);
    }

    @Override
    protected void onInitialize(Context aContext) {
        super.onInitialize(aContext);
        appContext = aContext.getApplicationContext();
    }

    @Override
    public String ensureInitialized(Context context) {
        return context.getString(R.string.feature_dm);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getText(R.string.dm_title);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.bg_screen_grain;
    }

    @Override
    public FeatureCategory getCategory() {
        return FeatureCategory.FEATURE_CATEGORY_PERFORMANCE;
    }

    @Override
    public String getDescription(Context context) {
        return "mcafee.intent.action.main.dm";
    }

    @Override
    public int getTipIconResId(Context context) {
        // 0 means no tip icon; the pro icon shows only off a mobile network and while the feature
        // is available.
        return (!isOnMobileNetwork(context) && isFeatureAvailable()) ?
                R.drawable.ic_pro : 0;
    }

    @Override
    public boolean refreshLicenseState(Context context) {
        // The key and feature are refreshed before the enabled state is computed, so the result
        // reflects the refresh.
        updateFeatureKey(context);
        reloadFeature(context);
        return isFeatureEnabled(context);
    }

    @Override
    public boolean canUseFeature() {
        return isFeatureEnabled(appContext);
    }

    @Override
    public String[] getPermissions() {
        // From O three phone permissions are requested, and before O only READ_PHONE_STATE.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.CALL_PHONE
            };
        }
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }
    
	@Override
	public void onClick(View v) {
		// actionExtras is set before super.onClick runs, then the click is tracked in analytics.
		actionExtras = createPremiumBundle("TRACK_DATA_USAGE");
		super.onClick(v);
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
		analyticsTracker.track(getActivity(), "Track Data Usage");
	}
}
