package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.dblr.model.UafPersonalDataCleanupAutoFillData
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError

import kotlinx.coroutines.flow.Flow

/**
 * Contract for personal data cleanup. Every call except getVaultAutoFillDataForPersonalDataCleanUp
 * and hasUserSuppliedInfo returns a Flow, so nothing runs until a collector subscribes, and each
 * result arrives wrapped in UnifiedIdentitySecureResult instead of being thrown. Each area has its
 * own error type: user info, records and status failures are reported separately, while the vault
 * autofill path reports UnifiedInfraError through a callback rather than a Flow.
 * hasUserSuppliedInfo is the only suspend member and returns a plain Boolean, so it has no error
 * channel. observeScanStatus and getStatus share one result type; the names set observing apart
 * from a single retrieval, but this interface does not enforce that difference.
 */
interface PersonalDataCleanUpManager {

    /**
     * Build the autofill data for personal data cleanup from the given vault documents.
     * The result is delivered through [completion].
     */
    fun getVaultAutoFillDataForPersonalDataCleanUp(        documentsMap: Map<String, VaultDocument>,
                                                           completion: (UnifiedIdentitySecureResult<UafPersonalDataCleanupAutoFillData, UnifiedInfraError>) -> Unit
    )


    /**
     * Retrieve the user information used for data broker opt-out requests.
     * @return the user information model
     */
    fun getUserInfo(): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupUserInfo, UAFPersonalDataCleanupUserInfoError>>

    /**
     * Retrieve the data broker opt-out records.
     * @return the list of data broker records
     */
    fun getRecords(): Flow<UnifiedIdentitySecureResult<List<UAFPersonalDataCleanupRecord>, UAFPersonalDataCleanupRecordError>>


    /**
     * Retrieve the data broker record by data broker id for opt-out request.
     * @param id data broker id.
     * @return the data broker record model
     */
    fun getRecord(id: String): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupRecord, UAFPersonalDataCleanupRecordError>>

    /**
     * Delete the user information used for data broker opt-out requests.
     */
    fun deleteUserInfo(): Flow<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>>

    /**
     * Update the user information used for data broker opt-out requests.
     *
     * @param userInfo includes the input data needed to be stored
     */
    fun setUserInfo(userInfo: UAFPersonalDataCleanupUserInfo): Flow<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>>

    /**
     * Check if the user has supplied information for data broker opt-out requests.
     * @return true if the user has supplied information, false otherwise
     */
    suspend fun hasUserSuppliedInfo(): Boolean


    /**
     * Observe the scan status for data broker opt-out requests.
     * @return the scan status model
     */
    fun observeScanStatus(): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>>

    /**
     * Retrieve the scan status for data broker opt-out requests.
     * @return the scan status model
     */
    fun getStatus(): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>>
}
