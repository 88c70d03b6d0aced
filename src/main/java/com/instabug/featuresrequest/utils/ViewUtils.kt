/*
 * Extension helpers for screen views: one grows a view's padding by the window insets on chosen
 * sides, and the other picks a background color from the color theme.
 */
package com.instabug.featuresrequest.utils

import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.instabug.featuresrequest.R
import com.instabug.library.InstabugColorTheme
import com.instabug.library.core.InstabugCore

/**
 * Needs API 35. The padding is read once, when this is called, so each later inset pass adds to
 * that base instead of piling up. For example, a top padding of 16 and a status bar of 24 gives 40
 * on every pass, never 64.
 */
@RequiresApi(35)
internal fun View.addSystemWindowInsetToPadding(
    addLeftInset: Boolean,
    addTopInset: Boolean,
    addRightInset: Boolean,
    addBottomInset: Boolean
) {
    val initialLeftPadding = this.paddingLeft
    val initialTopPadding = this.paddingTop
    val initialRightPadding = this.paddingRight
    val initialBottomPadding = this.paddingBottom

    // Adds the system bar, cutout and keyboard insets to the initial padding on the requested sides
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
                    or WindowInsetsCompat.Type.ime()
        )
        // coerceAtLeast(0) stops a negative inset from shrinking the padding below its base value.
        view.setPadding(
            initialLeftPadding + if (addLeftInset) insets.left.coerceAtLeast(0) else 0,
            initialTopPadding + if (addTopInset) insets.top.coerceAtLeast(0) else 0,
            initialRightPadding + if (addRightInset) insets.right.coerceAtLeast(0) else 0,
            initialBottomPadding + if (addBottomInset) insets.bottom.coerceAtLeast(0) else 0
        )
        // Returning CONSUMED stops the insets from reaching child views, so they don't pad a
        // second time.
        WindowInsetsCompat.CONSUMED
    }
}

internal fun View.setBackGroundColor(instabugColorTheme: InstabugColorTheme?) {
    // Only the light theme uses the primary color. Any other value, null included, gets the dark
    // toolbar color.
    if (instabugColorTheme === InstabugColorTheme.InstabugColorThemeLight) {
        setBackgroundColor(InstabugCore.getPrimaryColor())
    } else {
        setBackgroundColor(ContextCompat.getColor(context, R.color.ib_fr_toolbar_dark_color))
    }
}
