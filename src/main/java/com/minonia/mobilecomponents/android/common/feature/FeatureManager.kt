/*
 * Contract that answers whether a given feature identifier is turned on.
 */
package com.minonia.mobilecomponents.android.common.feature

interface FeatureManager {
    fun isEnabled(feature: FeatureIdentifier): Boolean
}
