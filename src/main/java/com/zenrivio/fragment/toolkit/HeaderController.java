package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.view.View;

/**
 * The card of a fragment view that has a header, for the activity that shows it.
 */
public class HeaderController extends ViewCard {
    private final Activity activity;

    public HeaderController(Activity activity, View view) {
        super(view);
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
