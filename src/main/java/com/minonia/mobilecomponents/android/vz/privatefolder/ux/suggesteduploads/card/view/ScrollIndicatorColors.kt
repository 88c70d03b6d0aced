package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.view

import androidx.compose.ui.graphics.Brush

/**
 * Colors for scroll bar
 */
interface ScrollIndicatorColors {
    /**
     * The brush for the scroll indicator background.
     */
    fun backgroundBrush(isScrollInProgress: Boolean): Brush

    /**
     * The brush for the scroll indicator thumb.
     */
    fun thumbBrush(isScrollInProgress: Boolean): Brush
}
