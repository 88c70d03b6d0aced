/*
 * Presents the memory-clean feature as a tile: it supplies its feature URI, title, icon,
 * performance category and non-premium flag. On click it adds a premium bundle to the launch
 * extras and logs an analytics event.
 */
package com.zenrivio.mc.fragments;

import android.content.Context;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.mc.resources.R;

public class MCTileFeatureFragment
        extends TileFeatureFragment
{
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
    }

    @Override
    public String ensureInitialized(Context context) {
        // Returns the same feature string resource that MCMainFragment uses as its feature URI.
        return context.getString(R.string.feature_mc);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.mc_nav_title);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.bg_screen_grain;
    }

    @Override
    public FeatureCategory getCategory()
    {
        return FeatureCategory.FEATURE_CATEGORY_PERFORMANCE;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public String getDescription(Context context) {
        return "mcafee.intent.action.main.mc";
    }

    @Override
    public int getTipIconResId(Context context) {
        // A tip icon appears only when the device is off the mobile network and the feature is
        // available; 0 means no icon.
        return (!isOnMobileNetwork(context) && isFeatureAvailable()) ? R.drawable.ic_pro : 0;
    }

    @Override
    public void onClick(View v) {
        // Assigned before super.onClick, so that call sees the new extras.
        actionExtras = createPremiumBundle("MEMORY_BOOSTER");
        super.onClick(v);
        AnalyticsTracker tracker = new AnalyticsTracker();
        tracker.track(getActivity(), "Memory Booster");
    }
}
