/*
 * An edit-text preference gated by the feature in its featureUri attribute. It also resolves a
 * resource-reference default value to its string, keeps its dialog from being cancelled by an
 * outside touch, and re-ids the dialog's edit text container so the framework can find it. Only
 * the common attributes are applied, not any class-specific ones.
 */
package com.zenrivio.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.plugin.resources.R;

/**
 * An EditTextPreference bound to a feature; it is disabled when the feature
 * is not enabled.
 */
public class EditTextPreference extends android.preference.EditTextPreference implements
        CheckablePreference {
    private final FeatureChecker featureState;
    
    /**
     * Framework id of the container, looked up once by reflection and shared by all instances. 0
     * means the lookup has not been done yet or has failed.
     */
    private static int editTextContainerId = 0;

    public EditTextPreference(Context context) {
        this(context, null);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextPreferenceStyle);
    }

    public EditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeaturePreference, defStyle, 0);
        featureState = new FeatureChecker(context,
                a.getString(R.styleable.FeaturePreference_featureUri));
        a.recycle();

        Preference.applyCommonAttributes(this, context, attrs, defStyle);
    }

    public boolean isFeatureEnabled() {
        return featureState.isEnabled();
    }

    @Override
    protected void onAddEditTextToDialogView(View dialogView, EditText editText) {
        /*
         * The container id from this apk is replaced with the framework's
         * edittext_container id, looked up by reflection.
         */
        View editTextContainer = dialogView.findViewById(R.id.edittext_container);
        if (editTextContainer != null) {
            // If reflection fails, the exception is dropped and the container keeps this package's
            // id.
            try {
                // The reflection runs only until one lookup succeeds, and later dialogs reuse the
                // cached id.
                if(editTextContainerId == 0) {
                    Class<?> clazz = Class.forName("com.android.internal.R$id");
                    java.lang.reflect.Field field = clazz.getField("edittext_container");
                    editTextContainerId = (Integer) field.get(null);
                }
                editTextContainer.setId(editTextContainerId);
            } catch (Exception e) {
            }
        }
        // Called after the id change so the framework's lookup of its container id finds this
        // view.
        super.onAddEditTextToDialogView(dialogView, editText);
    }
    
    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();

        if (isFeatureEnabled() == false) {
            setEnabled(false);
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A default given as a resource reference becomes that string's text. A literal default
        // falls through to the framework.
        int resId = a.getResourceId(index, 0);
        if (resId != 0) {
            return getContext().getString(resId);
        }
        return super.onGetDefaultValue(a, index);
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        android.app.Dialog dialog = getDialog();
        // Read right after the framework shows the dialog, so an outside touch no longer cancels
        // the entry.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean isFeatureAvailable() {
        return featureState.isAvailable();
    }
}
