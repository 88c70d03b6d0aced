/*
 * Describes the virus update tile, which matches the scan tile in category, description action and
 * pro-badge rule but has its own title and icon. On click, it builds its action extras at that
 * point and then records a Scan Info analytics event after the base click handling.
 */
package com.zenrivio.vsm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.vsm.resources.R;

public class VSMUpdateTileFeatureFragment extends TileFeatureFragment {
    @Override
    protected void onInitialize(Context context) {
        // Unlike the scan tile, no extras are set here; onClick builds them on each click.
        super.onInitialize(context);

    }

    @Override
     public String ensureInitialized(Context context) {
        return context.getString(R.string.feature_vsm_mainpage);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.virus_update_string);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.bg_screen_grain;
    }

    @Override
    public FeatureCategory getCategory() {
        return FeatureCategory.FEATURE_CATEGORY_SECURITY;
    }

    @Override
    public String getDescription(Context context) {
        return "mcafee.intent.action.main.av";
    }

    @Override
    public int getTipIconResId(Context context) {
        // Returning 0 means no tip icon. The badge is hidden on a mobile network or when the
        // feature is unavailable.
        if(isOnMobileNetwork(context) || !isFeatureAvailable())
            return 0;
        else
            return R.drawable.ic_pro;
    }

        public boolean isHighlighted() {
        return false;
    }

    /** A paid feature, like the pro badge of getTipIconResId says. */
    @Override
    public boolean isPremium() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The extras are built and assigned before super.onClick runs, so they are in place during
        // the base click handling. A boolean true is added under the key "true".
        Bundle bundle = buildActivationBundle("SCAN_INFO",
                "mcafee.intent.action.main.av");
        bundle.putBoolean("true",true);
        this.actionExtras = bundle;
        super.onClick(v);
        // Tracking happens after the base click, using the fragment's current activity.
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.track(getActivity(), "Scan Info");


    }
}
