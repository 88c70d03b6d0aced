package com.zenrivio.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the activities that host a setup flow. When the flow was started to go on by itself
 * after a step (the launching intent says so), the flow, not the step, opens the next screen.
 */
public abstract class BaseFlowActivity extends FragmentActivity {

    /** Extra of the launching intent: the flow opens the next screen itself. */
    public static final String EXTRA_HANDLES_NAVIGATION = "flow_handles_navigation";

    /** Whether this flow opens the next screen itself. */
    public boolean handlesNavigation() {
        Intent intent = getIntent();
        return intent != null && intent.getBooleanExtra(EXTRA_HANDLES_NAVIGATION, false);
    }

    /** Whether the activity is a flow that opens the next screen itself. */
    public static boolean handlesNavigation(Activity activity) {
        return activity instanceof BaseFlowActivity && ((BaseFlowActivity) activity).handlesNavigation();
    }
}
