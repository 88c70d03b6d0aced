package com.instabug.featuresrequest.ui.newfeature;

import android.view.View;

/**
 * holder for focus listener for add new feature editText
 */

public final class AddNewFeatureFocusListener implements View.OnFocusChangeListener {

    public final AddNewFeatureFragment fragment;
    public final int index;

    /**
     * i picks the handler: 0 first field, 1 second, any other value the third.
     */
    public AddNewFeatureFocusListener(AddNewFeatureFragment fragment, int i) {
        this.fragment = fragment;
        this.index = i;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // index selects which field's focus handler of the fragment is invoked
        switch (index) {
            case 0:
                AddNewFeatureFragment.onFirstFieldFocusChange(fragment, v, hasFocus);
                break;
            case 1:
                AddNewFeatureFragment.onSecondFieldFocusChange(fragment, v, hasFocus);
                break;
            // Any index other than 0 or 1, negatives included, falls through to the third field
            // handler.
            default:
                AddNewFeatureFragment.onThirdFieldFocusChange(fragment, v, hasFocus);
                break;
        }
    }
}
