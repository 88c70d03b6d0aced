/*
 * Describes the storage cleaner as a tile in the performance category: its titles, icon, feature
 * string, a fixed action string, the storage write permission and a tip icon. A click stores a
 * premium bundle in actionExtras, lets the parent class handle the click, then records an
 * analytics event.
 */
package com.zenrivio.sc.fragments;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.sc.resources.R;

public class SCFeatureTileFragment extends TileFeatureFragment {
    @Override
    public String getTitle() {
        return "Storage Cleaner";
    }

    @Override
    public boolean isTipEnabled() {
        // Tips are reported as enabled only on API level 26 and above.
        return Build.VERSION.SDK_INT >= 26;
    }

    @Override
    public String ensureInitialized(Context context) {
        return context.getString(R.string.feature_sc);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getText(R.string.sc_tile_tile);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.bg_screen_grain;
    }

    @Override
    public String getDescription(Context context) {
        return "mcafee.intent.action.main.sc";
    }

    @Override
    public FeatureCategory getCategory() {
        return FeatureCategory.FEATURE_CATEGORY_PERFORMANCE;
    }

    @Override
    public int getTipIconResId(Context context) {
        int iconResId = 0;
        // The pro badge is chosen only when the device is off the mobile network and the feature
        // is available; otherwise the result stays 0.
        if(!this.isOnMobileNetwork(context) && this.isFeatureAvailable()) {
            iconResId = R.drawable.ic_pro;
        }

        return iconResId;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    @Override
    public void onClick(View view) {
        // The bundle is assigned before super.onClick so the parent's click handling can read it;
        // tracking runs after that call.
        this.actionExtras = this.createPremiumBundle("STORAGE_CLEANER");
        super.onClick(view);
        (new AnalyticsTracker()).track(this.getActivity(), "Storage Cleaner");
    }
}
