/*
 * Pairs two colour resource IDs, for a border and a background.
 */
package com.minonia.mobilecomponents.android.common.ux.style

import androidx.annotation.ColorRes

data class FocusedStyle(
    @ColorRes val borderColor: Int,
    @ColorRes val backgroundColor: Int
)
