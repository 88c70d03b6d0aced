/*
 * Declares flag setup and fetch-and-activate steps that suspend, plus synchronous reads of one
 * flag by key as boolean, string, long or double.
 */
package com.pelvatix.neon.domain.features

interface FeatureFlagRepository {
    suspend fun initialize()
    fun isFeatureEnabled(key: String): Boolean
    fun getString(key: String): String
    fun getLong(key: String): Long
    fun getDouble(key: String): Double
    suspend fun fetchAndActivate(): Result<Boolean>
}
