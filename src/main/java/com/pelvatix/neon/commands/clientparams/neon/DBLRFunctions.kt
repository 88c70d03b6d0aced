/*
 * Turns an identity SDK's personal-data-cleanup results (status, found records, user info,
 * autofill data) into RequestResult values for client-parameter commands. Each getter first asks
 * the SDK whether the user has supplied info. If so, it collects the SDK's flow, or for autofill
 * passes a callback, and converts the SDK models into the nested Neon data classes. It writes the
 * outcome into the shared requestResult field, logs the elapsed time and returns that field.
 * Fetched records are cached as JSON in LocalDataStore under "DBLR_STORED_RECORDS". When no info
 * is supplied, the "IS_DBLR_INFO_DELETED" flag decides whether cached data or an empty map is
 * returned.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonAtomicActivity
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.USState
import com.pelvatix.neon.utils.UnifiedUtils
import com.pelvatix.neon.utils.errorCode
import com.pelvatix.neon.utils.errorReason
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupDataMatches
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecordStatus
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.dblr.model.UafPersonalDataCleanupAutoFillData
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds no state besides the SDK handle and the single requestResult slot, so every getter on one
 * instance writes to and reads from the same field.
 */
class DBLRFunctions {

    /**
     * Log tag taken from the runtime class's simple name and passed to Timber for error logging.
     */
    val TAG = this::class.java.simpleName
    private val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    /**
     * Shared output slot written inside each getter's flow collector or branch and returned at its
     * end. Being lateinit, reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var requestResult: RequestResult

    /**
     * Copies the SDK record field by field and formats foundOn and removedOn with
     * stringDateWithTimezone. It derives isRemoved from the status, so a record whose status is
     * Removed gets isRemoved = true and any other status gets false. Any exception during
     * conversion is logged and turned into null, which the list converter below drops.
     */
    fun UAFPersonalDataCleanupRecord.convertToNeonDblrRecord(): NeonDblrRecord? = try {
        NeonDblrRecord(
            brokerUrl = this.brokerUrl,
            dataMatches = this.dataMatches,
            foundOn = UnifiedUtils.stringDateWithTimezone(this.foundOn),
            id = this.id,
            removedOn = UnifiedUtils.stringDateWithTimezone(this.removedOn),
            status = this.status,
            isRemoved = this.status == UAFPersonalDataCleanupRecordStatus.Removed
        )
    } catch (e:Exception) { Timber.tag(TAG).e(e) ; null }

    /**
     * mapNotNull discards records whose conversion failed, so the result can be shorter than the
     * input: three SDK records with one failing date yield a list of two.
     */
    internal fun List<UAFPersonalDataCleanupRecord>.convertToNeonRecordList(): List<NeonDblrRecord> = mapNotNull { it.convertToNeonDblrRecord() }

    /**
     * Builds a status result purely from values cached in LocalDataStore, for the case where the
     * SDK holds no user info but the data was marked deleted. scanInProgress is forced false and
     * found and totalCount are 0.
     */
    internal suspend fun deletedRequestResult(context: Context,isDblrInfoDeleted:Boolean) {
        // getInt can return null here; the null is passed on and getTotalLifeTimeRemovals maps it
        // to 0.
        val totalLifetimeRemovals = LocalDataStore.getInstance(context).getInt("DBLR_TOTAL_LIFETIME_REMOVALS")
        val lastScanStartedDate = LocalDataStore.getInstance(context).getString("DBLR_LAST_SCAN_STARTED_DATE")
        // A missing removed count falls back to 0 so the status constructor always gets an Int.
        val removed = LocalDataStore.getInstance(context).getInt("DBLR_REMOVED") ?: 0
        // Routed through convertToNeonDblrStatus so the cached path fills hasUserInfo and the
        // lifetime total by the same rules as live SDK data.
        requestResult = RequestResult.success(
            UAFPersonalDataCleanupStatus(lastScanStartedDate = lastScanStartedDate,
            scanInProgress = false, removalInProgress = 0, removed = removed,
            found = 0, totalCount = 0).convertToNeonDblrStatus(totalLifetimeRemovals = totalLifetimeRemovals,isDblrInfoDeleted)
        )
    }

    /**
     * Reads the cached record list. Returns an empty list when the key is absent or empty, when
     * Gson throws on malformed JSON, or when the JSON parses to null.
     */
    suspend fun fetchStoredRecords(context: Context): List<NeonDblrRecord> {
        val storedRecords = LocalDataStore.getInstance(context).getString("DBLR_STORED_RECORDS")
        // The TypeToken subclass keeps the generic List<NeonDblrRecord> type for Gson. The
        // trailing elvis applies to the try expression, so a parse result of null also becomes
        // emptyList().
        return if (storedRecords.isNullOrEmpty()) emptyList() else try { UnifiedUtils.gson.fromJson(storedRecords, object : TypeToken<List<NeonDblrRecord>>() {}.type) } catch (e: Exception) { null } ?: emptyList()
    }

    /**
     * Serializes the receiver list and writes it on a new IO coroutine without waiting. The
     * function returns before the write completes, so a fetchStoredRecords call right after may
     * still see the earlier JSON.
     */
    fun List<NeonDblrRecord>.storeRecords(context: Context) {
        val localDataStore = LocalDataStore.getInstance(context)
        CoroutineScope(Dispatchers.IO).launch { localDataStore.setString("DBLR_STORED_RECORDS", UnifiedUtils.jsonConverter(this@storeRecords)) }
    }

    /**
     * Builds the same map shape that getDBLRRecords returns, but from cached records. It splits
     * them by isRemoved into removedList and pendingList, and "list" is the full cache sorted by
     * status.
     */
    private fun deletedStoreDataRetrive(storedRecords: List<NeonDblrRecord>, isDblrInfoDeleted: Boolean): RequestResult.Success {

        val removedList: MutableList<NeonDblrRecord> = mutableListOf()
        val pendingList: MutableList<NeonDblrRecord> = mutableListOf()

        // Each record lands in exactly one of the two lists, so removedList.size +
        // pendingList.size always equals storedRecords.size.
        storedRecords.forEach {
            if (it.isRemoved) {
                removedList.add(it)
            } else {
                pendingList.add(it)
            }
        }

        // The accordion flags turn on only above five entries: six removed records give
        // hasAccordionRemovedRecords true, five give false.
        return RequestResult.success(
            hashMapOf(
                "list" to storedRecords.sortedBy { it.status },
                "hasRecords" to !storedRecords.isNullOrEmpty(),
                "hasRemovedRecords" to !removedList.isNullOrEmpty(),
                "hasPendingRecords" to !pendingList.isNullOrEmpty(),
                "hasAccordionRemovedRecords" to (removedList.size > 5),
                "hasAccordionPendingRecords" to (pendingList.size > 5),
                "removedList" to removedList,
                "pendingList" to pendingList,
                "isDblrInfoDeleted" to isDblrInfoDeleted
            )
        )

    }

    /**
     * Picks the larger of the cached lifetime total and the current removed count, except that a
     * missing cached total yields 0. Examples: (null, 7) gives 0, (10, 7) gives 10, (4, 7) gives
     * 7.
     */
    private fun getTotalLifeTimeRemovals(totalLifetimeRemovals: Int?, removed: Int): Int = when {
        totalLifetimeRemovals == null -> 0
        totalLifetimeRemovals >= removed -> totalLifetimeRemovals
        else -> removed
    }

    /**
     * Formats lastScanStartedDate as "M/dd/yyyy" and derives removalInProgress as totalCount minus
     * removed; for example, 12 total with 9 removed gives 3. A successful conversion always sets
     * hasUserInfo true. On any exception it logs and returns the all-default NeonDblrStatus, whose
     * hasUserInfo is false.
     */
    fun UAFPersonalDataCleanupStatus.convertToNeonDblrStatus(
        totalLifetimeRemovals: Int? = 0,
        isDblrInfoDeleted: Boolean): NeonDblrStatus = try { NeonDblrStatus(lastScanStartedDate = UnifiedUtils.stringDateWithTimezone(this.lastScanStartedDate, "M/dd/yyyy"),
        scanInProgress = this.scanInProgress, removalInProgress = this.totalCount - this.removed,
        removed = this.removed, found = this.found, totalCount = this.totalCount, hasUserInfo = true,
        totalLifetimeRemovals = getTotalLifeTimeRemovals(totalLifetimeRemovals, this.removed), isDblrInfoDeleted = isDblrInfoDeleted) }
        catch (e: Exception) { Timber.tag(TAG).e(e); NeonDblrStatus() }

    /**
     * Flattens the SDK's nested name and address into one flat object and swaps the state
     * abbreviation for its full name via USState. Unlike the other converters it has no try, so an
     * exception here reaches the calling collector.
     */
    fun UAFPersonalDataCleanupUserInfo.convertToNeonDblrUserInfo(): NeonDblrUserInfo = NeonDblrUserInfo(firstName =  this.name.firstName,
        middleName = this.name.middleName, lastName = this.name.lastName, email = this.emailAddress, phoneNumber = this.phoneNumber, dob = this.dateOfBirth,
        address= this.address.streetAddress, state= USState.getStateNameByAbbreviation(this.address.state), city= this.address.city, zipCode= this.address.zipcode)

    /**
     * The status path branches on whether the SDK holds user-supplied info. With info, the status
     * flow is collected and each Failure or Success emission overwrites requestResult, so the last
     * one wins while Loading and null leave it unchanged. Without info, the deletion flag picks
     * the cached-status result or an empty-map success.
     */
    suspend fun getDBLRStatus(context: Context, model: NeonClientParameterModel): RequestResult {
        // Runs a background job when the DBLR feature is known but not active for the user
        NeonUser.neonUserProfileModel?.featuresActivated?.let { featuresActivated ->
            if (featuresActivated.dblr == null || !featuresActivated.dblr!!.status) CoroutineScope(Dispatchers.Default).launch {}
        }
        // Wall-clock start used only for the duration log before returning.
        val start: Long = System.currentTimeMillis()
      // collect suspends until the SDK flow completes, so timing and the return happen only after
      // every emission has been handled.
      when (unifiedIdentitySecureImpl.hasUserSuppliedInfo(context)) {
              true -> { unifiedIdentitySecureImpl.getStatus(context).collect { result ->
                      when (result) {
                          is UnifiedIdentitySecureResult.Failure -> { Timber.tag(TAG).e(result.error.errorReason)
                              // Wraps the SDK error code and reason together with the calling
                              // model in an AtomicError.
                              requestResult = RequestResult.failure(AtomicError(result.error.errorCode, result.error.errorReason, model)) }
                          is UnifiedIdentitySecureResult.Loading -> {  }
                          is UnifiedIdentitySecureResult.Success -> {
                              Timber.e("${result.data}")
                              // The cast throws ClassCastException if the SDK's success data is
                              // not a status object. Passing false marks this as live rather than
                              // deleted-cache data.
                              requestResult = RequestResult.success((result.data as UAFPersonalDataCleanupStatus).convertToNeonDblrStatus(LocalDataStore.getInstance(context).getInt("DBLR_TOTAL_LIFETIME_REMOVALS"), false)) }
                          null -> { }
                      }
                  } }
              else -> { val isDblrInfoDeleted = if (LocalDataStore.getInstance(context).getBoolean("IS_DBLR_INFO_DELETED")==true) true else false
                  // The comparison with true maps a null flag to false. When the flag is set, the
                  // cached counts become the result; otherwise an empty map signals that there is
                  // nothing to show.
                  when(isDblrInfoDeleted){ true -> {deletedRequestResult(context,isDblrInfoDeleted)} else -> {
                      requestResult = RequestResult.success(hashMapOf<String, Any>())}
                  }
                  } }
      // Elapsed milliseconds, not an end timestamp.
      val end: Long = System.currentTimeMillis() - start
            Timber.d("sdk call duration - ${model.functionName} - $end ms")
            return requestResult
    }

    /**
     * Returns the record list and its derived flags, preferring fresh SDK data and reconciling it
     * with the JSON cache. The network check applies only when the context is a NeonMainActivity
     * with a connectivity helper; any other context skips it. An offline device returns the
     * failure at once without touching requestResult.
     */
    suspend fun getDBLRRecords(context: Context, model: NeonClientParameterModel): RequestResult {
        val activity: NeonAtomicActivity? = context as? NeonMainActivity
        activity?.networkConnectionStatusHelper?.let {
            if (!it.isNetworkAvailable()) return RequestResult.failure(AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"))
        }
        val start: Long = System.currentTimeMillis()
        // With supplied info, each Success handles three cases: an empty cache, a cache that
        // differs from the fresh list, or a cache that matches it.
        when (unifiedIdentitySecureImpl.hasUserSuppliedInfo(context)) {
                true -> { unifiedIdentitySecureImpl.getRecords(context).collect { result ->
                        when (result) {
                            is UnifiedIdentitySecureResult.Failure -> { Timber.tag(TAG).e(result.error.errorReason)
                                requestResult = RequestResult.failure(AtomicError(result.error.errorCode, result.error.errorReason, model)) }
                            is UnifiedIdentitySecureResult.Loading -> {  }
                            is UnifiedIdentitySecureResult.Success ->
                              {  val storedRecords = fetchStoredRecords(context)
                                  // Unchecked cast of the SDK payload to a record list; records
                                  // whose conversion fails are dropped before any comparison.
                                  val dataList = (result.data as List<UAFPersonalDataCleanupRecord>).convertToNeonRecordList()
                                // An empty cache clears the deletion flag. The map is then built
                                // from fresh data, and this branch does not write the cache.
                                if (storedRecords.isNullOrEmpty()) { LocalDataStore.getInstance(context).setBoolean("IS_DBLR_INFO_DELETED", false)
                                    val removedList: MutableList<NeonDblrRecord> = mutableListOf()
                                    val pendingList: MutableList<NeonDblrRecord> = mutableListOf()
                                    dataList.forEach { record ->
                                        if (record.isRemoved) { removedList.add(record)
                                        } else { pendingList.add(record) } }
                                    // Same keys as deletedStoreDataRetrive, with isDblrInfoDeleted
                                    // fixed to false because the data came from the SDK.
                                    requestResult = RequestResult.success(hashMapOf(
                                        "list" to dataList.sortedBy { it.status },
                                        "hasRecords" to !dataList.isNullOrEmpty(),
                                        "hasRemovedRecords" to !removedList.isNullOrEmpty(),
                                        "hasPendingRecords" to !pendingList.isNullOrEmpty(),
                                        "hasAccordionRemovedRecords" to (removedList.size > 5),
                                        "hasAccordionPendingRecords" to (pendingList.size > 5),
                                        "removedList" to removedList,
                                        "pendingList" to pendingList,
                                        "isDblrInfoDeleted" to false
                                    )) }
                                    else {
                                        val dblrRecordsJson = UnifiedUtils.jsonConverter(dataList)
                                        // Size is compared first as a quick check, then both lists
                                        // are serialized to JSON and compared as strings. Order
                                        // matters: a cache [A, B] against fresh [B, A] counts as
                                        // changed.
                                        if (storedRecords.size != dataList.size || !UnifiedUtils.jsonConverter(storedRecords).equals(dblrRecordsJson)) {
                                            // Refreshes the cache asynchronously; the map built
                                            // below uses the fresh list directly, so it does not
                                            // wait for the write.
                                            dataList.storeRecords(context)
                                            val removedList: MutableList<NeonDblrRecord> = mutableListOf()
                                            val pendingList: MutableList<NeonDblrRecord> = mutableListOf()
                                            dataList.forEach { record ->
                                                if (record.isRemoved) {
                                                    removedList.add(record)
                                                } else {
                                                    pendingList.add(record)
                                                }
                                            }
                                            requestResult = RequestResult.success(
                                                hashMapOf(
                                                    "list" to dataList.sortedBy { it.status },
                                                    "hasRecords" to dataList.isNullOrEmpty(),
                                                    "hasRemovedRecords" to removedList.isNullOrEmpty(),
                                                    "hasPendingRecords" to pendingList.isNullOrEmpty(),
                                                    "hasAccordionRemovedRecords" to (removedList.size > 5),
                                                    "hasAccordionPendingRecords" to (pendingList.size > 5),
                                                    "removedList" to removedList,
                                                    "pendingList" to pendingList,
                                                    "isDblrInfoDeleted" to false
                                                )
                                            )
                                        } else {
                                            // When cache and fresh data match, this branch acts
                                            // only for a NeonMainActivity context and branches on
                                            // its isDeleteDataSnackBar value.
                                            if (context is NeonMainActivity) {
                                                when (context.isDeleteDataSnackBar) {
                                                    false -> {
                                                        deletedStoreDataRetrive(
                                                            storedRecords,
                                                            LocalDataStore.getInstance(context)
                                                                .getBoolean("IS_DBLR_INFO_DELETED") == true
                                                        )
                                                    }

                                                    else -> {
                                                        // Partitions the cached records, which equal the
                                                        // fresh ones here, into removed and pending.
                                                        val removedList: MutableList<NeonDblrRecord> =
                                                            mutableListOf()
                                                        val pendingList: MutableList<NeonDblrRecord> =
                                                            mutableListOf()
                                                        storedRecords.forEach {
                                                            if (it.isRemoved) {
                                                                removedList.add(it)
                                                            } else {
                                                                pendingList.add(it)
                                                            }
                                                        }
                                                        requestResult = RequestResult.success(
                                                            hashMapOf(
                                                                "list" to storedRecords.sortedBy { it.status },
                                                                "hasRecords" to storedRecords.isNullOrEmpty(),
                                                                "hasRemovedRecords" to removedList.isNullOrEmpty(),
                                                                "hasPendingRecords" to pendingList.isNullOrEmpty(),
                                                                "hasAccordionRemovedRecords" to (removedList.size > 5),
                                                                "hasAccordionPendingRecords" to (pendingList.size > 5),
                                                                "removedList" to removedList,
                                                                "pendingList" to pendingList,
                                                                "isDblrInfoDeleted" to false
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            null -> { }
                            }
                    } }
                else -> { val storedRecords = fetchStoredRecords(context)
                    // Without supplied info, the deletion flag is read with null treated as false.
                    val isDblrInfoDeleted = if (LocalDataStore.getInstance(context).getBoolean("IS_DBLR_INFO_DELETED")==true) true else false
                    // Cached records are returned only when the data is flagged deleted and the
                    // cache is non-empty; every other combination yields an empty map.
                    requestResult = if (isDblrInfoDeleted && !storedRecords.isNullOrEmpty()) {
                        val removedList: MutableList<NeonDblrRecord> = mutableListOf()
                        val pendingList: MutableList<NeonDblrRecord> = mutableListOf()
                        storedRecords.forEach {
                            if (it.isRemoved) { removedList.add(it)
                            } else { pendingList.add(it) } }
                        RequestResult.success(
                            hashMapOf(
                                "list" to storedRecords.sortedBy { it.status },
                                "hasRecords" to !storedRecords.isNullOrEmpty(),
                                "hasRemovedRecords" to !removedList.isNullOrEmpty(),
                                "hasPendingRecords" to !pendingList.isNullOrEmpty(),
                                "hasAccordionRemovedRecords" to (removedList.size > 5),
                                "hasAccordionPendingRecords" to (pendingList.size > 5),
                                "removedList" to removedList,
                                "pendingList" to pendingList,
                                "isDblrInfoDeleted" to isDblrInfoDeleted
                            )
                        )
                    } else { RequestResult.success(hashMapOf<String, Any>()) } } }
                // Elapsed time covers the SDK collection and any cache work.
                val end: Long = System.currentTimeMillis() - start
                Timber.d("sdk call duration - ${model.functionName} - $end ms")
                return requestResult
    }

    /**
     * Returns the user's supplied info as a string map, or an empty map when no info is supplied.
     * It uses the same optional network check and last-emission-wins collection as the other
     * getters.
     */
    suspend fun getDBLRUserInfo(context: Context, model: NeonClientParameterModel): RequestResult {
        val activity: NeonAtomicActivity? = context as? NeonMainActivity
        activity?.networkConnectionStatusHelper?.let {
            if (!it.isNetworkAvailable()) return RequestResult.failure(AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"))
        }
        val start: Long = System.currentTimeMillis()
        when (unifiedIdentitySecureImpl.hasUserSuppliedInfo(context)) {
                true -> { unifiedIdentitySecureImpl.getUserInfo(context).collect { result ->
                        when (result) {
                            is UnifiedIdentitySecureResult.Failure -> { Timber.tag(TAG).e(result.error.errorReason)
                                requestResult = RequestResult.failure(AtomicError(result.error.errorCode, result.error.errorReason, model)) }
                            is UnifiedIdentitySecureResult.Loading -> {  }
                            is UnifiedIdentitySecureResult.Success -> { Timber.e("${result.data}")
                                // Values are stored as strings whatever their field type, since
                                // each is passed through toString.
                                val userInfoHasMap = hashMapOf<String, String>()
                                val userInfo =
                                    (result.data as UAFPersonalDataCleanupUserInfo).convertToNeonDblrUserInfo()
                                // Reflection walks NeonDblrUserInfo's declared fields, so keys are
                                // the backing-field names such as firstName or zipCode. A field
                                // whose value is null gets no key at all: a null middleName means
                                // there is no "middleName" entry.
                                userInfo.javaClass.declaredFields.forEach { field ->
                                    run {
                                        // The property backing fields are private on the JVM, so
                                        // access must be enabled before field.get can read them.
                                        field.isAccessible = true
                                        val value = field.get(userInfo)
                                        if (value != null) {
                                            userInfoHasMap[field.name] = value.toString()
                                        }
                                    }
                                }
                                requestResult = RequestResult.success(userInfoHasMap)
                            }
                            null -> { }
                        }
                        }
                }
                else -> { requestResult = RequestResult.success(hashMapOf<String, Any>()) } }
        val end: Long = System.currentTimeMillis() - start
        Timber.d("sdk call duration - ${model.functionName} - $end ms")
        return requestResult
    }

    /**
     * Not a suspend function; it hands a callback to getAutofillData and then returns
     * requestResult right away. It does not wait for the callback, so the value returned is
     * whatever the field holds when getAutofillData returns.
     */
    fun getDBLRAutoFillData(context: Context, model: NeonClientParameterModel): RequestResult {
        val activity: NeonAtomicActivity? = context as? NeonMainActivity
        activity?.networkConnectionStatusHelper?.let {
            if (!it.isNetworkAvailable()) return RequestResult.failure(AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"))
        }
        val start: Long = System.currentTimeMillis()
                unifiedIdentitySecureImpl.getAutofillData(context) { result ->
                            when (result) {
                                is UnifiedIdentitySecureResult.Failure -> {
                                    Timber.tag(TAG).e(result.error.errorReason)
                                    requestResult = RequestResult.failure(AtomicError(result.error.errorCode, result.error.errorReason, model))
                                }
                                is UnifiedIdentitySecureResult.Loading -> {  }
                                is UnifiedIdentitySecureResult.Success -> {
                                    Timber.e("${result.data}")
                                    // Starts as an all-default AutoFillData. If the payload is not
                                    // UafPersonalDataCleanupAutoFillData, the as? cast yields
                                    // null, apply is skipped, and this empty value is what gets
                                    // wrapped.
                                    var autofillData = AutoFillData()
                                    val dBLRAutoFillData = result.data as? UafPersonalDataCleanupAutoFillData
                                    dBLRAutoFillData?.apply {
                                        // Null email or phone lists become empty lists so the size
                                        // checks and the AutoFillData fields below never see null.
                                        val emailsList = emailList ?: mutableListOf()
                                        val phoneList = phoneNumberList ?: mutableListOf()
                                        val firstNameList = mutableListOf<String>()
                                        val lastNameList = mutableListOf<String>()
                                        val streetList = mutableListOf<String>()
                                        val cityList = mutableListOf<String>()
                                        val stateList = mutableListOf<String>()
                                        val zipCodeList = mutableListOf<String>()
                                        val nameAddressList = mutableListOf<String>()
                                        val dblrUserInfoList = mutableListOf<NeonDblrUserInfo>()
                                        val nameAddressMapList= mutableListOf<HashMap<String,String>>()
                                        // Primary profile assembled from the first email, the
                                        // first phone and the first address entry.
                                        var dblrUserInfo = NeonDblrUserInfo()
                                        if (emailsList.size > 0) { dblrUserInfo.email = emailsList[0] }
                                        if (phoneList.size > 0) { dblrUserInfo.phoneNumber = phoneList[0] }
                                        addressList?.forEach { addressInfo ->
                                            val addressText = if (!addressInfo?.addressLine2.isNullOrBlank() && addressInfo?.addressLine2?.isEmpty() != true) "${addressInfo.addressLine1}, ${
                                                addressInfo.addressLine2}"
                                            else addressInfo?.addressLine1
                                            // Missing parts become empty strings rather than null,
                                            // so toStringForAutoFill still adds their separators.
                                            // First "Ann", last "", address "X", state "", city
                                            // "Y", zip "" yields "Ann , X, , Y, ".
                                            val dblrUserInfoData = NeonDblrUserInfo().apply {
                                                this.firstName = addressInfo?.firstName ?: ""
                                                this.lastName = addressInfo?.lastName ?: ""
                                                this.address = addressText ?: ""
                                                this.state = addressInfo?.state ?: ""
                                                this.city = addressInfo?.city ?: ""
                                                this.zipCode = addressInfo?.zip ?: ""
                                            }
                                            nameAddressList.add(dblrUserInfoData.toStringForAutoFill())
                                            dblrUserInfoList.add(dblrUserInfoData)
                                            // Unlike the object above, the map gets keys only for
                                            // non-null parts. So firstNameList, stateList and the
                                            // others can be shorter than the address count, while
                                            // streetList gains exactly one entry per address.
                                            val nameAddressMap = HashMap<String,String>()
                                             addressInfo?.firstName?.let { nameAddressMap.put("firstName",it); firstNameList.add(it) }
                                             addressInfo?.lastName?.let { nameAddressMap.put("lastName",it); lastNameList.add(it) }
                                             addressInfo?.lastName?.let { nameAddressMap.put("lastName",it); }
                                             // The address text is added even when null (as an
                                             // empty entry), so streetList and the map keep one
                                             // entry per address, even one that has no line 1.
                                             nameAddressMap.put("address",addressText ?: ""); streetList.add(addressText ?: "")
                                             addressInfo?.state?.let { nameAddressMap.put("state",it); stateList.add(it) }
                                             addressInfo?.city?.let { nameAddressMap.put("city",it); cityList.add(it) }
                                             addressInfo?.zip?.let { nameAddressMap.put("zipCode",it); zipCodeList.add(it) }
                                            nameAddressMapList.add(nameAddressMap)
                                        }
                                        // The first address entry supplies the primary profile's
                                        // name and address fields; with no addresses, only email
                                        // and phone can be set.
                                        if (dblrUserInfoList.size > 0) {
                                            dblrUserInfo.firstName=dblrUserInfoList[0].firstName
                                            dblrUserInfo.lastName=dblrUserInfoList[0].lastName
                                            dblrUserInfo.address=dblrUserInfoList[0].address
                                            dblrUserInfo.state=dblrUserInfoList[0].state
                                            dblrUserInfo.city=dblrUserInfoList[0].city
                                            dblrUserInfo.zipCode=dblrUserInfoList[0].zipCode
                                        }
                                        // Each is* flag is true exactly when its list is
                                        // non-empty, so callers can test the flag instead of
                                        // checking the list.
                                        autofillData = AutoFillData(
                                            isEmailAutoFillData = emailsList.size > 0, emailAutoFillData = emailsList, isPhoneAutoFillData = phoneList.size > 0,
                                            phoneAutoFillData = phoneList, isNameAddressAutoFillData = nameAddressList.size > 0, nameAddressAutoFillData = nameAddressList,
                                            isFirstNameAutoFillText = firstNameList.size>0, firstNameAutoFillText = firstNameList, isLastNameAutoFillText = lastNameList.size>0,
                                            lastNameAutoFillText = lastNameList, isStreetAutoFillText = streetList.size>0, streetAutoFillText = streetList,
                                            isCityAutoFillText = cityList.size>0, cityAutoFillText = cityList, isStateAutoFillText = stateList.size>0, stateAutoFillText = stateList,
                                            isZipCodeAutoFillText = zipCodeList.size>0, zipCodeAutoFillText = zipCodeList, autoFillObjectsList = dblrUserInfoList, autoFillObjects = nameAddressMapList,
                                            dblrUserInfo = dblrUserInfo
                                        )
                                        requestResult = RequestResult.success(autofillData)
                                    }
                                    // Runs on every Success, wrapping either the filled
                                    // AutoFillData or the default one left when the cast failed.
                                    requestResult = RequestResult.success(autofillData)
                                }
                            }
                        }
        // Measures only the time until getAutofillData returns, not until the callback runs.
        val end: Long = System.currentTimeMillis() - start
            Timber.d("sdk call duration - ${model.functionName} - $end ms")
            return requestResult
    }

    /**
     * Autofill payload in which each Boolean flag is paired with the list after it, plus the
     * per-address objects and maps and one primary profile. The defaults describe the empty case:
     * all flags false and all lists null.
     */
    data class AutoFillData constructor (
        val isEmailAutoFillData : Boolean = false,
        val emailAutoFillData : List<String>? = null,
        val isPhoneAutoFillData : Boolean = false,
        val phoneAutoFillData : List<String>? = null,
        val isNameAddressAutoFillData : Boolean = false,
        val nameAddressAutoFillData : List<String>? = null,
        val isFirstNameAutoFillText : Boolean = false,
        val firstNameAutoFillText : List<String>? = null,
        val isLastNameAutoFillText : Boolean = false,
        val lastNameAutoFillText : List<String>? = null,
        val isStreetAutoFillText : Boolean = false,
        val streetAutoFillText : List<String>? = null,
        val isCityAutoFillText : Boolean = false,
        val cityAutoFillText : List<String>? = null,
        val isStateAutoFillText : Boolean = false,
        val stateAutoFillText : List<String>? = null,
        val isZipCodeAutoFillText : Boolean = false,
        val zipCodeAutoFillText : List<String>? = null,
        val autoFillObjectsList : List<NeonDblrUserInfo>? = null,
        val autoFillObjects : List<HashMap<String, String>>? = null,
        val dblrUserInfo : NeonDblrUserInfo? = null
    )

    /**
     * Record shape that is both returned to callers and stored as JSON in the cache. Its
     * serialized form is what getDBLRRecords compares to detect changes, so adding or reordering
     * fields changes that comparison. isRemoved is kept alongside status so the UI lists can split
     * on a Boolean.
     */
    data class NeonDblrRecord(
        val brokerUrl: String,
        val dataMatches: UAFPersonalDataCleanupDataMatches,
        val foundOn: String?,
        val id: String,
        val removedOn: String?,
        val status: UAFPersonalDataCleanupRecordStatus,
        val isRemoved : Boolean
    )

    /**
     * Status shape for results. Its all-default instance is the fallback when conversion throws,
     * with hasUserInfo false, and hasUserInfo is the only var.
     */
    data class NeonDblrStatus constructor(
        val lastScanStartedDate: String? = null,
        val scanInProgress: Boolean = false,
        val removalInProgress: Int = 0,
        val removed: Int = 0,
        val found: Int = 0,
        val totalCount: Int = 0,
        var hasUserInfo: Boolean = false,
        val totalLifetimeRemovals: Int = 0,
        val isDblrInfoDeleted:Boolean = false
    )

    /**
     * Flat user profile whose serialized names equal the property names. getDBLRUserInfo reads
     * these same fields by reflection, so renaming a property changes the map keys callers
     * receive.
     */
    data class NeonDblrUserInfo(
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("middleName")
        var middleName: String? = null,
        @SerializedName("lastName")
        var lastName: String? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("phoneNumber")
        var phoneNumber: String? = null,
        @SerializedName("dob")
        var dob: String? = null,
        @SerializedName("address")
        var address: String? = null,
        @SerializedName("state")
        var state: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("zipCode")
        var zipCode: String? = null) { fun toStringForAutoFill():String{ val builder = StringBuilder()
        // Appends only non-null parts, each after its own separator. With every part set, the
        // order is first name, space, last name, then address, state, city and zip each after ",
        // ": "Ann Lee, A, S, C, Z".
        if (firstName != null) builder.append(firstName)
        if (lastName != null) builder.append(" $lastName")
        if (address != null) builder.append(", $address")
        if (state != null) builder.append(", $state")
        if (city != null) builder.append(", $city")
        if (zipCode != null) builder.append(", $zipCode")
        // An all-null profile produces an empty string, and a missing first name leaves the result
        // starting with the last name's leading space.
        return builder.toString()
    }
    }

    /**
     * Error-code constants whose string values equal their own names.
     */
    companion object {
        const val GET_RECORDS_ERROR_CODE: String = "GET_RECORDS_ERROR_CODE"
        const val GET_STATUS_ERROR_CODE: String = "GET_STATUS_ERROR_CODE"
        const val GET_USER_INFO_ERROR_CODE: String = "GET_USER_INFO_ERROR_CODE"
    }
}
