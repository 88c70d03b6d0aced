/*
 * Copies the default display's metrics from the injected WindowManager into a new DisplayMetrics
 * object on each call. Changes a caller makes to the returned object do not reach later calls.
 */
package com.minonia.mockable.android.util;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DisplayUtil {

    private final WindowManager mWindowManager;

    @Inject
    public DisplayUtil(WindowManager windowManager) {
        mWindowManager = windowManager;
    }

    public DisplayMetrics getDeviceMetrics() {
        Display display = mWindowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics;
    }
}
