package com.minonia.composables.bottombar

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability

/**
 * Bottom navigation destination; both flags default to false, so an implementation opts in to root
 * or state-restoring behaviour by overriding them.
 */
interface BottomNavigationBarCapability : NavigableCapability {

    /**
     * Is this capability corresponding to the root of the navigation graph of its feature
     */
    val isRootDestinationCapability: Boolean
        get() = false

    /**
     * Should this destination be added to the back stack with a restored state if re-selected later
     */
    val isRestoreState: Boolean
        get() = false
}
