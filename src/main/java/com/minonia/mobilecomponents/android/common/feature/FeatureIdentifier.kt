package com.minonia.mobilecomponents.android.common.feature

/**
 * Class used to create a feature identifier.
 * @property identifier name of the feature
 */
data class FeatureIdentifier(val identifier: String)
