/*
 * Holds feature ids parsed from a pipe-separated string and answers licence questions about them
 * by asking a LicenseManagerDelegate about each id. The "any" queries return true at the first id
 * that matches, while isPremium needs every id to match. An empty list counts as enabled and
 * visible but not premium. Default has no context and no features.
 */
package com.zenrivio.license;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.utils.Empties;

import java.util.regex.Pattern;

public final class FeaturesUri {
	private final Context mContext;
	private final String[] mFeatures;
	/**
	 * Splits on a literal pipe, so "a|b" gives {"a", "b"}; Pattern.split drops trailing empty
	 * pieces.
	 */
	private static final Pattern URI_PATTERN = Pattern.compile("\\|");
	
	private static final String[] DEFAULT_FEATURES = Empties.EMPTY_STRING_ARRAY; 
	public static final FeaturesUri Default = new FeaturesUri();
	
	private FeaturesUri() {
		mContext = null;
		mFeatures = DEFAULT_FEATURES;
	}
	
	public FeaturesUri(final Context context, final String features) {
		// The application context is kept rather than the caller's context; a null or empty string
		// gives the shared empty array.
		mContext = context.getApplicationContext();
		if (!TextUtils.isEmpty(features)){
			mFeatures = URI_PATTERN.split(features);
		} else {
			mFeatures = DEFAULT_FEATURES; 
		}
	}
	
	@FindBugsSuppressWarnings(value="EI_EXPOSE_REP")
	public final String[] getFeatures() {
		return mFeatures;
	}
	
	public final boolean isActivationRequired(String featureId) {
		String[] features = getFeatures();
		if (features != null) {
			LicenseManager mgr = new LicenseManagerDelegate(mContext);
			boolean success = false;
			// The loop stops at the first id the manager reports as needing activation, and an
			// empty list gives false; the featureId parameter is not read.
			for (int i = 0; i < features.length && !success; i++) {
				success = mgr.isActivationRequired(features[i]);
			}
			return success;
		}
		return false;
	}
	

	
	public final boolean isFeatureAvailableWithCurrentUsersReputation(String featureId) {
		String[] features = getFeatures();
		if (features != null) {
			LicenseManager mgr = new LicenseManagerDelegate(mContext);
			boolean success = false;
			// Same first-match scan as isActivationRequired, asking about reputation instead;
			// featureId is not read here either.
			for (int i = 0; i < features.length && !success; i++) {
				success = mgr.isFeatureAvailableWithCurrentUsersReputation(features[i]);
			}
			return success;
		}
		return false;
	}

	public final boolean isPremium() {
		String[] features = getFeatures();
		if (features != null && features.length > 0) {
			LicenseManager mgr = new LicenseManagerDelegate(mContext);
			// Returns false at the first id that is not premium, so {"a", "b"} is premium only
			// when both ids are.
			for (String feature : getFeatures())
				if (!mgr.isFeaturePremium(feature)) return false;
			return true;
		}else{
			return false;
		}
	}
	
	public final boolean isEnable() {
		String[] features = getFeatures();
		if (features != null && features.length > 0) {
			LicenseManager mgr = new LicenseManagerDelegate(mContext);
			// With {"a", "b"}, the result is true if either id is enabled; with no features at
			// all, it is true.
			for (String feature : getFeatures())
				if (mgr.isFeatureEnabled(feature)) {
					return true;
				}
		} else {
			return true;
		}
		return false;
	}
	
	public final boolean isVisible() {
		String[] features = getFeatures();
		if (features != null && features.length > 0) {
			LicenseManager mgr = new LicenseManagerDelegate(mContext);
			for (String feature : features)
				if (mgr.isFeatureVisible(feature)) {
					return true;
				}
		} else {
			return true;
		}
		return false;
	}
}
