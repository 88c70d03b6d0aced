/*
 * Defines a feature tile that returns its title, icon and category from resources and is marked
 * not premium. On tap it gives the base tile an activation bundle and then logs an analytics
 * event.
 */
package com.ixsarix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.ixsarix.resources.R;

public class ManageDataTileFragment extends TileFeatureFragment {
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
	}

	@Override
	public String ensureInitialized(Context context) {
		return context.getString(R.string.feature_md_mainpage);
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getText(R.string.tile_backup_restore_wipe_title);
	}

	@Override
	public int getIconResId(Context context) {
		return R.drawable.bg_screen_grain;
	}

	@Override
	public FeatureCategory getCategory() {
		return FeatureCategory.FEATURE_CATEGORY_ANTITHEFT;
	}

	@Override
	public boolean isPremium() {
		return false;
	}

	@Override
	public String getDescription(Context context) {
		return "mcafee.intent.action.main.bk";
	}

	@Override
	public int getTipIconResId(Context context) {
		// No tip icon (0) is shown on a mobile network or when the feature is unavailable;
		// otherwise the pro icon is returned.
		return (isOnMobileNetwork(context) || !isFeatureAvailable()) ? 0
				: R.drawable.ic_pro;
	}

	@Override
	public void onClick(final View v) {
		// The extras, including trigger_id 2, are stored in actionExtras before super.onClick
		// runs. The analytics event is sent only after the base click handling returns.
		final Bundle extras = buildActivationBundle("BACKUP",
				"mcafee.intent.action.main.bk");
		extras.putInt("trigger_id", 2);
		actionExtras = extras;
		super.onClick(v);
		new AnalyticsTracker().track(getActivity(), "Back Up");
	}
}
