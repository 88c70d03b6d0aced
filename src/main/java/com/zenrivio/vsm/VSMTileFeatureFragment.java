/*
 * Describes the security scan tile: its title, icon, security category and an action string
 * returned as its description. It shows a pro tip icon except on a mobile network or when the
 * feature is unavailable. Extras naming the action to open after activation are set at
 * initialization.
 */
package com.zenrivio.vsm;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.vsm.resources.R;

public class VSMTileFeatureFragment extends TileFeatureFragment {

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        Bundle bundle = new Bundle();
        bundle.putString("action_after_activation","mcafee.intent.action.main.av");
        this.actionExtras = bundle;
    }

    @Override
     public String ensureInitialized(Context context) {
        // Returns the same feature page string that the main entry fragment stores as its
        // featureUri.
        return context.getString(R.string.feature_vsm_mainpage);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.securityscan_string);
    }

    @Override
    public int getIconResId(Context context) {
        return R.drawable.ic_virus_scan;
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
        // Returning 0 means no tip icon, since 0 is never a valid Android resource ID.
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
}
