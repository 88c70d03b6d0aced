/*
 * Shows a home-screen tile for web security, with title, icons, category and feature id. It
 * redraws the tile when the protection or accessibility key changes in the shared settings store.
 * A click attaches an activation bundle before the toolkit handles it, then tracks an analytics
 * event.
 */
package com.zenrivio.android.mmssuite;

import android.content.Context;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.sa.resources.R;

public class SATileFragment extends TileFeatureFragment implements BrandingStore.ConfigChangeListener {

	/**
	 * Assigned in onInitialize, registered in onStart, and removed in onDestroy.
	 */
	private SAStorage settingsStorage = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		settingsStorage.removeListener(this);
	}

	@Override
	public void onConfigChanged(BrandingStore store, String key) {
		// Calling equals on the constant keeps a null key from throwing.
		if ("protection".equals(key) || "accesibility_enabled".equals(key)) {
			TaskRunner.post(new Runnable() {
				@Override
				public void run() {
					refreshTile();
				}
			});
		}
	}

	@Override
	protected void onInitialize(Context appContext) {
		super.onInitialize(appContext);
		settingsStorage = SAStorageAgent.getSettingsStorage(appContext);
	}

	@Override
	public String ensureInitialized(Context context) {
		return context.getString(R.string.feature_sa);
	}

	@Override
	public CharSequence getTitle(Context aContext) {
		return aContext.getString(R.string.mms_sa_main_title);
	}

	@Override
	public int getIconResId(Context aContext) {
		// The pro icon is shown only when the feature is available and the device is not on a
		// mobile network.
		if(isFeatureAvailable() && !isOnMobileNetwork(aContext)) {
			return R.drawable.ic_websecurity_pro;
		}
		return R.drawable.ic_websecurity;
	}

	@Override
	public FeatureCategory getCategory() {
		return FeatureCategory.FEATURE_CATEGORY_SECURITY;
	}

	@Override
	public String getDescription(Context context) {
		return "mcafee.vzw.intent.action.main.sa";
	}

	@Override
	public int getTipIconResId(Context context) {
		if (!isOnMobileNetwork(context)) {
			if (isFeatureAvailable()) {
				return R.drawable.ic_pro; 
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	@Override
	public boolean isPremium() {
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		settingsStorage.addListener(this);
	}
	
	@Override
	public void onClick(View view) {	
		// Set before the toolkit handles the click.
		actionExtras = buildActivationBundle("SAFE_WEB", "mcafee.vzw.intent.action.main.sa");
		super.onClick(view);
		new AnalyticsTracker().track(getActivity(), "Safe Web");
	}
}
