/*
 * Supplies scan entry fragments with a disabled-state intent and fragment read from layout
 * attributes, a lazily created TileStatusProvider, and license checks for three features.
 * readAttributes fills disabledIntent and disabledFragment. If disabledIntent is already set when
 * onInitialize runs, ensureInitialized keeps it; otherwise it falls back to the action of the
 * main-menu intent.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.fragment.toolkit.TileStatusProvider;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mms.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

/** Base class for scan fragments. Reads the disabled-state attributes and provides
 * a TileStatusProvider.
 */
public abstract class ScanFragment extends EntryFragment {
	private static String simpleName = ScanFragment.class.getSimpleName();
	protected String disabledFragment = null;
	protected String disabledIntent = null;
	
	private TileStatusProvider	scanHelper;

	/**
	 * The provider is created on the first call and reused afterwards, so the field and this
	 * getter share one instance.
	 */
	public TileStatusProvider getScanHelper() {
		if (scanHelper == null) {
			scanHelper = new TileStatusProvider();
		}
		return scanHelper;
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		
		disabledIntent = ensureInitialized(context);
		// getScanHelper already assigns the field, so this assignment keeps the same instance.
		scanHelper = getScanHelper();
	}

	@Override
	public void readAttributes(Context context, AttributeSet attrs,
			Bundle defSettings) {
		super.readAttributes(context, attrs, defSettings);
		TypedArray a = context
				.obtainStyledAttributes(attrs, R.styleable.FeatureFragment);

		// The loop visits only the attributes actually set in the XML, using getIndexCount and
		// getIndex instead of every styleable index.
		int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.FeatureFragment_disabledIcon) {
				// the disabled icon is not used here
			}
			else if (attr == R.styleable.FeatureFragment_disabledIntent) {
				disabledIntent = a.getString(attr);
			}
			else if (attr == R.styleable.FeatureFragment_disabledFragment) {
				disabledFragment = a.getString(attr);
			}
		}
		// recycle hands the TypedArray back to the system, so it must not be read after this line.
		a.recycle();
	}
	
	protected String ensureInitialized(Context context) {
		// With no disabledIntent attribute, the result is the action string of the SHOW_MAIN_MENU
		// intent; with the attribute set, its value is returned unchanged.
		return disabledIntent == null ? QuaveVexIntents.SHOW_MAIN_MENU.createIntent(context).getAction() : disabledIntent;
	}

	public boolean isVsmInstalled(Context context) {
		LicenseManager lm = new LicenseManagerDelegate(context);
		return lm.isFeatureEnabled("vsm");
	}

	/**
	 * Unlike the "vsm" and "wp" checks, this feature key comes from the feature_aa string resource
	 * instead of a literal.
	 */
	public boolean isAaInstalled(Context context) {
		String featureaa = context.getResources().getString(R.string.feature_aa);
		LicenseManager lm = new LicenseManagerDelegate(context);
		return lm.isFeatureEnabled(featureaa);
	}

	public boolean isWpInstalled(Context context) {
		LicenseManager lm = new LicenseManagerDelegate(context);
		return lm.isFeatureEnabled("wp");
	}
}
