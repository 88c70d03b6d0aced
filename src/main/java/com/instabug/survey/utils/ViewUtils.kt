/*
 * Pads a view by its system-bar, display-cutout and IME insets on chosen sides, on top of the
 * padding the view had when the listener was set. addSystemWindowInsetToPadding records that
 * padding once and registers an insets listener. On each inset dispatch, applyInsetsPadding
 * forwards to applyWindowInsetsPadding, which sets the padding and consumes the insets.
 */
package com.instabug.survey.utils

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type

/**
 * Only renames and reorders arguments, passing the receiver as windowInsets. Sides are off by
 * default.
 */
private fun WindowInsetsCompat.applyInsetsPadding(
    top: Int = 0,
    bottom: Int = 0,
    left: Int = 0,
    right: Int = 0,
    applyLeft: Boolean = false,
    applyTop: Boolean = false,
    applyRight: Boolean = false,
    applyBottom: Boolean = false,
    view: View,
): WindowInsetsCompat  = applyWindowInsetsPadding(
    paddingLeft = left,
    applyLeft = applyLeft,
    paddingTop = top,
    applyTop = applyTop,
    paddingRight = right,
    applyRight = applyRight,
    paddingBottom = bottom,
    applyBottom = applyBottom,
    view = view,
    windowInsets =this)
/**
 * The base padding is read once, before the listener is attached, so repeated dispatches add
 * insets to the same base instead of stacking. For example, a base top of 16 with a top inset of
 * 48 gives 64 on every dispatch.
 */
@RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
internal fun View.addSystemWindowInsetToPadding(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
) {
    // Initial padding of the view - values are in pixels.
    val initialPadding = recordInitialPaddingForView(this)
    // Add the insets to the view's initial padding on the requested sides.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, insets: WindowInsetsCompat ->

        insets.applyInsetsPadding(
            view = v,
            applyLeft = left,
            applyTop = top,
            applyBottom = bottom,
            applyRight = right,
            left = initialPadding.left,
            top = initialPadding.top,
            right = initialPadding.right,
            bottom = initialPadding.bottom,
        )


    }
}
// Snapshot the view's padding values
private fun recordInitialPaddingForView(view: View) = InitialPadding(
    view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom
)

/**
 * Holds pixel values from the view's getters at snapshot time.
 */
private data class InitialPadding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
private fun WindowInsetsCompat.applyWindowInsetsPadding(
    paddingLeft: Int = 0,
    applyLeft: Boolean = false,
    paddingTop: Int = 0,
    applyTop: Boolean = false,
    paddingRight: Int = 0,
    applyRight: Boolean = false,
    paddingBottom: Int = 0,
    applyBottom: Boolean = false,
    view: View,
    windowInsets: WindowInsetsCompat,
): WindowInsetsCompat {
    // The keyboard is in the mask, so a bottom-padded view also grows while the IME is shown.
    val types =
        Type.systemBars() or Type.displayCutout() or Type.ime()
    val insets = windowInsets.getInsets(types)

    // Sides that were not requested go back to their base padding. Negative inset values are
    // clamped to zero.
    view.setPadding(
        paddingLeft + if (applyLeft) insets.left.coerceAtLeast(0) else 0,
        paddingTop + if (applyTop) insets.top.coerceAtLeast(0) else 0,
        paddingRight + if (applyRight) insets.right.coerceAtLeast(0) else 0,
        paddingBottom + if (applyBottom) insets.bottom.coerceAtLeast(0) else 0
    )

    // Returning CONSUMED keeps these insets from reaching child views.
    return WindowInsetsCompat.CONSUMED
}
