/*
 * Ringtone preference that is disabled when its feature check fails. It takes the shared title,
 * summary, key and dependency handling and resolves a default value given as a string resource.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.plugin.resources.R;

public class RingtonePreference extends android.preference.RingtonePreference
		implements CheckablePreference {

	private final FeatureChecker featureGate;

	public RingtonePreference(Context context) {
		this(context, null);
	}

	public RingtonePreference(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.ringtonePreferenceStyle);
	}

	public RingtonePreference(Context context, AttributeSet attrs, int defStyle) {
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
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// A non-zero resource id is resolved to its string, so a default written as a string
		// resource reference is stored as text; otherwise the platform reads the raw value.
		int res = a.getResourceId(index, 0);
		if(res != 0)
			return getContext().getString(res);
		return super.onGetDefaultValue(a, index);
	}
}
