/*
 * A switch preference tied to a feature URI read from XML: a FeatureChecker built from that URI
 * decides whether the switch is usable, and the preference disables itself when attached to an
 * activity if the feature is not available. The one- and two-argument constructors chain into the
 * three-argument one. That constructor reads the feature attribute and then applies the common and
 * switch-specific styled attributes through the public static applyStyledAttributes, which accepts
 * any platform SwitchPreference. isFeatureOn reports the checker's enabled state separately from
 * its availability.
 */
package com.zenrivio.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.plugin.resources.R;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class SwitchPreference extends android.preference.SwitchPreference implements
		CheckablePreference {

	private final FeatureChecker featureHelper;

	public SwitchPreference(final Context context) {
		this(context, null);
	}

	public SwitchPreference(final Context context, final AttributeSet attrs) {
		// With no explicit style, the platform switch preference style supplies the attribute
		// defaults.
		this(context, attrs, android.R.attr.switchPreferenceStyle);
	}

	public SwitchPreference(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		// defStyle is passed here as well, so a style can provide featureUri. getString yields
		// null when the attribute is not set at all.
		TypedArray myAttrs = context.obtainStyledAttributes(attrs,
				R.styleable.FeaturePreference, defStyle, 0);

		featureHelper = new FeatureChecker(context,
				myAttrs.getString(R.styleable.FeaturePreference_featureUri));

		myAttrs.recycle();

		// This runs after the superclass constructor, so any summary or switch text found here
		// overrides what the platform constructor already applied.
		applyStyledAttributes(this, context, attrs, defStyle);
	}

	public static final void applyStyledAttributes(
			final android.preference.SwitchPreference preference,
			final Context context, final AttributeSet attrs, final int defStyle) {

		Preference.applyCommonAttributes(preference, context, attrs, defStyle);

		final TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.SwitchPreference, defStyle, 0);

		// A resource id of 0 means the attribute is absent, so the setter is skipped and the
		// inherited value stays.
		int resId = typedArray.getResourceId(R.styleable.SwitchPreference_android_summaryOn, 0);

		if (resId != 0) {
			preference.setSummaryOn(resId);
		}

		resId = typedArray.getResourceId(R.styleable.SwitchPreference_android_summaryOff, 0);

		if (resId != 0) {
			preference.setSummaryOff(resId);
		}

		resId = typedArray.getResourceId(R.styleable.SwitchPreference_android_switchTextOn, 0);

		if (resId != 0) {
			preference.setSwitchTextOn(resId);
		}

		resId = typedArray.getResourceId(R.styleable.SwitchPreference_android_switchTextOff, 0);

		if (resId != 0) {
			preference.setSwitchTextOff(resId);
		}

		typedArray.recycle();
	}

	public boolean isFeatureAvailable() {
		return featureHelper.isAvailable();
	}

	@Override
	protected void onAttachedToActivity() {
		super.onAttachedToActivity();
		// This class only ever disables the preference. Nothing here re-enables it if the feature
		// later becomes available.
		if (!isFeatureAvailable()) {
			setEnabled(false);
		}
	}

		public boolean isFeatureOn() {
		return featureHelper.isEnabled();
	}
}
