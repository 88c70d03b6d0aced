/*
 * Builds a FeatureFlag from repository reads. The value is chosen by trying the enabled state,
 * then the string, then the numeric reads, in that order.
 */
package com.pelvatix.neon.domain.features

class GetFeatureFlagUseCase(
    private val repository: FeatureFlagRepository
) {
    operator fun invoke(key: String): FeatureFlag {
        return FeatureFlag(
            key,
            repository.isFeatureEnabled(key),
            when {
                // An enabled flag always gets true as its value, so its string and number are
                // never read.
                repository.isFeatureEnabled(key) -> true
                repository.getString(key).isNotEmpty() -> repository.getString(key)
                // A zero double falls back to the long read. For example, double 0.0 with long 5
                // gives 5, and both zero give null.
                repository.getDouble(key) == 0.0 -> if(repository.getLong(key) != 0L) repository.getLong(key) else null
                else -> repository.getDouble(key)
            }
        )
    }
}
