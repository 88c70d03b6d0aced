/*
 * Wraps the dark web monitoring SDK service kept in the companion object and turns each of its
 * callbacks into a DarkWebMonitoringCompletion for the caller. It adds and deletes monitored
 * assets, fetches assets and breaches, changes breach status, and sends and resends OTPs. Reads of
 * assets, breach counts and the breach list go through CacheUtil in a fixed order: lock the data
 * type, check its status, serve VALID or GOING_TO_EXPIRE data directly, and otherwise fetch, store
 * the result, unlock and then complete. Each failure is passed to a handler on an IO coroutine,
 * with the original arguments and the isRetriedOnes flag. Adds, deletes and status updates clear
 * the same six cache types and record what changed in shared companion state, which a later fresh
 * asset fetch turns into an infra feed event.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.core.DWMService
import com.zenrivio.dwm.data.asset.Asset
import com.zenrivio.dwm.data.asset.AssetRestriction
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.asset.BankAccount
import com.zenrivio.dwm.data.asset.CreditCard
import com.zenrivio.dwm.data.asset.CreditCardType
import com.zenrivio.dwm.data.asset.Dob
import com.zenrivio.dwm.data.asset.DriverLicense
import com.zenrivio.dwm.data.asset.Email
import com.zenrivio.dwm.data.asset.HealthId
import com.zenrivio.dwm.data.asset.Passport
import com.zenrivio.dwm.data.asset.PhoneNumber
import com.zenrivio.dwm.data.asset.SSN
import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.data.breach.PageInfo
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.zenrivio.dwm.data.otp.Otp
import com.zenrivio.dwm.data.response.AddAssetsResponse
import com.zenrivio.dwm.data.response.GetAssetResponse
import com.zenrivio.sdk.Callback
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafinfra.tpdApis.model.events.DwmAssetType
import com.pelvatix.uafinfra.utils.CacheUtil
import com.pelvatix.uaflogger.UnifiedLoggerImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The constructor is private, so the only instance is the one created lazily by getInstance in the
 * companion object.
 */
class DarkWebMonitoringImpl private constructor() {


    /**
     * Shared asset manager instance that builds the overview data for
     * triggerUafDgsGetAssetsCompletion and sends breach summary infra feed events after changes.
     */
    internal val assetManagerImpl = AssetManagerImpl.getInstance()

    /**
     * Goes through the same path as getResolvedBreachList, because the count is computed from the
     * full breach list. Only the flag pair differs, and triggerGetAllAssetsBreachListCompletion
     * reads it to choose its count branch.
     */
    fun getResolvedBreachCount(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Timber.d(
            "$TAG $$-->> getResolvedBreachCount function enter"
        )
        getAllAssetsBreachList(
            GetResolvedBreachDetailsStatus(
                isFromGetResolvedBreachList = false, isFromGetResolvedBreachCount = true
            ), completion, false
        )
    }

    /**
     * Turns already-filtered resolved breaches into view models, so it needs the asset list as
     * well. GetAssets is locked before its cache status is read, and each branch below releases
     * that lock before it calls completion.
     */
    internal fun getResolvedBreachDataList(
        resolvedBreachList: List<Breach>,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetAssets)

        try {
            // The VALID branch casts typeData.second to GetAssetResponse, so whatever is stored
            // under GetAssets must have that type. localGetAssetsList and the fetch below both
            // store it that way.
            val typeData =
                CacheUtil.getCacheData(CacheUtil.DataTypes.GetAssets)
            when (CacheUtil.getCacheData(CacheUtil.DataTypes.GetAssets).first) {
                CacheUtil.DataStatus.VALID,
                CacheUtil.DataStatus.GOING_TO_EXPIRE -> {
                    // The lock is released before the completion runs, so any cache access started
                    // from the completion finds GetAssets unlocked.
                    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                    getResolvedBreachDataListCompletion(
                        (typeData.second as GetAssetResponse),
                        resolvedBreachList,
                        completion
                    )
                }

                else -> {
                    // Expired or missing data is dropped before the network call, so no stale
                    // entry stays under GetAssets while the fetch is in progress.
                    CacheUtil.removeCacheData(CacheUtil.DataTypes.GetAssets)
                    val startTime = System.currentTimeMillis()
                    // The fetch also runs whenever add, delete or status updates have cleared
                    // GetAssets. For that reason, this success path is where the pending add or
                    // remove infra feed event gets sent.
                    dwmService?.getAssets(null,
                        object : Callback<GetAssetResponse> {
                            override fun onSuccess(assets: GetAssetResponse) {
                                val time = System.currentTimeMillis() - startTime
                                Timber.d(
                                    "$TAG getResolvedBreachDataList getAssets $time"
                                )


                                // The fresh response is stored first, then the lock is released,
                                // then the completion runs. This way, a caller that reaches the
                                // cache next sees VALID data and does not fetch again.
                                CacheUtil.updateCacheData(
                                    CacheUtil.DataTypes.GetAssets,
                                    assets
                                )
                                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                                getResolvedBreachDataListCompletion(
                                    assets,
                                    resolvedBreachList,
                                    completion
                                )

                                //send infra feed event
                                lastAddDeleteAssetType?.let { lastAssetType ->
                                    val lastType = Utils.assetByType(lastAssetType)
                                    // Sends the number of assets in the fresh list whose type
                                    // matches the last added or removed type. For example, if
                                    // three assets of that type come back, 3 is sent. Cache hits
                                    // never reach this, so the event only goes out after a real
                                    // fetch.
                                    sendAddRemoveAssetInfraFeedEvent(
                                        assets.assetList.filter {
                                            it.assetType == lastType
                                        }.size
                                    )
                                }
                            }

                            // The failure handler gets this instance, the error and the original
                            // arguments, so it can re-enter getResolvedBreachDataList.
                            // isRetriedOnes tells it whether this call was already a repeat.
                            override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                                // A new CoroutineScope is created for each failure and is not tied
                                // to any lifecycle, so the handler keeps running even if the
                                // caller has gone away.
                                CoroutineScope(Dispatchers.IO).launch {
                                    ResolvedBreachDataListFailureRetry(
                                        this@DarkWebMonitoringImpl, error,
                                        resolvedBreachList,
                                        completion,
                                        isRetriedOnes
                                    ).run()
                                }

                            }
                        })

                }
            }

        } catch (e: Exception) {
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Works in two passes. The first keeps only breaches whose enrollmentId matches some asset;
     * the second emits one view model for each asset mapped to that enrollmentId. For example,
     * with breaches A(e1) and B(e9) and one asset e1, only A survives and one row is produced. The
     * completion is always a success, and the list may be empty.
     */
    private fun getResolvedBreachDataListCompletion(
        assets: GetAssetResponse,
        resolvedBreachList: List<Breach>,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        val resolvedBreachListTemp =
            mutableListOf<Breach>()
        for (breach in resolvedBreachList) {
            // A null or empty asset list skips every breach, so the result is an empty success
            // rather than an error.
            if (assets.assetList.isNullOrEmpty()) {
                continue
            } else {
                for (asset in assets.assetList) {
                    if (asset.enrollmentId == breach.enrollmentId) {
                        resolvedBreachListTemp.add(breach)
                        // The break adds each breach at most once, even when several assets share
                        // its enrollmentId.
                        break
                    }

                }
            }
        }
        // Groups assets by enrollmentId. Each value is mapped below into several rows, so one
        // breach produces one row per asset in its group.
        val breachAssetsList = Utils.getMappedAssetsByEnrollmentId(assets.assetList)

        val resolvedBreachDataListViewModel =
            mutableListOf<ResolvedBreachDataViewModel>()
        // A breach whose enrollmentId has no group in the map contributes no rows, because the
        // elvis operator falls back to an empty list.
        for (item in resolvedBreachListTemp) {
            (breachAssetsList[item.enrollmentId]?.map { asset ->
                ResolvedBreachDataViewModel(
                    breachRefId = item.breachRefId,
                    site = item.site,
                    breachPublishedDate = item.breachPublishedDate,
                    remediationChangeDate = item.remediationChangeDate,
                    assetCellViewModel = Utils.getAssetCellViewModel(asset)
                )
            } ?: emptyList())
                .also {
                    resolvedBreachDataListViewModel.addAll(it)
                }
        }
        Timber.d(
            "$TAG getResolvedBreachDataListCompletion return ${resolvedBreachDataListViewModel.size}"
        )

        completion(
            DarkWebMonitoringCompletion.success(resolvedBreachDataListViewModel)
        )
    }

    /**
     * Returns the raw GetAssetResponse using the same lock, check, fetch, store and unlock
     * sequence as getResolvedBreachDataList. getAssetsSummary calls it with a wrapping callback.
     */
    internal fun localGetAssetsList(
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        Timber.d(
            "$TAG $$-->> localGetAssetsList function enter"
        )
        CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetAssets)

        try {

            when (CacheUtil.getCacheData(CacheUtil.DataTypes.GetAssets).first) {
                CacheUtil.DataStatus.VALID,
                CacheUtil.DataStatus.GOING_TO_EXPIRE -> {
                    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                    // A cache hit completes with whatever is stored under GetAssets. On this path
                    // it is a GetAssetResponse, because only the fetch below writes that type.
                    completion(
                        DarkWebMonitoringCompletion.success(
                            CacheUtil.getCacheData(CacheUtil.DataTypes.GetAssets).second
                        )
                    )
                }

                else -> {
                    // The stale entry is cleared before fetching, the same as in
                    // getResolvedBreachDataList.
                    CacheUtil.removeCacheData(CacheUtil.DataTypes.GetAssets)
                    val sTime = System.currentTimeMillis()
                    dwmService?.getAssets(
                        null,
                        object : Callback<GetAssetResponse> {
                            override fun onSuccess(assets: GetAssetResponse) {
                                val time = System.currentTimeMillis() - sTime
                                Timber.d(
                                    "$TAG localGetAssetsList done $time"
                                )

                                // The response is stored and the lock released before the caller's
                                // completion runs, so a follow-up read inside that completion hits
                                // the cache.
                                CacheUtil.updateCacheData(
                                    CacheUtil.DataTypes.GetAssets,
                                    assets
                                )
                                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                                completion(DarkWebMonitoringCompletion.success(assets))

                                //send infra feed event
                                lastAddDeleteAssetType?.let { lastAssetType ->
                                    val lastType = Utils.assetByType(lastAssetType)
                                    // This is the same infra feed hook as in
                                    // getResolvedBreachDataList. It only fires when a previous add
                                    // or remove left lastAddDeleteAssetType set.
                                    sendAddRemoveAssetInfraFeedEvent(
                                        assets.assetList.filter {
                                            it.assetType == lastType
                                        }.size
                                    )
                                }
                            }

                            // The retry path receives the same completion and the isRetriedOnes
                            // flag, so it can decide whether to call localGetAssetsList again or
                            // report the error.
                            override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    LocalGetAssetsListOnFailure(error, this@DarkWebMonitoringImpl, completion, isRetriedOnes).run()
                                }
                            }

                        })

                }
            }

        } catch (e: Exception) {
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }

    }

    /**
     * Keeps the breach count for the given filter in the cache slot dataType. On a cache hit the
     * completion carries true; after a fetch it carries the Int count. Callers must therefore
     * accept either a Boolean or an Int payload.
     */
    internal fun localGetBreachCount(
        filter: Filter,
        dataType: CacheUtil.DataTypes,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        Timber.d(
            "$TAG $$-->> localGetBreachCount function enter"
        )
        // Only the slot chosen by dataType is locked, so GetAllBreachCount and other count slots
        // can refresh independently of each other.
        CacheUtil.lockCacheDataType(dataType)

        try {

            when (CacheUtil.getCacheData(dataType).first) {
                CacheUtil.DataStatus.VALID,
                CacheUtil.DataStatus.GOING_TO_EXPIRE -> {
                    // A hit only signals that the count is available. Handlers that need the
                    // number read it from the cache under the same dataType.
                    CacheUtil.unlockCacheDataType(dataType)
                    completion(
                        DarkWebMonitoringCompletion.success(true)
                    )
                }

                else -> {
                    // Unlike the asset fetches, the old entry is not removed before this call. It
                    // is replaced only when the new count arrives in onSuccess.
                    dwmService?.getMonitoredBreachCount(
                        filter,
                        object : Callback<Int> {
                            override fun onSuccess(breachCount: Int) {
                                // The old value is dropped and the new count written immediately
                                // after, while the lock taken at entry is still held.
                                CacheUtil.removeCacheData(dataType)
                                Timber.d(
                                    "$TAG localGetBreachCount breachCount success   $breachCount"
                                )
                                CacheUtil.updateCacheData(
                                    dataType,
                                    breachCount
                                )
                                // The lock is released before the completion runs, so a handler
                                // that goes on to lock other types, such as the breach list chain,
                                // does not find this slot still locked.
                                CacheUtil.unlockCacheDataType(dataType)
                                completion(
                                    DarkWebMonitoringCompletion.success(breachCount)
                                )
                            }

                            // The failure handler receives dataType and filter, so it can repeat
                            // the same cache-backed request.
                            override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                                Timber.d(
                                    "$TAG localGetBreachCount breachCount error   $error"
                                )
                                CoroutineScope(Dispatchers.IO).launch {
                                    LocalGetBreachCountOnFailure(
                                        error,
                                        this@DarkWebMonitoringImpl,
                                        dataType,
                                        filter,
                                        completion,
                                        isRetriedOnes
                                    ).run()
                                }
                            }

                        })
                }
            }

        } catch (e: Exception) {
            CacheUtil.unlockCacheDataType(dataType)
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }


    /**
     * Registers a bank account number as a monitored asset. On success, addRemovePostAction clears
     * the cached reads and records BANK_ACCOUNT as the last added type. The catch only covers
     * exceptions thrown while building the asset or starting the call; anything raised later
     * inside the callbacks is not caught here.
     */
    fun addBankAccountAsset(
        accountNumber: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            // The label is set after construction, and an empty string is passed when the caller
            // gives none.
            val bankAccount = BankAccount(accountNumber).apply {
                this.label = label
            }
            val startTime = System.currentTimeMillis()
            // The second argument is the OTP. Only the email and phone adds pass one; bank account
            // and the other asset types send null.
            dwmService?.addAssets(bankAccount, null,
                object : Callback<AddAssetsResponse> {
                    override fun onSuccess(addAssetsResponse: AddAssetsResponse) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG addAssets $time"
                        )

                        addRemovePostAction(
                            DwmAssetType.BANK_ACCOUNT,
                            true,
                            addAssetsResponse,
                            completion
                        )
                    }

                    // The failure function receives the raw account number and label, so it can
                    // rebuild the same asset if it repeats the add.
                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            addBankAccountAssetOnFailure(
                                error,
                                accountNumber,
                                label,
                                completion,
                                isRetriedOnes
                            )
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Adds a credit card described by its card type, last four digits and an email. The success
     * and failure handling follows the same pattern as the other add methods, with CREDIT_CARD as
     * the recorded type.
     */
    fun addCreditCardAsset(
        cardType: CreditCardType,
        lastFour: String,
        email: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            // CreditCard takes the type, last four digits and email positionally, and the label is
            // applied after construction.
            val creditCard = CreditCard(
                cardType,
                lastFour, email
            ).apply {
                this.label = label
            }
            val startTime = System.currentTimeMillis()
            dwmService?.addAssets(creditCard, null,
                object : Callback<AddAssetsResponse> {
                    override fun onSuccess(addAssetsResponse: AddAssetsResponse) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG addAssets $time"
                        )
                        // The time taken is only logged. Completion and cache clearing happen
                        // inside addRemovePostAction.
                        addRemovePostAction(DwmAssetType.CREDIT_CARD, true, addAssetsResponse, completion)
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            addCreditCardAssetOnFailure(
                                error,
                                cardType,
                                lastFour,
                                email,
                                label,
                                completion,
                                isRetriedOnes
                            )
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Adds a date of birth asset made of separate day, month and year strings plus a last name. It
     * is recorded under BIRTHDAY, whose value addRemoveAssetInfraFeedEvent renames to "dob" when
     * it equals "birthday".
     */
    fun addDateOfBirthAsset(
        day: String,
        month: String,
        year: String,
        lastName: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val dob = Dob(
                day,
                month,
                year, lastName
            ).apply {
                this.label = label
            }
            val startTime = System.currentTimeMillis()
            dwmService?.addAssets(dob, null,
                object : Callback<AddAssetsResponse> {
                    override fun onSuccess(addAssetsResponse: AddAssetsResponse) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG addAssets $time"
                        )
                        // Passes true as the status, so addRemoveAssetInfraFeedEvent records this
                        // call as an add.
                        addRemovePostAction(DwmAssetType.BIRTHDAY, true, addAssetsResponse, completion)
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            addDateOfBirthAssetOnFailure(
                                error,
                                day,
                                month,
                                year,
                                lastName,
                                label,
                                completion,
                                isRetriedOnes
                            )
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Adds a driver's license number together with the holder's last name. It is recorded under
     * DRIVING_LIC, whose value is renamed from "drivingLic" to "driversLicense" for infra feed
     * naming.
     */
    fun addDrivingLicenseAsset(
        dlNumber: String,
        lastName: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val driverLicense = DriverLicense(
                dlNumber, lastName
            ).apply {
                this.label = label
            }
            val startTime = System.currentTimeMillis()
            dwmService?.addAssets(driverLicense, null,
                object : Callback<AddAssetsResponse> {
                    override fun onSuccess(addAssetsResponse: AddAssetsResponse) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG addAssets $time"
                        )
                        addRemovePostAction(DwmAssetType.DRIVING_LIC, true, addAssetsResponse, completion)
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            addDrivingLicenseAssetOnFailure(
                                error,
                                dlNumber,
                                lastName,
                                label,
                                completion,
                                isRetriedOnes
                            )
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Adds an email asset. This add and addPhoneNumberAsset are the only ones whose request
     * carries an OTP object, built from otpCode by Utils.generateOtpObject. transactionKey is not
     * part of the request; only the failure handler receives it.
     */
    fun addEmailAsset(
        email: String,
        otpCode: String,
        transactionKey: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {

            val emailAsset = Email(email).apply {
                this.label = label
            }

            val startTime = System.currentTimeMillis()
            // The OTP object is built while the request is being prepared, so an exception thrown
            // while generating it reaches the catch below and becomes an error completion.
            dwmService?.addAssets(emailAsset, Utils.generateOtpObject(otpCode),
                object : Callback<AddAssetsResponse> {
                    override fun onSuccess(addAssetsResponse: AddAssetsResponse) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG addAssets $time"
                        )
                        addRemovePostAction(DwmAssetType.EMAIL, true, addAssetsResponse, completion)
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            // Unlike the function-style handlers used for bank account, card, date
                            // of birth and license, this handler is an object constructed with
                            // this instance and started through onFailure().
                            AddEmailAssetOnFailure(
                                this@DarkWebMonitoringImpl, error,
                                email,
                                otpCode,
                                transactionKey,
                                label,
                                completion,
                                isRetriedOnes
                            ).onFailure()
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Adds a health insurance ID asset. There is no OTP, and the flow is the same as the other
     * single-value adds, recorded under HEALTH_ID.
     */
    fun addHealthIdAsset(
        healthInsID: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val healthId = HealthId(
                healthInsID
            ).apply {
                this.label = label
            }
            val startTime = System.currentTimeMillis()
            dwmService?.addAssets(healthId, null,
                object : Callback<AddAssetsResponse> {
                    override fun onSuccess(addAssetsResponse: AddAssetsResponse) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG addAssets $time"
                        )
                        addRemovePostAction(DwmAssetType.HEALTH_ID, true, addAssetsResponse, completion)
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            AddHealthIdAssetOnFailure(
                                this@DarkWebMonitoringImpl, error,
                                healthInsID,
                                label,
                                completion,
                                isRetriedOnes
                            ).onFailure()
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Adds a passport number asset with no OTP, recorded under PASSPORT on success.
     */
    fun addPassportAsset(
        value: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val passport = Passport(
                value
            ).apply {
                this.label = label
            }
            val startTime = System.currentTimeMillis()
            dwmService?.addAssets(passport, null,
                object : Callback<AddAssetsResponse> {
                    override fun onSuccess(addAssetsResponse: AddAssetsResponse) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG addAssets $time"
                        )
                        addRemovePostAction(DwmAssetType.PASSPORT, true, addAssetsResponse, completion)
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            AddPassportAssetOnFailure(
                                this@DarkWebMonitoringImpl, error,
                                value,
                                label,
                                completion,
                                isRetriedOnes
                            ).onFailure()
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Adds a phone number with its country code. Like the email add, it sends an OTP built from
     * otpCode, and only the failure handler receives transactionKey.
     */
    fun addPhoneNumberAsset(
        phoneNumber: String,
        countryCode: String,
        otpCode: String,
        transactionKey: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val phone = PhoneNumber(
                phoneNumber, countryCode
            ).apply {
                this.label = label
            }

            val startTime = System.currentTimeMillis()

            // The phone number and country code stay separate fields of PhoneNumber. The OTP
            // object comes from the same helper the email add uses.
            dwmService?.addAssets(phone, Utils.generateOtpObject(otpCode),
                object : Callback<AddAssetsResponse> {
                    override fun onSuccess(addAssetsResponse: AddAssetsResponse) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG addAssets $time"
                        )
                        addRemovePostAction(DwmAssetType.PHONE, true, addAssetsResponse, completion)
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            AddPhoneNumberAssetOnFailure(
                                this@DarkWebMonitoringImpl, error,
                                phoneNumber,
                                countryCode,
                                otpCode,
                                transactionKey,
                                label,
                                completion,
                                isRetriedOnes
                            ).onFailure()
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Shared success step for every add and delete. It clears the breach list, assets, three
     * breach count slots and group sections, so the next read of each fetches fresh data. Only
     * after that does it complete with result: an AddAssetsResponse for adds, or the Boolean from
     * deleteAsset.
     */
    fun addRemovePostAction(
        assetType: DwmAssetType,
        status: Boolean,
        result: Any,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        // The cache is cleared before the completion runs, so a caller that reloads from inside
        // its completion already misses the cache. Clearing GetAssets is also what routes the next
        // asset read through the fetch that sends the infra feed event.
        CacheUtil.removeCacheDataList(
            listOf(
                CacheUtil.DataTypes.GetBreachList,
                CacheUtil.DataTypes.GetAssets,
                CacheUtil.DataTypes.GetUnResolvedBreachCount,
                CacheUtil.DataTypes.GetAllBreachCount,
                CacheUtil.DataTypes.GetResolvedBreachCount,
                CacheUtil.DataTypes.GetAssetsGroupSections
            )
        )
        completion(DarkWebMonitoringCompletion.success(result))

        // Only ELIGIBLE customers have the change recorded. For anyone else,
        // lastAddDeleteAssetType keeps its previous value, which may be null, in which case later
        // fetches send no event.
        if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
            addRemoveAssetInfraFeedEvent(status, assetType.value)
        }
    }

    // Remembers the last added or removed asset type, in infra feed naming, and whether it was an add
    private fun addRemoveAssetInfraFeedEvent(isAddCall: Boolean, addRemoveAssetType: String) {
        // Converts an asset type value to infra feed naming. "birthday" becomes "dob" and
        // "drivingLic" becomes "driversLicense"; every other value, such as "email", passes
        // through unchanged.
        var assetType = addRemoveAssetType
        when (addRemoveAssetType) {
            "birthday" -> {
                assetType = "dob"
            }

            "drivingLic" -> {
                assetType = "driversLicense"
            }
        }
        // Both values live in the companion object, so they are shared across all callers, and the
        // most recent add or delete overwrites them.
        lastAddDeleteAssetType = assetType
        lastAddDeleteAssetStatus = isAddCall
    }

    /**
     * Adds a social security number asset with no OTP, recorded under SSN on success.
     */
    fun addSsnAsset(
        value: String,
        label: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            // The SSN constructor receives only the value, and the label is applied afterwards.
            val ssn = SSN(
                value,
            ).apply {
                this.label = label
            }
            val startTime = System.currentTimeMillis()
            dwmService?.addAssets(ssn, null,
                object : Callback<AddAssetsResponse> {
                    override fun onSuccess(addAssetsResponse: AddAssetsResponse) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG addAssets $time"
                        )
                        addRemovePostAction(DwmAssetType.SSN, true, addAssetsResponse, completion)
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            AddSsnAssetOnFailure(
                                this@DarkWebMonitoringImpl, error,
                                value,
                                label,
                                completion,
                                isRetriedOnes
                            ).onFailure()
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Deletes the asset with this enrollmentId. The assetType string is only used for bookkeeping
     * after success, so an unrecognised string does not block the delete.
     */
    fun deleteAsset(
        enrollmentId: String,
        assetType: String,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val startTime = System.currentTimeMillis()
            dwmService?.deleteAsset(enrollmentId,
                object : Callback<Boolean> {
                    override fun onSuccess(isDeleted: Boolean) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG deleteAsset $time"
                        )
                        // A string that DwmAssetType.fromValue cannot match falls back to UNKNOWN,
                        // and UNKNOWN's value is then what gets recorded as the last removed type.
                        // The false status marks the call as a removal, and the Boolean from the
                        // service becomes the completion result.
                        addRemovePostAction(DwmAssetType.fromValue(assetType) ?: DwmAssetType.UNKNOWN, false, isDeleted, completion)
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            // The failure function receives enrollmentId and assetType, so it can
                            // repeat the delete with the same bookkeeping.
                            handleDeleteAssetFailure(
                                error,
                                enrollmentId,
                                assetType,
                                completion,
                                isRetriedOnes
                            )
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Fetches every asset by calling uafDgsGetAssets with no type filter. The empty
     * assetByTypeValue is ignored because isAssetByTypeCalled is false.
     */
    fun getAllAssets(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Timber.d(
            "$$-->> $TAG getAllAssets function initiated"
        )
        uafDgsGetAssets(false, "", completion, false)

    }

    /**
     * Builds the full breach list, starting by making sure the all-breach count is cached.
     * GetBreachList is locked here on the caller's thread; localGetBreachListLoop releases it once
     * it has stored the collected list, and the catch below releases it if starting the work
     * fails.
     */
    fun getAllAssetsBreachList(
        requestStatus: GetResolvedBreachDetailsStatus,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        Timber.d(
            "$TAG $$-->> getAllAssetsBreachList function enter " +
                    "${requestStatus.isFromGetResolvedBreachList}  ${requestStatus.isFromGetResolvedBreachCount}"
        )
        CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetBreachList)
        try {
            // launch returns immediately, so this try only catches failures in starting the
            // coroutine. Exceptions thrown inside localGetBreachCount or its handler do not reach
            // the catch.
            CoroutineScope(Dispatchers.Default).launch {
                // The empty Filter asks for the count across all assets and caches it under
                // GetAllBreachCount. getAllAssetsBreachListHandler then takes over with the
                // original completion and status flags.
                localGetBreachCount(
                    Filter(),
                    CacheUtil.DataTypes.GetAllBreachCount,
                    getAllAssetsBreachListHandler(completion, requestStatus, isRetriedOnes),
                    false
                )
            }
        } catch (e: Exception) {
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Feeds a summary tile by starting the breach count fetch and the asset list fetch side by
     * side. Both receive the same completion and the same mutable getDataDone object, so each sees
     * the flags the other sets. The default argument gives every call its own fresh object with
     * both flags false.
     */
    fun getAllAssetsWithResolvedBreachCountForTile(
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false,
        getDataDone: GetAllAssetsWithResolvedBreachCountRequestStatus =
            GetAllAssetsWithResolvedBreachCountRequestStatus(false, false)
    ) {
        Timber.d(
            "$TAG $$-->> getAllAssetsForTile function initiated"
        )
        try {
            CoroutineScope(Dispatchers.Default).launch {
                // The Deferred results are never awaited. The two async blocks simply run as
                // children of the launched coroutine, and each reports through the completion it
                // was given.
                listOf(
                    async {
                        fetchBreachCountForTile(completion, getDataDone)
                    },
                    async {
                        fetchAssetsList(completion, getDataDone)
                    }
                )
            }
        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Fetches one asset directly from the service, with no cache involved. A null asset is still
     * delivered as a success.
     */
    fun getAssetByEnrollmentId(
        enrollmentId: String,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val startTime = System.currentTimeMillis()
            dwmService?.getAsset(enrollmentId,
                object : Callback<Asset?> {
                    override fun onSuccess(asset: Asset?) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG getAsset $time"
                        )
                        completion(DarkWebMonitoringCompletion.success(asset))
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            onGetAssetByEnrollmentIdFailure(
                                error,
                                enrollmentId,
                                completion,
                                isRetriedOnes
                            )
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Same flow as getAllAssets, except that isAssetByTypeCalled is true, so
     * triggerUafDgsGetAssetsCompletion keeps only assets matching assetType.
     */
    fun getAssetByType(
        assetType: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        uafDgsGetAssets(true, assetType, completion, false)
    }

    /**
     * Synchronous pass-through of the service's per-type restrictions. It returns null while
     * dwmService is unset.
     */
    fun getAssetLimit(): Map<AssetType, AssetRestriction>? {
        return dwmService?.getAssetLimit()
    }

    /**
     * Loads the asset list through the cache-backed localGetAssetsList on an IO coroutine.
     * AssetsSummaryCallback wraps the caller's completion and this instance, so the summary is
     * built from the returned assets.
     */
    fun getAssetsSummary(
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        Timber.d(
            "$$-->> $TAG getAssetsSummary function initiated"
        )

        try {
            CoroutineScope(Dispatchers.IO).launch {
                localGetAssetsList(
                    AssetsSummaryCallback(completion, this@DarkWebMonitoringImpl),
                    isRetriedOnes
                )
            }
        } catch (e: Exception) {
            // The GetAssets lock is taken inside localGetAssetsList on the coroutine, so this
            // catch runs only when launching the coroutine itself throws.
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }

    }

    /**
     * Looks the breach up in the cached breach list first and falls back to the service on a miss.
     * A breach flagged privateDetailAvailable is resolved through getPrivateBreach instead of
     * being returned directly. For example, a cached match of type EMAIL is skipped and fetched
     * from the service again.
     */
    fun getBreach(
        breachReferenceId: String,
        enrollmentId: String,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val breachList =
                CacheUtil.getCacheData(CacheUtil.DataTypes.GetBreachList)
            when (breachList.first) {
                CacheUtil.DataStatus.VALID,
                CacheUtil.DataStatus.GOING_TO_EXPIRE -> {

                    (breachList.second as BreachesInfo).breachList.let { list ->
                        for (breach in list) {
                            // A cached match must agree on both breachRefId and enrollmentId, and
                            // must not be an email breach. Email breaches therefore always take
                            // the network path, even when they are cached.
                            if (
                                breachReferenceId == breach.breachRefId &&
                                enrollmentId == breach.enrollmentId &&
                                breach.assetType != AssetType.EMAIL
                            ) {

                                //get Private breach for this
                                if (breach.privateDetailAvailable == true) {
                                    // getPrivateBreach is called with its default empty OTP
                                    // string, and the caller's completion receives its result.
                                    getPrivateBreach(
                                        breach.breachRefId,
                                        breach.enrollmentId,
                                        completion = completion
                                    )
                                } else {
                                    completion(
                                        DarkWebMonitoringCompletion.success(breach)
                                    )
                                }
                                // Returning here skips the service call below. When the cached
                                // list holds no match, or its status is anything other than VALID
                                // or GOING_TO_EXPIRE, execution falls through to the fetch.
                                return
                            }
                        }
                    }
                }

                else -> {
                }
            }
            val startTime = System.currentTimeMillis()
            // Network fallback. A null breach from the service completes as a success with null,
            // because the privateDetailAvailable check needs a non-null breach to be true.
            dwmService?.getBreach(
                breachReferenceId,
                enrollmentId,
                object : Callback<Breach?> {
                    override fun onSuccess(breach: Breach?) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG getBreach $time"
                        )

                        //get Private breach for this
                        if (breach?.privateDetailAvailable == true) {
                            getPrivateBreach(
                                breach.breachRefId,
                                breach.enrollmentId,
                                completion = completion
                            )
                        } else {
                            completion(
                                DarkWebMonitoringCompletion.success(breach)
                            )
                        }
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            onGetBreachFailure(
                                error,
                                breachReferenceId,
                                enrollmentId,
                                completion,
                                isRetriedOnes
                            )
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    fun getBreachCount(
        assetType: String,
        value: String,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            // Any assetType other than exactly "email" is treated as a phone number. For example,
            // "Email" or "sms" both map to PHONE.
            val dwmAssetType = if (assetType == "email") {
                AssetType.EMAIL
            } else {
                AssetType.PHONE
            }
            // The request needs the platform context. When UnifiedDigitalSecureImpl.context is
            // null, the let block is skipped and the completion is never called.
            UnifiedDigitalSecureImpl.context?.let { nContext ->
                val startTime = System.currentTimeMillis()
                dwmService?.getBreachCount(nContext, dwmAssetType, value,
                    object : Callback<Int> {
                        override fun onSuccess(breachCount: Int) {
                            val time = System.currentTimeMillis() - startTime
                            Timber.d(
                                "$TAG getBreachCount $time"
                            )
                            completion(
                                DarkWebMonitoringCompletion.success(breachCount)
                            )
                        }

                        override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                            CoroutineScope(Dispatchers.IO).launch {
                                onGetBreachCountFailure(
                                    error,
                                    assetType,
                                    value,
                                    completion,
                                    isRetriedOnes
                                )
                            }
                        }

                    })
            }
        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Same flow as getAllAssetsBreachList: lock GetBreachList, then ensure the all-breach count is
     * cached. The caller's filter does not affect the count, which always uses an empty Filter; it
     * is handed to BreachListCompletionHandler together with the completion.
     */
    fun getBreachList(
        filter: Filter,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        Timber.d(
            "$TAG $$-->> getBreachList function enter ${filter.assetType}  ${filter.enrollmentId}"
        )
        CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetBreachList)

            try {
                CoroutineScope(Dispatchers.Default).launch {
                    localGetBreachCount(
                        Filter(),
                        CacheUtil.DataTypes.GetAllBreachCount,
                        BreachListCompletionHandler(completion, this@DarkWebMonitoringImpl, filter, isRetriedOnes),
                        false
                    )
                }
            } catch (e: Exception) {
                // Releases the list lock taken above, because the handler chain that would
                // normally release it never started.
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
                completion(
                    DarkWebMonitoringCompletion.error(e)
                )
            }

    }

    /**
     * Asks userHelper for the key card URL and passes startTime into KeyCardUrlCallback for its
     * timing. With no context or no userHelper, nothing is called and the completion never fires.
     * There is also no try/catch around this call, unlike the other methods.
     */
    fun getKeyCardURL(completion: (DarkWebMonitoringCompletion) -> Unit) {
        UnifiedDigitalSecureImpl.context?.let { nContext ->
            val startTime = System.currentTimeMillis()
            userHelper?.getKeycardURL(nContext,
                KeyCardUrlCallback(completion, this@DarkWebMonitoringImpl, startTime))
        }
    }

    /**
     * Uncached counterpart of localGetBreachCount. Every call goes to the service, and the
     * completion always carries the Int count.
     */
    fun getMonitoredBreachCount(
        filter: Filter,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val startTime = System.currentTimeMillis()

            dwmService?.getMonitoredBreachCount(filter,
                object : Callback<Int> {
                    override fun onSuccess(breachCount: Int) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG getMonitoredBreachCount $time"
                        )
                        completion(
                            DarkWebMonitoringCompletion.success(breachCount)
                        )
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            MonitoredBreachCountFailureRetry(
                                this@DarkWebMonitoringImpl, error,
                                filter,
                                completion,
                                isRetriedOnes
                            ).run()
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Fetches the private details of a breach. The otp string is turned into an Otp object by
     * Utils.generateOtpObject and cast to Otp; if the cast fails, the exception is caught below
     * and reported as an error completion.
     */
    fun getPrivateBreach(
        breachReferenceId: String,
        enrollmentId: String,
        otp: String = "",
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val startTime = System.currentTimeMillis()

            dwmService?.getPrivateBreach(
                breachReferenceId,
                enrollmentId, Utils.generateOtpObject(otp) as Otp,
                object : Callback<Breach?> {
                    override fun onSuccess(breach: Breach?) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG getPrivateBreach $time"
                        )
                        completion(
                            DarkWebMonitoringCompletion.success(breach)
                        )
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            // The retry receives the OTP string, not the built object, so a
                            // repeated call builds it again.
                            PrivateBreachFailureRetry(
                                this@DarkWebMonitoringImpl, error,
                                breachReferenceId,
                                enrollmentId,
                                otp,
                                completion,
                                isRetriedOnes
                            ).run()
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Resolved breaches are looked up exactly like any other breach, through getBreach with
     * isRetriedOnes false.
     */
    fun getResolvedBreach(
        breachReferenceId: String,
        enrollmentId: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        getBreach(breachReferenceId, enrollmentId, completion, false)
    }

    /**
     * Requests the list branch of triggerGetAllAssetsBreachListCompletion, which filters resolved
     * breaches and matches them against the asset list.
     */
    fun getResolvedBreachList(completion: (DarkWebMonitoringCompletion) -> Unit) {
        Timber.d(
            "$TAG $$-->> getResolvedBreachList function enter"
        )
        getAllAssetsBreachList(
            GetResolvedBreachDetailsStatus(
                isFromGetResolvedBreachList = true,
                isFromGetResolvedBreachCount = false
            ),
            completion,
            false
        )
    }

    /**
     * Reports whether the cached breach list can currently be served, meaning its status is VALID
     * or GOING_TO_EXPIRE. It reads the cache without taking the GetBreachList lock.
     */
    fun isBreachListDataAvailable(): Boolean {
        val breachList =
            CacheUtil.getCacheData(CacheUtil.DataTypes.GetBreachList)
        when (breachList.first) {

            CacheUtil.DataStatus.VALID,
            CacheUtil.DataStatus.GOING_TO_EXPIRE -> {

                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Resends an OTP for an email or phone asset built by Utils.assetForOtp. When that helper
     * returns null, the completion gets Error.UNKNOWN.
     */
    fun resendOTP(
        emailOrPhoneNumber: String,
        countryCode: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        try {
            val assetForOtp = Utils.assetForOtp(emailOrPhoneNumber, countryCode)
            if (assetForOtp != null) {
                // Resending needs the Otp kept from an earlier successful sendOTP or resendOTP.
                // When none is stored, the let block is skipped and the completion is never
                // called.
                otpObjectFromSendOtp?.let { sentOtp ->
                    val startTime = System.currentTimeMillis()
                    dwmService?.resendOtp(
                        assetForOtp,
                        sentOtp,
                        object : Callback<Otp> {
                            override fun onSuccess(otp: Otp) {
                                // The new Otp replaces the stored one, so the next resend chains
                                // from the latest OTP rather than the first.
                                otpObjectFromSendOtp = otp
                                val time = System.currentTimeMillis() - startTime
                                Timber.d(
                                    "$TAG resendOtp $time"
                                )
                                completion(
                                    DarkWebMonitoringCompletion.success(otp)
                                )
                            }

                            override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    resendOtpFailure(error, emailOrPhoneNumber, countryCode, completion)
                                }
                            }

                        })
                }

            } else {
                completion(
                    DarkWebMonitoringCompletion.error(com.zenrivio.stp.exception.Error.UNKNOWN)
                )
            }

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Sends an OTP to an email or phone asset. isPrivateBreachFlow is passed through to the
     * service unchanged.
     */
    fun sendOTP(
        emailOrPhoneNumber: String,
        countryCode: String,
        isPrivateBreachFlow: Boolean,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        try {
            val assetForOtp = Utils.assetForOtp(emailOrPhoneNumber, countryCode)
            if (assetForOtp != null) {
                val startTime = System.currentTimeMillis()

                dwmService?.sendOtp(assetForOtp, isPrivateBreachFlow,
                    object : Callback<Otp> {
                        override fun onSuccess(otp: Otp) {
                            val time = System.currentTimeMillis() - startTime
                            Timber.d(
                                "$TAG sendOtp $time"
                            )
                            // The Otp is stored in the companion object for resendOTP. Only the
                            // last one sent is kept, so a second sendOTP for another asset
                            // overwrites it.
                            otpObjectFromSendOtp = otp
                            completion(
                                DarkWebMonitoringCompletion.success(otp)
                            )
                        }

                        override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                            CoroutineScope(Dispatchers.IO).launch {
                                sendOtpFailure(
                                    error,
                                    emailOrPhoneNumber,
                                    countryCode,
                                    isPrivateBreachFlow,
                                    completion
                                )
                            }
                        }

                    })
            } else {
                completion(
                    DarkWebMonitoringCompletion.error(com.zenrivio.stp.exception.Error.UNKNOWN)
                )
            }

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    /**
     * Chooses how to answer from the request flags. The list flag is checked first, then the count
     * flag, and otherwise the raw BreachesInfo is returned. For example, with both flags true only
     * the list branch runs and the count flag stays true.
     */
    fun triggerGetAllAssetsBreachListCompletion(
        requestStatus: GetResolvedBreachDetailsStatus,
        breachesInfo: BreachesInfo,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Timber.d(
            "$TAG triggerGetAllAssetsBreachList getBreachList going to use cache ${breachesInfo.breachList.size}" +
                    " forList = ${requestStatus.isFromGetResolvedBreachList}" +
                    " forCount = ${requestStatus.isFromGetResolvedBreachCount}"
        )
        if (requestStatus.isFromGetResolvedBreachList) {
            // The flag is cleared on the shared status object, so if the same object reaches this
            // method again it falls through to the next branch.
            requestStatus.isFromGetResolvedBreachList = false
            // Only resolved breaches, as selected by Utils.filterResolvedBreachList, are passed
            // on. getResolvedBreachDataList then joins them with the asset list before completing.
            getResolvedBreachDataList(
                Utils.filterResolvedBreachList(breachesInfo.breachList),
                completion
            )
        } else if (requestStatus.isFromGetResolvedBreachCount) {
            requestStatus.isFromGetResolvedBreachCount = false
            completion(
                DarkWebMonitoringCompletion.success(Utils.filterResolvedBreachCount(breachesInfo))
            )
        } else {
            completion(DarkWebMonitoringCompletion.success(breachesInfo))
        }
    }

    // Fetches the breach list page by page, collecting into dataObject until all breaches are gathered
    internal fun localGetBreachListLoop(
        inputPageInfo: PageInfo,
        dataObject: BreachListLoopData,
        isRetriedOnes: Boolean = false,
        sTime: Long,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        Timber.d(
            "$TAG enter localGetBreachListLoop offset = ${inputPageInfo.offset}"
        )
        // Each page is requested with an empty Filter and appended to dataObject, which is shared
        // across all recursive calls. For example, with a total of 250 and offsetInterval 100: the
        // page at 0 gives 100 items, the page at 100 gives 200, and the page at 200 gives 250, at
        // which point the list is cached and the completion runs.
        dwmService?.getBreachList(
            Filter(),
            inputPageInfo,
            object : Callback<BreachesInfo> {
                override fun onSuccess(breachesInfo: BreachesInfo) {

                    // GetBreachLoop guards the shared dataObject while a page is appended and the
                    // collected size is compared. Every branch below releases it.
                    CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetBreachLoop)
                    val eTime = System.currentTimeMillis()

                    dataObject.breachList.addAll(breachesInfo.breachList)

                    Timber.d(
                        "$TAG localGetBreachListLoop ${eTime - sTime}   totalBreaches = ${breachesInfo.totalBreaches}   collectedCount = ${dataObject.breachList.size}"
                    )

                    // The comparison uses the collected size against the total reported by the
                    // latest page, not the stored totalBreachCount.
                    if (dataObject.breachList.size < breachesInfo.totalBreaches) {
                        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachLoop)
                        // The offset advances by dataObject.offsetInterval, while each request
                        // asks for PER_PAGE_SIZE items. These two values must agree, or pages will
                        // overlap or leave gaps.
                        val newOffset = inputPageInfo.offset + dataObject.offsetInterval
                        Timber.d(
                            "$TAG going localGetBreachListLoop newOffset =  $newOffset"
                        )
                        // If the next offset would reach the total while fewer items have been
                        // collected, as happens when pages come back short, the loop stops in the
                        // else branch without calling completion.
                        if (newOffset < breachesInfo.totalBreaches) {
                            localGetBreachListLoop(
                                PageInfo(
                                    limit = PER_PAGE_SIZE,
                                    offset = newOffset
                                ),
                                dataObject, isRetriedOnes = isRetriedOnes, sTime = sTime, completion
                            )
                        } else {
                            Timber.d(
                                "$TAG breaking localGetBreachListLoop skipping loop offset =  $newOffset" +
                                        "  maxCount = ${breachesInfo.totalBreaches}"
                            )

                        }
                    } else {
                        // The volatile flag lets the completion run at most once per dataObject.
                        // Any later success that also reaches the full count only releases the
                        // loop lock.
                        if (!dataObject.isCalledCompletion) {
                            dataObject.isCalledCompletion = true
                            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachLoop)
                            Timber.d(
                                "$TAG final localGetBreachListLoop now ${eTime - sTime} ${breachesInfo.breachList.size}"
                            )

                            // totalBreaches is set to the number of breaches actually collected,
                            // not the server's figure, so the cached count matches the cached
                            // list.
                            val newBreachesInfo = BreachesInfo(
                                breachList = dataObject.breachList,
                                totalBreaches = dataObject.breachList.size
                            )
                            CacheUtil.updateCacheData(CacheUtil.DataTypes.GetBreachList, newBreachesInfo)
                            // Releases the GetBreachList lock that getAllAssetsBreachList and
                            // getBreachList take before their work starts, after the new list has
                            // been stored.
                            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachList)
                            completion(DarkWebMonitoringCompletion.success(newBreachesInfo))
                        } else {
                            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetBreachLoop)
                            Timber.d(
                                "$TAG final dropping localGetBreachListLoop completion ${eTime - sTime} ${breachesInfo.breachList.size}"
                            )
                        }

                    }
                }

                override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The failure handler gets the same page and dataObject, so a repeat
                        // continues from this offset without losing the breaches already
                        // collected.
                        LocalGetBreachListLoopOnFailure(
                            this@DarkWebMonitoringImpl, error,
                            inputPageInfo,
                            dataObject,
                            isRetriedOnes,
                            sTime,
                            completion
                        ).run()
                    }
                }

            })
    }

    /**
     * Starts the asset overview work on a Default coroutine. Each call gets its own status object
     * with both done flags false, and maxBreachCount is forwarded unchanged to
     * localUafDgsGetAssetsWork.
     */
    internal fun localUafDgsGetAssets(
        isAssetByTypeCalled: Boolean,
        assetByTypeValue: String,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        maxBreachCount: Int,
        isRetriedOnes: Boolean = false
    ) {
        Timber.d(
            "$TAG $$-->> localUafDgsGetAssets function initiated"
        )
        val doneStatus =
            GetAllAssetsBreachListRequestStatus(getBreachListDone = false, getAllAssetsDone = false)
        try {

            CoroutineScope(Dispatchers.Default).launch {
                localUafDgsGetAssetsWork(
                    doneStatus,
                    isAssetByTypeCalled,
                    assetByTypeValue,
                    completion,
                    maxBreachCount,
                    isRetriedOnes
                )
            }
        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }

    }

    /**
     * Called after a fresh asset fetch with the number of assets of the last added or removed
     * type. It does nothing when no type is recorded, and lastAddDeleteAssetType is not cleared
     * here, so later fresh fetches send again.
     */
    internal fun sendAddRemoveAssetInfraFeedEvent(totalAddedAssetCount: Int) {

        lastAddDeleteAssetType?.let { lastAssetType ->
            if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()) {
                CoroutineScope(Dispatchers.Default).launch {

                    sendAddRemoveAssetInfraFeedEventWork(lastAssetType, totalAddedAssetCount)

                }
            }
            if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
                //send infra feed event
                assetManagerImpl.sendBreachSummaryInfraFeedEvent()
            }

        }
    }

    /**
     * Builds the tile model from two cache slots. Fresh asset data is required, otherwise an error
     * is returned. The breach figure is read from the GetUnResolvedBreachCount slot and defaults
     * to 0 when that slot is stale. For example, four cached assets with a stale count give
     * accountsCount 4 and breachesCount 0.
     */
    internal fun triggerAllAssetsWithResolvedBreachCountForTileCompletion(completion: (DarkWebMonitoringCompletion) -> Unit) {
            Timber.d(
                "$TAG $$-->> triggerAllAssetsWithResolvedBreachCountForTileCompletion function enter"
            )
            val allAssets =
                CacheUtil.getCacheData(CacheUtil.DataTypes.GetAssets)
            val unresolvedBreachCount =
                CacheUtil.getCacheData(CacheUtil.DataTypes.GetUnResolvedBreachCount)
            // The asset check runs first, so a stale asset cache produces the error even when the
            // count cache is fresh.
            if (!(allAssets.first == CacheUtil.DataStatus.VALID || allAssets.first == CacheUtil.DataStatus.GOING_TO_EXPIRE)
            ) {
                // The error payload is the text "getBreachList " joined with Error.UNKNOWN, not
                // the error object itself.
                completion(
                    DarkWebMonitoringCompletion.error(
                        "getBreachList " +
                                com.zenrivio.stp.exception.Error.UNKNOWN
                    )
                )
            } else {
                val uniqueResolvedBreachCount =
                    if (unresolvedBreachCount.first == CacheUtil.DataStatus.VALID || unresolvedBreachCount.first == CacheUtil.DataStatus.GOING_TO_EXPIRE) {
                        unresolvedBreachCount.second as Int
                    } else {
                        0
                    }

                val assetsDataViewModel = AssetViewModel().apply {
                    breachesCount = uniqueResolvedBreachCount
                    accountsCount = (allAssets.second as GetAssetResponse).assetList.size
                }
                completion(DarkWebMonitoringCompletion.success(assetsDataViewModel))
            }

    }

    /**
     * Hands the cached assets, optionally filtered by type, to assetManagerImpl to build overview
     * data. If the GetAssets cache is not fresh, the caller gets the same error string as in the
     * tile method.
     */
    internal fun triggerUafDgsGetAssetsCompletion(
        isAssetByTypeCalled: Boolean,
        assetByTypeValue: String,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        val getAllAssetResponses =
            CacheUtil.getCacheData(CacheUtil.DataTypes.GetAssets)
        Timber.d(
            "$TAG triggerUafDgsGetAssetsCompletion  $getAllAssetResponses"
        )
        if (getAllAssetResponses.first == CacheUtil.DataStatus.VALID ||
            getAllAssetResponses.first == CacheUtil.DataStatus.GOING_TO_EXPIRE
        ) {

            if (isAssetByTypeCalled) {
                val allAssets = getAllAssetResponses.second as GetAssetResponse
                // The type string is converted once and compared against each asset. Assets whose
                // assetType is null never match, because the elvis operator turns them into false.
                val assetTypeFromString = Utils.assetByType(assetByTypeValue)

                // The same filter is evaluated here just to log the count, and again below for the
                // data passed on.
                Timber.d(
                    "$TAG triggerUafDgsGetAssetsCompletion count ${
                        allAssets.assetList.filter {
                            (it.assetType?.let { assetT ->
                                assetT == assetTypeFromString
                            }) ?: false
                        }.size
                    }"
                )

                assetManagerImpl.getDarkWebMonitoringOverviewData(
                    allAssets.assetList.filter {
                        (it.assetType?.let { assetT ->
                            assetT == assetTypeFromString
                        }) ?: false
                    },
                    isAssetByTypeCalled = isAssetByTypeCalled,
                    completion
                )
            } else {
                assetManagerImpl.getDarkWebMonitoringOverviewData(
                    (getAllAssetResponses.second as GetAssetResponse).assetList,
                    isAssetByTypeCalled = isAssetByTypeCalled,
                    completion
                )
            }
        } else {
            completion(
                DarkWebMonitoringCompletion.error(
                    "getBreachList " +
                            com.zenrivio.stp.exception.Error.UNKNOWN
                )
            )
        }
    }

    /**
     * Before the asset data is handled, makes sure the all-breach count is cached under
     * GetAllBreachCount. uafDgsGetAssetsCallback wraps the caller's completion with the type
     * filter arguments and isRetriedOnes, so it can continue the flow once the count is ready.
     */
    fun uafDgsGetAssets(
        isAssetByTypeCalled: Boolean,
        assetByTypeValue: String,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        Timber.d(
            "$TAG $$-->> uafDgsGetAssets function initiated"
        )
        try {

            CoroutineScope(Dispatchers.Default).launch {
                localGetBreachCount(
                    filter = Filter(),
                    CacheUtil.DataTypes.GetAllBreachCount,
                    completion = uafDgsGetAssetsCallback(
                        completion,
                        isAssetByTypeCalled, assetByTypeValue, isRetriedOnes
                    )
                )
            }
        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }


    }

    /**
     * Changes a breach's remediation status. On success it clears the same six cache types as
     * addRemovePostAction, so the breach lists and counts are refetched.
     */
    fun updateBreachStatus(
        breachReferenceID: String,
        remediationStatus: RemediationStatus,
        completion: (DarkWebMonitoringCompletion) -> Unit,
        isRetriedOnes: Boolean = false
    ) {
        try {
            val startTime = System.currentTimeMillis()

            dwmService?.updateBreachStatus(
                breachReferenceID,
                remediationStatus,
                object : Callback<Boolean> {
                    override fun onSuccess(isUpdate: Boolean) {
                        val time = System.currentTimeMillis() - startTime
                        Timber.d(
                            "$TAG updateBreachStatus $time"
                        )
                        // The cache is cleared before the completion runs, so a reload started
                        // from the completion misses the cache and fetches the updated statuses.
                        CacheUtil.removeCacheDataList(
                            listOf(
                                CacheUtil.DataTypes.GetBreachList,
                                CacheUtil.DataTypes.GetAssets,
                                CacheUtil.DataTypes.GetUnResolvedBreachCount,
                                CacheUtil.DataTypes.GetAllBreachCount,
                                CacheUtil.DataTypes.GetResolvedBreachCount,
                                CacheUtil.DataTypes.GetAssetsGroupSections
                            )
                        )
                        completion(DarkWebMonitoringCompletion.success(isUpdate))

                        // Unlike an asset add or remove, a status change records no asset type and
                        // triggers the breach summary event immediately, for ELIGIBLE customers
                        // only.
                        if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
                            //send infra feed event
                            assetManagerImpl.sendBreachSummaryInfraFeedEvent()
                        }
                    }

                    override fun onFailure(error: com.zenrivio.stp.exception.Error) {
                        CoroutineScope(Dispatchers.IO).launch {
                            // This failure handler is started with execute(), and it receives the
                            // reference ID and status so it can repeat the update.
                            DarkWebMonitoringImplUpdateBreachStatusOnFailure(
                                this@DarkWebMonitoringImpl, error,
                                breachReferenceID,
                                remediationStatus,
                                completion,
                                isRetriedOnes
                            ).execute()
                        }
                    }

                })

        } catch (e: Exception) {
            completion(
                DarkWebMonitoringCompletion.error(e)
            )
        }
    }

    companion object {
        /**
         * Shared SDK service used by every call in this class. Each use goes through ?., so while
         * it is null the request is skipped and its callbacks, including every completion, never
         * run.
         */
        internal var dwmService: DWMService? = null
        /**
         * Helper used only by getKeyCardURL.
         */
        internal var userHelper: com.zenrivio.sdk.user.Helper? = null

        /**
         * Last Otp returned by sendOTP or resendOTP. resendOTP requires it to be set and replaces
         * it on each success.
         */
        internal var otpObjectFromSendOtp: Otp? = null

        @Volatile
        private var instance: DarkWebMonitoringImpl? = null

        /**
         * Written only by addRemoveAssetInfraFeedEvent, and shared by all callers.
         */
        internal var lastAddDeleteAssetStatus: Boolean = false
        /**
         * Asset type in infra feed naming, such as "dob". While it is null, no add or remove infra
         * feed event is sent after asset fetches.
         */
        internal var lastAddDeleteAssetType: String? = null

        @Volatile
        internal var refreshTokenTimeStamp: Long = 0

        /**
         * Double-checked locking. The null check outside the lock avoids synchronising once the
         * instance exists, and the check inside makes sure only one thread creates it.
         */
        fun getInstance(): DarkWebMonitoringImpl {
            if (instance == null) {
                synchronized(this) {
                    instance = instance ?: DarkWebMonitoringImpl()
                }
            }
            // The !! cannot fail here, because the block above assigns instance whenever it was
            // null.
            return instance!!
        }
    }

    private val unifiedLogger = UnifiedLoggerImpl()
    /**
     * Prefix added to every Timber log line in this class.
     */
    val TAG = "DarkWebMonitoringImpl"
    val MAX_LOOP_COUNT = 5
    /**
     * Limit used for each follow-up page request in localGetBreachListLoop.
     */
    val PER_PAGE_SIZE = 100

    // Class for combining various parameters into one
    data class GetAllAssetsWithResolvedBreachCountRequestStatus(
        var getBreachCountDone: Boolean,
        var getAllAssetsDone: Boolean
    )

    // Class for combining various parameters into one
    data class GetAllAssetsBreachListRequestStatus(
        var getBreachListDone: Boolean,
        var getAllAssetsDone: Boolean
    )

    // Class for combining various parameters into one
    data class GetResolvedBreachDetailsStatus(
        var isFromGetResolvedBreachList: Boolean,
        var isFromGetResolvedBreachCount: Boolean
    )

    // Class for combining various parameters into one
    data class BreachListLoopData(
        var breachList: MutableList<Breach>,
        var totalBreachCount: Int,
        var offsetInterval: Int,
        @Volatile
        var isCalledCompletion: Boolean = false
    ) {
        /**
         * Declared in the class body rather than the constructor, so it takes no part in the data
         * class's equals, hashCode, copy or toString, and each instance gets an empty Filter.
         */
        val filter = Filter()
    }
}
