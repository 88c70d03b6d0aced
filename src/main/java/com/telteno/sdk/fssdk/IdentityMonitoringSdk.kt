package com.telteno.sdk.fssdk

import kotlin.ReplaceWith

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** @category Sync **/
interface IdentityMonitoringSdk : Feat<Feat.InitializationError> {
    /** Read “stored identities” set (synced array of items user has added to monitoring).
     * Includes both unverified and verified items.
     */
    val items: StateFlow<List<MonitoredItem>>

    /** Add item to monitor. User must perform the verification of phone number to start monitoring as there is fixed number of phone numbers that we can  monitor. Add a new item to monitoring. Item must extend IdentityTag. Verification process will be needed. Call will fail if quota is reached.
     *
     * @param item Can be either an email or phone.
     *
     * @throws [IdentityMonitoringAddError] on error */
    fun addItem(item: MonitorableItem): Flow<SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>>

    /** Remove an item from monitoring. Removed items are not saved.
     *
     * @param item Must have been added before. Available for verified and unverified items.
     *
     * @throws [IdentityMonitoringRemoveError] on error  */
    fun removeItem(item: MonitoredItem): Flow<SdkResult<String, IdentityMonitoringRemoveError>>

    /** Read “breaches set” (set of breaches discovered in account).
     *
     * @throws Does not throw */
    val breaches: StateFlow<List<Breach>>

    /** Archive a list of breaches. Archived breaches will be skipped from emits.
     *
     * @param breachIDs List of breach ids
     *
     * @throws [IdentityMonitoringError.FeatureInactive] when feature is inactive
     * @throws [IdentityMonitoringArchiveError.EmptyBreachIds] when breach id list is empty
     * @throws [IdentityMonitoringArchiveError.ServerError.NetworkOffline] when cannot reach the server
     * @throws [IdentityMonitoringArchiveError.ServerError.ErrorResponse] when response's errorCode is not 0
     * @throws [IdentityMonitoringArchiveError.ServerError.UnknownError] for other errors
     */
    fun archiveBreaches(
        breachIDs: List<BreachID>
    ): Flow<SdkResult<String, IdentityMonitoringArchiveError>>

    /** Unarchive a list of breaches. Unarchived breaches will be emitted again.
     *
     * @param breachIDs List of breach ids
     *
     * @throws [IdentityMonitoringError.FeatureInactive] when feature is inactive
     * @throws [IdentityMonitoringArchiveError.EmptyBreachIds] when breach id list is empty
     * @throws [IdentityMonitoringArchiveError.ServerError.NetworkOffline] when cannot reach the server
     * @throws [IdentityMonitoringArchiveError.ServerError.ErrorResponse] when response's errorCode is not 0
     * @throws [IdentityMonitoringArchiveError.ServerError.UnknownError] for other errors
     */
    fun unarchiveBreaches(
        breachIDs: List<BreachID>
    ): Flow<SdkResult<String, IdentityMonitoringArchiveError>>

    /** Archive a breach. Archived breaches will be skipped from emits.
     *
     * @param breachID Breach id
     *
     * @throws [IdentityMonitoringError.FeatureInactive] when feature is inactive
     * @throws [IdentityMonitoringArchiveError.EmptyBreachIds] when breach id list is empty
     * @throws [IdentityMonitoringArchiveError.ServerError.NetworkOffline] when cannot reach the server
     * @throws [IdentityMonitoringArchiveError.ServerError.ErrorResponse] when response's errorCode is not 0
     * @throws [IdentityMonitoringArchiveError.ServerError.UnknownError] for other errors
     */
    @Deprecated(
        message = "Use archiveBreaches instead for better performance",
        replaceWith = ReplaceWith("archiveBreaches(listOf(breachID))")
    )
    /**
     * Kept only as a single-item shortcut; its replacement wraps the id in a one-element list, so
     * callers moving to archiveBreaches get the same result per id but can batch several ids into
     * one call. An empty list is rejected with EmptyBreachIds, which this form can never trigger
     * since it always passes exactly one id.
     */
    fun archiveBreach(
        breachID: BreachID
    ): Flow<SdkResult<String, IdentityMonitoringArchiveError>>

    /** Unarchive a breach. Unarchived breaches will be emitted again.
     *
     * @param breachID Breach id
     *
     * @throws [IdentityMonitoringError.FeatureInactive] when feature is inactive
     * @throws [IdentityMonitoringArchiveError.EmptyBreachIds] when breach id list is empty
     * @throws [IdentityMonitoringArchiveError.ServerError.NetworkOffline] when cannot reach the server
     * @throws [IdentityMonitoringArchiveError.ServerError.ErrorResponse] when response's errorCode is not 0
     * @throws [IdentityMonitoringArchiveError.ServerError.UnknownError] for other errors
     */
    @Deprecated(
        message = "Use unarchiveBreaches instead for better performance",
        replaceWith = ReplaceWith("unarchiveBreaches(listOf(breachID))")
    )
    /**
     * Mirrors archiveBreach: the replacement passes listOf(breachID), so migration keeps behaviour
     * for one id. Prefer the list form when restoring several breaches, as each call here is a
     * separate request and result flow.
     */
    fun unarchiveBreach(
        breachID: BreachID
    ): Flow<SdkResult<String, IdentityMonitoringArchiveError>>

    /** Calling this will trigger the following actions synchronously:
     *  1. Retrieves user’s “stored identities” set from server and syncs it into SDK’s local storage.
     *  2. Retrieves user’s “breaches set” from server and syncs it into SDK’s local storage.
     *  3. User’s monitoring quota is updated.
     *
     *  @throws [IdentityMonitoringError.FeatureInactive] when feature is inactive
     *
     *  @deprecated Use synchronize() instead.
     */
    @Deprecated("Use synchronize() instead.", ReplaceWith("synchronize()"))
    fun sync(): Flow<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>>

    /** Calling this will trigger the following actions synchronously:
     *  1. Retrieves user’s “stored identities” set from server and syncs it into SDK’s local storage.
     *  2. Retrieves user’s “breaches set” from server and syncs it into SDK’s local storage.
     *  3. User’s monitoring quota is updated.
     *
     *  @throws [IdentityMonitoringError.FeatureInactive] when feature is inactive
     */
    fun synchronize(): Flow<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>>

    /** Returns the Breach object with the given ID.
     *
     *  @throws [IdentityMonitoringError.NotActive] or [IdentityMonitoringError.NotFound].
     */
    fun getBreachDetail(
        breachID: BreachID
    ): Flow<SdkResult<Breach, IdentityMonitoringError>>

    /** Returns the quota of monitoring phone numbers. */
    val monitoringQuota: StateFlow<MonitoringQuota>

    /**
     * Returns a Flow rather than a one-shot list, so collectors see the matching items change as
     * the items set is synchronized. The breach passed in comes from the breaches set; no error
     * type is carried here, so failures are not reported through the result like the
     * SdkResult-returning calls above.
     */
    fun getItemsForBreach(breach: Breach): Flow<List<MonitoredItem>>

    /**
     * Reverse lookup of getItemsForBreach, also a Flow that follows later syncs. The item should
     * be one read from items, which holds both verified and unverified entries; archived breaches
     * are skipped from the breaches emits, so they may not appear here either. No SdkResult
     * wrapper, so errors such as an inactive feature have no channel in this signature.
     */
    fun getBreachesForItem(item: MonitoredItem): Flow<List<Breach>>

    /** Phone verification will call this. */
    fun usePhoneConfirmationCode(
        confirmationCode: String
    ): Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>>

    /** No options for specifying the way of resending. This will resend the code using the last known method. */
    fun resendPhoneConfirmationCode(
        phone: MonitoredItem.Phone
    ): Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>>

    /** This will trigger resend of confirmation email.
     *  Newly created transaction ID to monitor.
     */
    fun resendConfirmationEmail(
        email: MonitoredItem.Email
    ): Flow<SdkResult<String, IdentityMonitoringConfirmationCodeError>>

    /** This will trigger setting the primary contact (email).
     *  Newly created transaction ID to monitor.
     */
    fun setPrimaryEmail(
        email: MonitoredItem.Email
    ): Flow<SdkResult<String, IdentityMonitoringError>>
}
