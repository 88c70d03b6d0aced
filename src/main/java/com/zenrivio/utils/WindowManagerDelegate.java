/*
 * A WindowManager that forwards every call unchanged to one wrapped manager, chosen at
 * construction. A true bWrap wraps the system window service; false wraps the ToastWindowManager
 * instance for the context. isDelegate tells callers which of the two is in use.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class WindowManagerDelegate implements WindowManager {

    /**
     * Set only in the constructor; every override calls through it.
     */
    private WindowManager mWindowManager = null;

    public WindowManagerDelegate(Context context, boolean bWrap){
        if(bWrap) {
            mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        } else {
            mWindowManager = ToastWindowManager.getInstance(context);
        }
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        mWindowManager.addView(view, params);
    }

    @Override
    public Display getDefaultDisplay() {
        return mWindowManager.getDefaultDisplay();
    }

    /**
     * True only when the wrapped manager is a ToastWindowManager rather than the system service.
     */
    public boolean isDelegate() {
        return mWindowManager instanceof ToastWindowManager;
    }

    @Override
    public void removeView(View view) {
        mWindowManager.removeView(view);
    }

    @Override
    public void removeViewImmediate(View view) {
        mWindowManager.removeViewImmediate(view);
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        mWindowManager.updateViewLayout(view, params);
    }

    @Override
    public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        mWindowManager.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    @Override
    public android.graphics.Region getCurrentImeTouchRegion() {
        return mWindowManager.getCurrentImeTouchRegion();
    }
}
