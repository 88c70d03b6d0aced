package com.zenrivio.csf.fragments;

import android.os.Build;

import com.zenrivio.fragment.toolkit.FeatureFragment;

public class KeywordsFeatureFragment extends FeatureFragment {
	@Override
	protected boolean isFeatureAvailable() {
		// From KitKat on the keyword feature is not available; below KitKat the base
		// class decides.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
				false : super.isFeatureAvailable();
	}
}
