/*
 * Preference category that is disabled when its own feature check fails and refuses to add
 * children whose feature check fails. Common title, summary, key and dependency attributes are
 * applied through Preference.applyCommonAttributes.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.plugin.resources.R;

public class PreferenceCategory extends android.preference.PreferenceCategory
		implements CheckablePreference {

	private final FeatureChecker featureGate;

	public PreferenceCategory(Context context) {
		this(context, null);
	}

	public PreferenceCategory(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.preferenceCategoryStyle);
	}

	public PreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0);
		String featureUri = a.getString(R.styleable.FeaturePreference_featureUri);
		featureGate = new FeatureChecker(context, featureUri);
		a.recycle();

		Preference.applyCommonAttributes(this, context, attrs, defStyle);
	}

	@Override
	public boolean isFeatureVisible() {
		return featureGate.isAvailable();
	}

	public boolean isFeatureAvailable() {
		return featureGate.isAvailable();
	}

	@Override
	protected void onAttachedToActivity() {
		super.onAttachedToActivity();
		if (!isFeatureAvailable()) {
			this.setEnabled(false);
		}
	}

	@Override
	protected boolean onPrepareAddPreference(android.preference.Preference preference) {
		if (preference instanceof CheckablePreference) {
		    if (!((CheckablePreference) preference).isFeatureVisible()) {
		        return false;
		    }
		}
		return super.onPrepareAddPreference(preference);
	}
}
