/*
 * Use case that returns the FeatureFlag the repository holds for a key, with no further logic of
 * its own.
 */
package com.pelvatix.neon.remoteconfig.domain.usecase

import com.pelvatix.neon.remoteconfig.domain.model.FeatureFlag
import com.pelvatix.neon.remoteconfig.domain.repository.RemoteConfigRepository

class GetFeatureFlagUseCase(private val repository: RemoteConfigRepository) {
    suspend operator fun invoke(key: String): FeatureFlag = repository.getFeatureFlag(key)
}
