package com.zenrivio.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers of the older screens.
 */
public final class ViewUtils {
    /**
     * Sets the phone's ringer mode (AudioManager.RINGER_MODE_*); where the app may not change Do
     * Not Disturb, the mode stays as it is.
     */
    public static void setRingerMode(Context context, int ringerMode) {
        android.media.AudioManager audio = (android.media.AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return;
        }
        try {
            audio.setRingerMode(ringerMode);
        } catch (SecurityException e) {
            com.zenrivio.android.logging.Logger.warn("ViewUtils", "ringer mode not changed", e);
        }
    }

    private ViewUtils() {
    }

    /** Hides the soft keyboard of the activity's focused view, if it shows. */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /** Sets the view's background resource, keeping its padding. */
    public static void setBackground(View view, int resId) {
        if (view == null) {
            return;
        }
        int l = view.getPaddingLeft();
        int t = view.getPaddingTop();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        view.setBackgroundResource(resId);
        view.setPadding(l, t, r, b);
    }

    /**
     * Sets the background of a row in a grouped list: the drawable's level tells the row's place,
     * 0 middle, 1 first, 2 last, 3 the only row.
     */
    public static void applyBackground(View view, int resId, int position) {
        setBackground(view, resId);
        if (view != null && view.getBackground() != null) {
            view.getBackground().setLevel(position);
        }
    }

    /** Has the activity rebuild its options menu, so that menu items show the current state. */
    public static void refresh(Activity activity) {
        activity.invalidateOptionsMenu();
    }
}
