package com.zenrivio.scan;

import android.app.Activity;

/**
 * The scan page's helper, bound to the page's activity; silent helpers start no visible scan
 * screens of their own.
 */
public class ScanHelper {

    private final Activity activity;
    private final boolean showProgress;

    public ScanHelper(Activity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }
}
