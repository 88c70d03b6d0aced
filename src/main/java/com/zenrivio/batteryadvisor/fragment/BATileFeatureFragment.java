/*
 * Describes one feature tile: its title, category, report name, description string and icons. A
 * click first builds activation extras, then lets the base class handle the click, and last sends
 * an analytics event carrying the report name. Both pro icons appear only when the feature is
 * available and isOnMobileNetwork is false.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.content.Context;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.ba.resources.R;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;

public class BATileFeatureFragment extends TileFeatureFragment {
    @Override
    public CharSequence getTitle(Context ctx) {
        return ctx.getString(R.string.bo_page_title);
    }

        public String getReportName() {
        return "Battery Booster";
    }
    
    @Override
	public void onResume() {
		super.onResume();
	}
    
    @Override
    public void onClick(View v) {
    	// actionExtras is assigned before super.onClick runs, so the base handler works with the
    	// freshly built bundle.
    	actionExtras = buildActivationBundle("BATTERY_BOOSTER", "mcafee.intent.action.main.bo");
    	super.onClick(v);
        new AnalyticsTracker().track(getActivity(), "Battery Booster");
    }

    @Override
	public boolean requiresLicense() {
		return true;
	}

    @Override
    protected void onInitialize(Context ctx) {
        super.onInitialize(ctx);

        this.needsRefresh = true;
    }

    @Override
	public String ensureInitialized(Context ctx) {
		return ctx.getString(R.string.feature_bo);
	}

    @Override
    public int getIconResId(Context ctx) {
        // The pro icon needs both conditions. For example, an available feature on a mobile
        // network still gets the plain icon.
        if ( this.isFeatureAvailable() && ( ! this.isOnMobileNetwork(ctx) ) ) {
            return R.drawable.ic_battery_booster_pro;
        }
        
        return R.drawable.ic_battery_booster;
    }
    
    @Override
    public com.zenrivio.fragment.toolkit.FeatureCategory getCategory() {
    	return FeatureCategory.FEATURE_CATEGORY_PERFORMANCE;
    }

    @Override
	public boolean isPremium() {
		return false;
	}
    
	@Override
    public String getDescription(Context ctx) {
    	return "mcafee.intent.action.main.bo";
    }
	
	@Override
    public int getTipIconResId(Context ctx) {
		if (!this.isOnMobileNetwork(ctx) && (this.isFeatureAvailable())) return R.drawable.ic_pro;
        // A return of zero means no tip icon is shown. The pro tip icon uses the same two
        // conditions as getIconResId.
        return 0; // no icon by default.
    }
}
