package com.pelvatix.neon.ageverification.data.source

import com.pelvatix.neon.ageverification.domain.model.AgeVerificationResult

/**
 * Local data source interface for managing local storage of age verification data
 * such as verification status, install_id, and sync status
 */
interface AgeVerificationLocalDataSource {

    // ============= Age Verification Status =============

    /**
     * Save age verification result to local storage
     *
     * @param result The comprehensive age verification result
     */
    suspend fun saveAgeVerificationResult(result: AgeVerificationResult)

    /**
     * Get previously saved age verification result from local storage
     *
     * @return The saved age verification result or null if not found
     */
    suspend fun getPreviousAgeVerificationResult(): AgeVerificationResult?

    // ============= Install ID (Google Play Age Signals) =============

    /**
     * Save install_id from Google Play Age Signals
     *
     * @param installId The install identifier
     */
    suspend fun saveInstallId(installId: String)

    /**
     * Get install_id if present
     *
     * @return The install_id or null if not available
     */
    suspend fun getInstallId(): String?

    // ============= Backend Sync Status =============

    /**
     * Mark that age verification status has been synced with backend
     */
    suspend fun markBackendSyncedWithAgeVerificationStatus()

    /**
     * Check if age verification status has been synced with backend
     *
     * @return true if synced, false if backend needs to be updated
     */
    suspend fun isBackendSyncedWithAgeVerificationStatus(): Boolean

    /**
     * Clear the backend sync flag
     */
    suspend fun clearBackendSyncedAgeVerificationStatus()
}
