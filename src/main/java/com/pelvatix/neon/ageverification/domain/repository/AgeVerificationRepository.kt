package com.pelvatix.neon.ageverification.domain.repository

import com.pelvatix.neon.ageverification.data.model.AgeSignalsData
import com.pelvatix.neon.ageverification.domain.model.AgeVerificationResult

/**
 * Age Verification Repository Interface
 *
 * Provides local caching, Age Signals API integration, and backend sync capabilities
 */
interface AgeVerificationRepository {
    /**
     * Null means no result has been saved yet, and the use case then queries Age Signals.
     */
    suspend fun getPreviousAgeVerificationResult(): AgeVerificationResult?
    suspend fun saveAgeVerificationResult(result: AgeVerificationResult)
    /**
     * Failures come back inside Result rather than being thrown, so the use case can turn them
     * into an error result.
     */
    suspend fun getAgeSignalsData(): Result<AgeSignalsData>

    /**
     * Sync backend with the age verification result
     */
    suspend fun syncBackendWithAgeVerificationResult(): Result<Unit>

    /**
     * Check if Age Signals API is available
     */
    fun isAgeSignalsApiAvailable(): Boolean

    /**
     * Mark backend sync with the age verification result
     */
    fun markBackendSyncedWithAgeVerificationResult(success: Boolean, error: String? = null)
}
