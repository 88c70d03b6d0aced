package com.zenrivio.ap.app;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.monitor.MMSAccessibilityManager;

/**
 * Base of the screens that guide the user to turn on the app's accessibility service.
 */
public class AccessibilityGuideBaseActivity extends FragmentActivity {

    /**
     * The user agreed to the guide: the accessibility settings open (unless the service is already
     * on) and the guide closes.
     */
    protected void onGuideConfirmed() {
        MMSAccessibilityManager.getInstance(this).enableAccessibility(true, null);
        setResult(RESULT_OK);
        finish();
    }
}
