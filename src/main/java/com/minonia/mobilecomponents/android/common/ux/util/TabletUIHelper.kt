package com.minonia.mobilecomponents.android.common.ux.util

/**
 * Tells whether the tablet UI should be shown.
 */
interface TabletUIHelper {
    /**
     * Returns true when the tablet layout should be used.
     */
    fun showTabletUI(): Boolean
}
