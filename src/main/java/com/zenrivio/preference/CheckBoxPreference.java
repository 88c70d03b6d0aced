/*
 * Extends the framework check box preference in two ways. A feature check read from the featureUri
 * attribute disables the preference on attach when that feature is off. A static helper applies
 * common and summary attributes.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.plugin.resources.R;

/**
 * A CheckBoxPreference bound to a feature; it is disabled when the feature
 * is not enabled.
 */
public class CheckBoxPreference extends android.preference.CheckBoxPreference implements
        CheckablePreference {
    private final FeatureChecker featureState;

    public CheckBoxPreference(Context context) {
        this(context, null);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A missing featureUri attribute gives FeatureChecker a null string.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0);
        featureState = new FeatureChecker(context,
                a.getString(R.styleable.FeaturePreference_featureUri));
        a.recycle();

        applyStyledAttributes(this, context, attrs, defStyle);
    }

    /**
     * Accepts any framework CheckBoxPreference, not only this class. A resource id of 0 means the
     * attribute is absent or not a reference, so the framework's summary is left unchanged.
     */
    public static final void applyStyledAttributes(final android.preference.CheckBoxPreference pref,
            Context context, AttributeSet attrs, int defStyle) {

        Preference.applyCommonAttributes(pref, context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxPreference,
                defStyle, 0);
        int summaryOn = a.getResourceId(R.styleable.CheckBoxPreference_android_summaryOn, 0);
        if (summaryOn != 0) {
            pref.setSummaryOn(summaryOn);
        }

        int summaryOff = a.getResourceId(R.styleable.CheckBoxPreference_android_summaryOff, 0);
        if (summaryOff != 0) {
            pref.setSummaryOff(summaryOff);
        }
        a.recycle();
    }

    public boolean isFeatureEnabled() {
        return featureState.isEnabled();
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();

        // Only ever disables. An enabled feature leaves the state set in XML or code as it is.
        if (isFeatureEnabled() == false) {
            setEnabled(false);
        }
    }

    @Override
    public boolean isFeatureAvailable() {
        // Availability comes from the same checker but is a separate query from isFeatureEnabled.
        return featureState.isAvailable();
    }
}
