package com.minonia.mobilecomponents.android.common.ux.customViews

/**
 * Holds one segment: a color resource id and its integer width percentage.
 */
data class CustomSeekBarItem(val color: Int, val percentage: Int)
