/*
 * Answers feature-flag queries by running GetFeatureFlagUseCase for a key on every call, returning
 * either its enabled flag or its value.
 */
package com.pelvatix.neon.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.pelvatix.neon.domain.features.GetFeatureFlagUseCase

class FeatureFlagViewModel(
    private val getFeatureFlag: GetFeatureFlagUseCase
) : ViewModel() {

    fun isFeatureEnabled(key: String): Boolean =
        getFeatureFlag(key).enabled

    fun getFeatureValue(key: String): Any? =
        getFeatureFlag(key).value
}
