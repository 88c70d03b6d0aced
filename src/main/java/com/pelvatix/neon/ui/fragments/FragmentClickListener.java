/*
 * Routes clicks from views in two fragment types to static handlers, choosing the handler by the
 * mode fixed at construction. Modes 0 and 1 cast the held fragment to RecoveryKeyScanFragment, and
 * any other value casts it to AccessibilityPermissionFragment. A listener whose fragment does not
 * match its mode therefore fails with ClassCastException, but only once a click arrives.
 */
package com.pelvatix.neon.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Click listener that forwards clicks to a fragment method selected by mode. */
public final class FragmentClickListener implements View.OnClickListener {
    /** 0 = onLightButtonClick, 1 = onCloseButtonClick, else onAllowClicked. */
    public final int mode;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                RecoveryKeyScanFragment.onLightButtonClick((RecoveryKeyScanFragment) fragment, v);
                break;
            case 1:
                RecoveryKeyScanFragment.onCloseButtonClick((RecoveryKeyScanFragment) fragment, v);
                break;
            default:
                AccessibilityPermissionFragment.onAllowClicked((AccessibilityPermissionFragment) fragment, v);
                break;
        }
    }
}
