package com.minonia.mobilecomponents.android.common.ux.capabilities

/**
 * Provides the contract which must be implemented by the capabilities which support navigation.
 *
 * @see ViewableCapability
 */
interface NavigableCapability : ViewableCapability {
    val route: String

    val navigationModel: NavigationModel

    /**
     * Defaults to false, so implementations opt in explicitly.
     */
    fun offlineBannerOptIn(): Boolean = false
}
