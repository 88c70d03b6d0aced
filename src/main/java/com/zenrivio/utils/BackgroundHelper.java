package com.zenrivio.utils;

import android.view.View;

/**
 * Sets view backgrounds while keeping the view's padding.
 */
public final class BackgroundHelper {

    private BackgroundHelper() {
    }

    public static void setBackground(View view, int resId) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(resId);
        view.setPadding(left, top, right, bottom);
    }
}
