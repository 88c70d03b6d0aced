/*
 * Wraps the framework dialog preference in two ways. A feature check from the featureUri attribute
 * disables it on attach when the feature is off. A static helper applies common attributes plus
 * the dialog title, message and button texts from resources.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.plugin.resources.R;

public class DialogPreference extends android.preference.DialogPreference implements
        CheckablePreference {
    /**
     * Built once in the constructor and queried for both the enabled and the available state.
     */
    private final FeatureChecker featureState;

    public DialogPreference(Context context) {
        this(context, null);
    }

    public DialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public DialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads the feature attribute with the same default style the framework constructor used,
        // and recycles the array at once.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0);
        featureState = new FeatureChecker(context,
                a.getString(R.styleable.FeaturePreference_featureUri));
        a.recycle();

        applyStyledAttributes(this, context, attrs, defStyle);
    }

    /**
     * Works on any framework DialogPreference. Each of the four attributes is read as a resource
     * id, and 0 (absent or not a reference) leaves the framework's value unchanged.
     */
    public static final void applyStyledAttributes(final android.preference.DialogPreference pref,
            Context context, AttributeSet attrs, int defStyle) {

        Preference.applyCommonAttributes(pref, context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialogPreference,
                defStyle, 0);

        int dialogTitle = a.getResourceId(R.styleable.DialogPreference_android_dialogTitle, 0);
        if (dialogTitle != 0) {
            pref.setDialogTitle(dialogTitle);
        }

        int dialogMessage = a.getResourceId(R.styleable.DialogPreference_android_dialogMessage, 0);
        if (dialogMessage != 0) {
            pref.setDialogMessage(dialogMessage);
        }

        int positiveText = a.getResourceId(R.styleable.DialogPreference_android_positiveButtonText, 0);
        if (positiveText != 0) {
            pref.setPositiveButtonText(positiveText);
        }

        int negativeText = a.getResourceId(R.styleable.DialogPreference_android_negativeButtonText, 0);
        if (negativeText != 0) {
            pref.setNegativeButtonText(negativeText);
        }

        a.recycle();
    }

    public boolean isFeatureEnabled() {
        return featureState.isEnabled();
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();

        // Disables only. A preference whose feature is enabled keeps whatever enabled state it
        // already had.
        if (isFeatureEnabled() == false) {
            setEnabled(false);
        }
    }

    @Override
    public boolean isFeatureAvailable() {
        return featureState.isAvailable();
    }

}
