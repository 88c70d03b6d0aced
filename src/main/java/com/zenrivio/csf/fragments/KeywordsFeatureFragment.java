package com.zenrivio.csf.fragments;

import android.os.Build;

import com.zenrivio.fragment.toolkit.FeatureFragment;

public class KeywordsFeatureFragment extends FeatureFragment {
	@Override
	protected boolean isLegacyFeatureEnabled() {
		// From KitKat on the legacy keyword feature always reports false; below KitKat the base
		// class decides.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
				false : super.isLegacyFeatureEnabled();
	}
}
