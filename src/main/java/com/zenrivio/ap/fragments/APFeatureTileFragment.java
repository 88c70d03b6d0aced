/*
 * Supplies the app-privacy tile: its title, category and a fixed feature string. Both icons switch
 * to their pro variants only when the feature is available and the device is not on a mobile
 * network. A click sets privacy-specific action extras and a fragment tag, hands off to the base
 * tile click, then records a "Privacy Check" analytics event.
 */
package com.zenrivio.ap.fragments;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.ap.resources.R;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;

public class APFeatureTileFragment extends TileFeatureFragment {

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
    }

    @Override
    public String ensureInitialized(Context context) {
        return context.getString(R.string.feature_aa);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getText(R.string.tile_app_privacy);
    }

    @Override
    public int getIconResId(Context context) {
        int i = R.drawable.ic_appprivacy;

        // Both conditions must hold; on a mobile network the plain icon is shown even when the
        // feature is available.
        if (isFeatureAvailable() && !isOnMobileNetwork(context)) {
            i = R.drawable.ic_appprivacy_pro;
        }

        return i;
    }

    @Override
    public FeatureCategory getCategory() {
        return FeatureCategory.FEATURE_CATEGORY_PRIVACY;
    }

    @Override
    public String getDescription(Context context) {
        return "mcafee.intent.action.main.ap";
    }

    @Override
    public int getTipIconResId(Context context) {
        // Uses the same test as getIconResId and returns 0 when either check fails.
        return (!isOnMobileNetwork(context) && isFeatureAvailable()) ? R.drawable.ic_pro : 0;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public String[] getPermissions() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Extras and tag are assigned before super.onClick, so the base click handling runs with
        // the privacy values already in place.
        actionExtras = createPremiumBundle("APP_PRIVACY");
        actionFragmentTag = "Privacy";
        super.onClick(v);

        AnalyticsTracker mgr = new AnalyticsTracker();

        FragmentActivity activity = getActivity();
        mgr.track(activity, "Privacy Check");
    }
}
