/*
 * Wraps the TelteNoSdk personal data cleanup calls behind one process-wide instance, mapping each
 * SdkResult (Error, Success, Loading) to a UnifiedIdentitySecureResult and timing calls through
 * DblrIdsMetricsManager. Records, the completed status, user info and the has-supplied flag are
 * cached in companion fields. The getters return a single cached Success when their field is set;
 * otherwise they call the SDK and fill the field on success. A successful set or delete of user
 * info clears all four fields, and a set then re-seeds user info and the flag and launches a usage
 * summary event. Vault documents are sorted into email, address and phone lists and handed back
 * through a callback.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.PersonalDataCleanupRecordId
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.dblr.model.UafPersonalDataCleanupAutoFillAddress
import com.pelvatix.uafids.dblr.model.UafPersonalDataCleanupAutoFillData
import com.pelvatix.uafids.dblr.sendInfraDblrUsageSummaryEvent as sendDblrUsageSummaryEvent
import com.pelvatix.uafids.dblr.model.convertToUafPersonalDataCleanupAutoFillAddress
import com.pelvatix.uafids.dblr.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.dblr.model.convertToUAFPersonalDataCleanupRecord
import com.pelvatix.uafids.dblr.model.convertToUAFPersonalDataCleanupStatus
import com.pelvatix.uafids.dblr.model.convertToUAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.dblr.model.convertToPersonalDataCleanupUserInfo
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The private constructor means the only way to get an object is getInstance, so every caller
 * shares one instance and the companion caches.
 */
class UAFPersonalDataCleanUpManagerImpl private constructor() : PersonalDataCleanUpManager {

    internal val infra = UnifiedInfraServicesImpl.getInstance()

    // initialize UAFPersonalDataCleanUpManagerImpl object instance
    companion object {

        // @Volatile makes the write made inside the lock visible to threads that read instance on
        // the unlocked fast path of getInstance.
        @Volatile
        private var instance: UAFPersonalDataCleanUpManagerImpl? = null
        internal const val TAG = "UAFPersonalDataCleanUpManager"
        // The cache fields below use null to mean "not loaded", so clearCache setting them to null
        // makes the next getter call go to the SDK again.
        internal var _personalDataCleanupUserInfo: UAFPersonalDataCleanupUserInfo? = null
        internal var _personalDataCleanupCompletedStatus: UAFPersonalDataCleanupStatus? = null
        internal var _personalDataCleanupRecords: List<UAFPersonalDataCleanupRecord>? = null
        // Holds three states: null means the SDK has not been asked yet, while true and false are
        // cached answers that hasUserSuppliedInfo returns without an SDK call.
        internal var _hasUserSuppliedInfo: Boolean? = null

        // Uses double-checked locking: the first null check skips the lock once the instance
        // exists, and the lock is taken only for the first creation.
        fun getInstance(): UAFPersonalDataCleanUpManagerImpl {

            // If instance is not available, create a new one.
            // If instance is available, return the existing instance.
            return if (instance != null) {
                // Return the existing instance
                instance!!
            } else {
                // Locks on the companion object, so concurrent first calls are serialized here.
                synchronized(this) {

                    // Checked again because another thread may have created the instance between
                    // the unlocked check and acquiring the lock; without it, two instances could
                    // be built and the init block would run twice.
                    if (instance == null) {
                        instance = UAFPersonalDataCleanUpManagerImpl()
                    }

                    // Return the newly created instance
                    instance!!
                }
            }
        }
    }


    /**
     * Initialize the UAFPersonalDataCleanUpManager instance.
     */
    init {
        // Runs once, inside the constructor that getInstance calls, so the caches start empty for
        // the process.
        Timber.tag(TAG).d("UAFPersonalDataCleanUpManager initialized")

        // clear cache
        clearCache()
    }

    /**
     * Resets all four cache fields together; deleteUserInfo and setUserInfo call this on success,
     * and init calls it at construction.
     */
    internal fun clearCache() {
        _personalDataCleanupUserInfo = null
        _personalDataCleanupCompletedStatus = null
        _personalDataCleanupRecords = null
        _hasUserSuppliedInfo = null
    }

    /**
     * Fire-and-forget: the launch runs on a new IO scope that is not tied to the caller, so
     * setUserInfo emits its result without waiting for the event to be sent.
     */
    private fun sendInfraDblrUsageSummaryEvent(userInfo: UAFPersonalDataCleanupUserInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            var stopWatch: Long
            // The start time is taken just before the send and passed to logInfraSendEvent after
            // the call returns.
            stopWatch = System.nanoTime()
            // The import alias lets this call reach the package-level function; calling it by its
            // own name would resolve to this same-named private member, because members take
            // precedence over top-level functions.
            sendDblrUsageSummaryEvent(userInfo)
                .also {
                    // The stopwatch is read once the event has been handed to the infra feed.
                    DblrIdsMetricsManager.logInfraSendEvent(stopWatch)
                }
        }
    }

    /**
     * The flow is cold, so the SDK call and the stopwatch start only when it is collected. On
     * success the cache is cleared before the result is emitted, so a collector that reacts by
     * reading again goes to the SDK. The metric is recorded after emit returns, so its interval
     * also covers the collector's handling of each value.
     */
    override fun deleteUserInfo(): Flow<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>> {
        return flow {

            // start stop-watch
            val stopWatch = System.nanoTime()

            // Every SDK emission is mapped one to one: errors go through
            // getUnifiedIdentitySecureError, and Loading is passed on as Loading.
            TelteNoSdk.personalDataCleanup.deleteUserInfo().map { result ->
                when (result) {
                    is SdkResult.Error -> UnifiedIdentitySecureResult.Failure(result.error.getUnifiedIdentitySecureError())
                    is SdkResult.Success -> UnifiedIdentitySecureResult.Success(result.data)
                    is SdkResult.Loading -> UnifiedIdentitySecureResult.Loading
                }
            }.collect { result ->

                // case the result is a success
                if (result is UnifiedIdentitySecureResult.Success) {
                    // clear the cache
                    clearCache()
                }

                // emit the final value downstream
                emit(result)

                // add performance metric
                DblrIdsMetricsManager.instrumentPerformanceSummary(
                    stopWatch = stopWatch,
                    result = result,
                    eventName = DblrIdsMetricsManager.DELETE_USER_INFO,
                    eventDesc = DblrIdsMetricsManager.DELETE_USER_INFO_DESC
                )
            }
        }
    }

    /**
     * Not cached and not timed; each collection queries the SDK for the single record, after
     * wrapping the plain string in PersonalDataCleanupRecordId.
     */
    override fun getRecord(id: String): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupRecord, UAFPersonalDataCleanupRecordError>> {
        return flow {
            TelteNoSdk.personalDataCleanup.getRecord(id = PersonalDataCleanupRecordId(id)).map { result ->
                when (result) {
                    is SdkResult.Error -> UnifiedIdentitySecureResult.Failure(result.error.getUnifiedIdentitySecureError())
                    is SdkResult.Success -> UnifiedIdentitySecureResult.Success(result.data.convertToUAFPersonalDataCleanupRecord())
                    is SdkResult.Loading -> UnifiedIdentitySecureResult.Loading
                }
            }.collect { result ->

                // emit the final value downstream
                emit(result)
            }
        }
    }

    /**
     * The cache is read when getRecords is called, not when the flow is collected. A flow obtained
     * before the cache was filled still calls the SDK, even if the cache is filled before it is
     * collected.
     */
    override fun getRecords(): Flow<UnifiedIdentitySecureResult<List<UAFPersonalDataCleanupRecord>, UAFPersonalDataCleanupRecordError>> {

        // check if to make an SDK call
        val personalDataCleanupRecords = _personalDataCleanupRecords
        return if (personalDataCleanupRecords == null) {
            flow {

                // start stop-watch
                val stopWatch = System.nanoTime()

                // On Success each SDK record is converted and the list is stored in the cache
                // inside map, before it is emitted; Error and Loading leave the cache untouched,
                // so a failed call is retried next time.
                TelteNoSdk.personalDataCleanup.getRecords().map { result ->
                    when (result) {
                        is SdkResult.Error -> UnifiedIdentitySecureResult.Failure(result.error.getUnifiedIdentitySecureError())
                        is SdkResult.Success -> UnifiedIdentitySecureResult.Success(result.data.map { record -> record.convertToUAFPersonalDataCleanupRecord() })
                            .also {
                                // TODO: keep in mind this means we are caching slightly MORE than in non-cached
                                _personalDataCleanupRecords = it.data
                            }
                        is SdkResult.Loading -> UnifiedIdentitySecureResult.Loading
                    }
                }.collect { result ->

                    // emit the final value downstream
                    emit(result)

                    // capture event for metrics
                    DblrIdsMetricsManager.instrumentPerformanceSummary(
                        stopWatch = stopWatch,
                        result = result,
                        eventName = DblrIdsMetricsManager.GET_RECORDS,
                        eventDesc = DblrIdsMetricsManager.GET_RECORDS_DESC
                    )
                }
            }
        } else {
            // The cached branch emits exactly one Success, with no SDK call and no metric.
            flow {

                // emit with cached data
                emit(UnifiedIdentitySecureResult.Success(personalDataCleanupRecords))
            }
        }
    }

    /**
     * Suspends until the SDK getUserInfo flow completes. Error caches false, and Success caches
     * whether data is non-null; for example, a Success with null data caches false, so later calls
     * return false without asking the SDK until clearCache or setUserInfo runs. Loading changes
     * nothing, so if only Loading arrives the field stays null and the next call asks again. A
     * metric is recorded for every emission, Loading included, using the raw SdkResult.
     */
    override suspend fun hasUserSuppliedInfo(): Boolean {

        // check if MUST make an SDK call
        if (_hasUserSuppliedInfo == null) {

            // start stop-watch
            val stopWatch = System.nanoTime()

            // make SDK call
            TelteNoSdk.personalDataCleanup.getUserInfo().collect { result ->

                // case it is an error result
                if (result is SdkResult.Error) {
                    // terminal case
                    _hasUserSuppliedInfo = false
                } // case it is a success result
                else if (result is SdkResult.Success) {
                    // terminal case
                    _hasUserSuppliedInfo = result.data != null
                }

                // capture event for metrics
                DblrIdsMetricsManager.instrumentSdkPerformanceSummary(
                    stopWatch = stopWatch,
                    eventName = DblrIdsMetricsManager.GET_USER_INFO,
                    eventDesc = DblrIdsMetricsManager.GET_USER_INFO_DESC,
                    result = result
                )
            }
        }

        // terminal case
        Timber.tag(TAG).d(
            "hasUserSuppliedInfo -- %s", when (_hasUserSuppliedInfo == true) {
                true -> "YES"
                else -> "NO"
            }
        )
        // Comparing with true maps a still-null field to false.
        return _hasUserSuppliedInfo == true
    }

    /**
     * Only a finished status is cached. For example, a Success with scanInProgress true is emitted
     * but not stored, so the next getStatus call asks the SDK again; once a Success arrives with
     * scanInProgress false, later calls get that cached value.
     */
    override fun getStatus(): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>> {

        // check if to make an SDK call
        val personalDataCleanupCompletedStatus = _personalDataCleanupCompletedStatus
        // As in getRecords, the choice between the cache and the SDK is made when getStatus is
        // called.
        return if (personalDataCleanupCompletedStatus == null) {
            flow {

                // start stop-watch
                val stopWatch = System.nanoTime()

                TelteNoSdk.personalDataCleanup.getStatus().map { result ->
                    when (result) {
                        is SdkResult.Error -> UnifiedIdentitySecureResult.Failure(result.error.getUnifiedIdentitySecureError())
                        is SdkResult.Success -> UnifiedIdentitySecureResult.Success(result.data.convertToUAFPersonalDataCleanupStatus())
                            .also {
                                // TODO: keep in mind this means we are caching slightly MORE than in non-cached

                                // check if it CAN be SAVED in cache
                                if (it.data.let { status -> !status.scanInProgress }) {

                                    // save it and stop
                                    _personalDataCleanupCompletedStatus = it.data
                                }
                            }
                        is SdkResult.Loading -> UnifiedIdentitySecureResult.Loading
                    }
                }.collect { result ->

                    // emit the final value downstream
                    emit(result)

                    // capture event for metrics
                    DblrIdsMetricsManager.instrumentPerformanceSummary(
                        stopWatch = stopWatch,
                        result = result,
                        eventName = DblrIdsMetricsManager.GET_STATUS,
                        eventDesc = DblrIdsMetricsManager.GET_STATUS_DESC
                    )
                }
            }
        } else {
            // The cached branch emits a single Success, with no SDK call and no metric.
            flow {

                // emit with cached data
                emit(UnifiedIdentitySecureResult.Success(personalDataCleanupCompletedStatus))
            }
        }
    }

    /**
     * The upstream, including the SDK call, the cache updates and the metrics, runs on
     * Dispatchers.IO because of flowOn. On success the caches are updated and the usage event is
     * launched before the result is emitted, so a collector that reads again sees the new user
     * info.
     */
    override fun setUserInfo(userInfo: UAFPersonalDataCleanupUserInfo): Flow<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>> {
        return flow {

            // start stop-watch
            DblrIdsMetricsManager.instrumentPerformance()
            // The stopwatch starts after instrumentPerformance has been called.
            val stopWatch = System.nanoTime()

            // The UAF model is converted to the SDK model for the call, and the caller's object is
            // kept unchanged for the cache below.
            TelteNoSdk.personalDataCleanup.setUserInfo(userInfo = userInfo.convertToPersonalDataCleanupUserInfo()).map { result ->
                when (result) {
                    is SdkResult.Error -> UnifiedIdentitySecureResult.Failure(result.error.getUnifiedIdentitySecureError())
                    is SdkResult.Success -> UnifiedIdentitySecureResult.Success(result.data)
                    is SdkResult.Loading -> UnifiedIdentitySecureResult.Loading
                }
            }.collect { result ->

                // case the result is a success
                if (result is UnifiedIdentitySecureResult.Success) {
                    // clear the cache
                    clearCache()

                    // TODO: keep in mind this means we are caching slightly MORE than in non-cached
                    _personalDataCleanupUserInfo = userInfo
                    // Seeding the flag lets hasUserSuppliedInfo return true without an SDK call.
                    // Records and status stay cleared by the clearCache call above, so getRecords
                    // and getStatus go to the SDK next time.
                    _hasUserSuppliedInfo = true

                    // send infra event
                    sendInfraDblrUsageSummaryEvent(userInfo = userInfo)
                }

                // emit the final value downstream
                emit(result)

                // add performance metric
                DblrIdsMetricsManager.instrumentPerformanceSummary(
                    stopWatch = stopWatch,
                    result = result,
                    eventName = DblrIdsMetricsManager.SET_USER_INFO,
                    eventDesc = DblrIdsMetricsManager.SET_USER_INFO_DESC
                )
            }
        }.flowOn(context = Dispatchers.IO)
    }

    /**
     * When the SDK reports success with no user info, the cache stores null, which still means
     * "not loaded", so each later call goes to the SDK again.
     */
    override fun getUserInfo(): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupUserInfo, UAFPersonalDataCleanupUserInfoError>> {
        // check if to make an SDK call
        val personalDataCleanupUserInfo = _personalDataCleanupUserInfo
        return if (personalDataCleanupUserInfo == null) {
            flow {

                // start stop-watch
                val stopWatch = System.nanoTime()

                // The conversion runs only when data is non-null, and the SDK call runs on
                // Dispatchers.IO because of flowOn below.
                TelteNoSdk.personalDataCleanup.getUserInfo().map { result ->
                    when (result) {
                        is SdkResult.Error -> UnifiedIdentitySecureResult.Failure(result.error.getUnifiedIdentitySecureError())
                        is SdkResult.Success -> UnifiedIdentitySecureResult.Success(result.data?.convertToUAFPersonalDataCleanupUserInfo())
                            .also {
                                // TODO: keep in mind this means we are caching slightly MORE than in non-cached
                                _personalDataCleanupUserInfo = it.data
                            }
                        is SdkResult.Loading -> UnifiedIdentitySecureResult.Loading
                    }
                }.collect { result ->

                    // emit the final value downstream (a success may carry null data, see above)
                    @Suppress("UNCHECKED_CAST")
                    emit(result as UnifiedIdentitySecureResult<UAFPersonalDataCleanupUserInfo, UAFPersonalDataCleanupUserInfoError>)

                    // capture event for metrics
                    DblrIdsMetricsManager.instrumentPerformanceSummary(
                        stopWatch = stopWatch,
                        result = result,
                        eventName = DblrIdsMetricsManager.GET_USER_INFO,
                        eventDesc = DblrIdsMetricsManager.GET_USER_INFO_DESC
                    )
                }
            }.flowOn(context = Dispatchers.IO)
        } else {
            // The cached branch emits a single Success, with no SDK call and no metric.
            flow {

                // emit with cached data
                emit(UnifiedIdentitySecureResult.Success(personalDataCleanupUserInfo))
            }
        }
    }

    /**
     * Nothing is read from the cache; every collection observes the SDK. Unlike getStatus, the
     * cache is written after the value is emitted and the metric recorded, and each finished
     * status overwrites the previous one, so a later getStatus call returns the most recent one
     * without an SDK call.
     */
    override fun observeScanStatus(): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>> {
        return flow {

            // start stop-watch
            val stopWatch = System.nanoTime()

            TelteNoSdk.personalDataCleanup.observeScanStatus().map { result ->
                when (result) {
                    is SdkResult.Error -> UnifiedIdentitySecureResult.Failure(result.error.getUnifiedIdentitySecureError())
                    is SdkResult.Success -> UnifiedIdentitySecureResult.Success(result.data.convertToUAFPersonalDataCleanupStatus())
                    is SdkResult.Loading -> UnifiedIdentitySecureResult.Loading
                }
            }.collect { result ->

                // emit the final value downstream
                emit(result)

                // capture event for metrics
                DblrIdsMetricsManager.instrumentPerformanceSummary(
                    stopWatch = stopWatch,
                    result = result,
                    eventName = DblrIdsMetricsManager.OBSERVE_SCAN_STATUS,
                    eventDesc = DblrIdsMetricsManager.OBSERVE_SCAN_STATUS_DESC
                )

                // case it is a success for the SDK call
                if (result is UnifiedIdentitySecureResult.Success) {
                    // case it SHOULD be SAVED into cache
                    if (result.data
                            .let { status -> !status.scanInProgress }
                    ) {
                        // TODO: keep in mind this means we are caching slightly MORE than in non-cached
                        _personalDataCleanupCompletedStatus = result.data
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously on the calling thread and calls completion exactly once, always with
     * Success. Map keys are ignored, and the lists follow the map's iteration order. Documents
     * that are not Email, Identity or Phone are skipped, and an empty map gives three empty lists.
     */
    override fun getVaultAutoFillDataForPersonalDataCleanUp(
        documentsMap: Map<String, VaultDocument>,
        completion: (result: UnifiedIdentitySecureResult<UafPersonalDataCleanupAutoFillData, UnifiedInfraError>) -> Unit
    ) {
        // The mutable lists are built locally, then copied with toList when handed over, so the
        // result does not share these lists.
        val emails: MutableList<String> = mutableListOf()
        val addresses: MutableList<UafPersonalDataCleanupAutoFillAddress> = mutableListOf()
        val phoneNumbers: MutableList<String> = mutableListOf()

        // build data
        documentsMap.forEach { (_, vaultDocument) ->
            if (vaultDocument is VaultDocument.Email) {
                emails.add(vaultDocument.email)
            }
            if (vaultDocument is VaultDocument.Identity) {
                // Identity documents are turned into addresses by the
                // convertToUafPersonalDataCleanupAutoFillAddress extension.
                addresses.add(vaultDocument.convertToUafPersonalDataCleanupAutoFillAddress())
            }
            if (vaultDocument is VaultDocument.Phone) {
                phoneNumbers.add(vaultDocument.number)
            }
        }

        // return data
        completion.invoke(
            UnifiedIdentitySecureResult.Success(
                UafPersonalDataCleanupAutoFillData(
                    emails.toList(), addresses.toList(), phoneNumbers.toList()
                )
            )
        )
    }
}
