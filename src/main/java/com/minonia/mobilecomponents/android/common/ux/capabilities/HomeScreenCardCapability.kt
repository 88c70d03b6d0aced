package com.minonia.mobilecomponents.android.common.ux.capabilities

/**
 * Define contract to be implemented to make a feature available as a Home Screen Card behavior
 *
 * @see ViewableCapability
 */
interface HomeScreenCardCapability : ViewableCapability
