/*
 * Marker interface that tags ViewableCapability implementations as settings index items.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settings

import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability

interface SettingsItemViewableCapability : ViewableCapability
