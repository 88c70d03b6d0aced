/*
 * Callback through which Localization forwards SNC configuration updates and any SncException.
 */
package com.minonia.android.snc

import com.minonia.mobilecomponents.android.snc.exception.SncException

interface LocalizationConfigurationObserver {
    fun configurationUpdated(hasChange: Boolean, sncException: SncException?)
}
