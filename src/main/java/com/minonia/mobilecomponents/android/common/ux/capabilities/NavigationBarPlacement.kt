/*
 * Enumerates two placements, leading and trailing, with no extra data.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities

enum class NavigationBarPlacement {
    /**
     * Declaration order sets ordinals: LEADING is 0, TRAILING is 1.
     */
    LEADING, TRAILING
}
