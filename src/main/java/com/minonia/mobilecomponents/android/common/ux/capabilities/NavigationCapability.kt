package com.minonia.mobilecomponents.android.common.ux.capabilities

import androidx.lifecycle.LiveData

/**
 * Provides the contract which must be implemented by the capabilities which will display a banner view.
 *
 * @see ViewableCapability
 */
interface NavigationCapability : ViewableCapability {

    /**
     * Observable so views update when the bottom banner appears or disappears.
     */
    val isPresentingBottomBannerView: LiveData<Boolean>

    /**
     * Setter for the state read through isPresentingBottomBannerView.
     */
    fun setPresentingBottomBannerView(value: Boolean)
}
