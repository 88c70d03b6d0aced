/*
 * Setter-only contract for a decorated item view: callers push in title, duration and count text,
 * fonts, the selection state, and the visibility or enabled state of several icons, and never read
 * any of it back.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews;

import android.graphics.Typeface;

public interface DecoratedViewDecorator {
    public void setSelected(boolean selected);

    void setTitleText(CharSequence text);

    void setDurationText(CharSequence text);

    void setCountText(CharSequence text);

    void setOverlayIconVisible(boolean overlayIconVisible);

    void setPlayIconVisible(boolean playIconVisible);

    void setFavoriteIconEnabled(boolean favoriteIconEnabled);

    void setFavoriteIconVisible(boolean favoriteIconVisble);

    void setTitleTypeface(Typeface font);

    /**
     * Overload that takes an int style rather than a Typeface object, and leaves the accepted
     * values to implementers.
     */
    void setTitleTypeface(int typefaceStyle);

    void setCountTypeface(Typeface font);

    void setUploadIconVisible(boolean visible);

    void setLockIconVisible(boolean visible);

    void setCategoryIconVisible(boolean visible);

    void setBackupIconVisible(boolean visible);

    void setFacebookIconVisible(boolean visible);

    void setLocalFileSizeWarningIconVisible(boolean visible);
}
