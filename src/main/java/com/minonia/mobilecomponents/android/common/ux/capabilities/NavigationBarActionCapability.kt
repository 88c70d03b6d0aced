package com.minonia.mobilecomponents.android.common.ux.capabilities

/**
 * Provides the contract which must be implemented by the capabilities which support action base components.
 *
 * @see NavigationBarCapability
 */
interface NavigationBarActionCapability: NavigationBarCapability {
    /**
     * Writable so the action's visibility can change at runtime.
     */
    var visible: Boolean
}
