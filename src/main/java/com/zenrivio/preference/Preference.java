/*
 * Base preference gated by a feature check, with a static helper that applies title, summary, key
 * and dependency from resource ids. The sibling list, category and ringtone classes also call
 * applyCommonAttributes, and PreferenceCategory uses isFeatureVisible to drop children whose
 * feature check fails.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.provider.Product;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.plugin.resources.R;

public class Preference extends android.preference.Preference implements CheckablePreference {

	private final FeatureChecker featureGate;

	public Preference(Context context) {
		this(context, null);
	}

	public Preference(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.preferenceStyle);
	}

	public Preference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0);
		String featureUri = a.getString(R.styleable.FeaturePreference_featureUri);
		featureGate = new FeatureChecker(context, featureUri);
		a.recycle();

		applyCommonAttributes(this, context, attrs, defStyle);
	}

	/**
	 * Each attribute is applied only when its resource id is non-zero, so absent attributes leave
	 * whatever the platform constructor set.
	 */
	public static final void applyCommonAttributes(android.preference.Preference pref, Context context, AttributeSet attrs,
			int defStyle) {
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preference, defStyle, 0);

		int titleId = a.getResourceId(R.styleable.Preference_android_title, 0);
		if (titleId != 0)
			pref.setTitle(titleId);

		int summaryId = a.getResourceId(R.styleable.Preference_android_summary, 0);
		if (summaryId!=0) {
			String summary = context.getString(summaryId);
			// Only the first "{0}" is replaced. For "Open {0} now", i is 5 and the text becomes
			// "Open " + product name + " now", skipping the three placeholder chars.
			int i = summary.indexOf("{0}");
			if (-1 == i) {
				pref.setSummary(summaryId);
			} else {
				// replace the "{0}" placeholder with the product name
				pref.setSummary(summary.subSequence(0, i) + 
						Product.getString(context, "product_name") +
						summary.substring(i+3));
			}
		}
		
		int keyId = a.getResourceId(R.styleable.Preference_android_key, 0);
		// The key resource is resolved to a string, so the key must be a string resource.
		if (keyId != 0)
			pref.setKey(context.getString(keyId));

		int depenId = a.getResourceId(R.styleable.Preference_android_dependency, 0);
		if (depenId != 0) {
			// Any exception from setDependency is dropped, and construction carries on.
			try {
				pref.setDependency(context.getString(depenId));
			} catch (Exception e) {}
		}
		a.recycle();
	}

	@Override
	public boolean isFeatureVisible() {
		return featureGate.isAvailable();
	}

	public boolean isFeatureAvailable() {
		return featureGate.isAvailable();
	}

	/**
	 * Disables rather than hides the row; hiding happens in PreferenceCategory through
	 * isFeatureVisible.
	 */
	@Override
	protected void onAttachedToActivity() {
		super.onAttachedToActivity();
		if (!isFeatureAvailable()) {
			this.setEnabled(false);
		}
	}
}
