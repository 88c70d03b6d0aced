/*
 * Runs the PDC scan service's four remote calls: data brokers, scan result, user data limit, and
 * start scan. Each call is enqueued asynchronously through the Retrofit PDCScanApi. A response
 * counts as a success only when it is HTTP 200 with a non-null body; then the body is stored as
 * Gson JSON in ModuleStateManager, mapped to the PDCScanService types, passed to the listener, and
 * a success event is published. Transport failures, other status codes and empty bodies build an
 * error, send it to the listener through PDCErrorUtils, and post analytics with the caller's
 * screen name and request URL. The cached getters re-read the stored JSON and run the same
 * mappers, so they return the last successful response. Scan also publishes EventPDCScanStatus on
 * every outcome and can ask PDCScheduleHandler to fetch results later.
 */
package com.zenrivio.pdc.impl.scan

import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.impl.scan.cloudservice.GetAllDataBrokersResponseModel
import com.zenrivio.pdc.impl.scan.cloudservice.GetScanResultResponseModel
import com.zenrivio.pdc.impl.scan.cloudservice.GetUserDataLimitModel
import com.zenrivio.pdc.impl.scan.cloudservice.GetUserDataLimitResponseModel
import com.zenrivio.pdc.impl.scan.cloudservice.PDCScanApi
import com.zenrivio.pdc.impl.scan.cloudservice.ScanResultResponseModel
import com.zenrivio.pdc.impl.storage.ModuleStateManager
import com.zenrivio.pdc.impl.utils.PDCAnalyticsHelper
import com.zenrivio.pdc.impl.utils.PDCErrorUtils
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCOtherError
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.events.EventGetPDCDataBrokerSuccess
import com.zenrivio.sdk.pdc.events.EventGetPDCScanResultSuccess
import com.zenrivio.sdk.pdc.events.EventGetPDCUserDataLimitSuccess
import com.zenrivio.sdk.pdc.events.EventPDCScanStatus
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor parameters are plain parameters, not properties; the init block copies them into
 * the private fields the methods use.
 */
internal class PDCScanServiceImpl(
    mPDCScanApi: PDCScanApi,
    moduleStateMgr: ModuleStateManager,
    mPDCScheduleHandler: PDCScheduleHandler
) : PDCScanService {

    companion object {
        private const val TAG = "pdc.Scan"
        /**
         * Key looked up in PDCOtherParams.otherFields by scan; scheduling happens only when its
         * value is the Boolean true, so a missing key, false or the string "true" all skip it.
         */
        private const val AUTO_FETCH_RESULT = "auto_fetch_result"
        /**
         * Key for the delay in otherFields, read by scan only when AUTO_FETCH_RESULT is true.
         */
        private const val AUTO_FETCH_TIME_IN_MINUTES = "auto_fetch_time_in_minutes"
    }

    private val scanApi: PDCScanApi
    private val moduleStateManager: ModuleStateManager
    private val scheduleHandler: PDCScheduleHandler

    init {
        scanApi = mPDCScanApi
        moduleStateManager = moduleStateMgr
        scheduleHandler = mPDCScheduleHandler
    }

    /**
     * A null model adds nothing, so an attribute the server left out is missing from the list
     * rather than present with zero counts.
     */
    private fun addAttributeLimit(
        type: PDCScanService.PDCAttributeLimit.AttributeType,
        model: GetUserDataLimitModel?,
        list: MutableList<PDCScanService.PDCAttributeLimit>
    ) {
        model?.let {
            list.add(PDCScanService.PDCAttributeLimit(type, it.maximum, it.used))
        }
    }

    /**
     * Builds the list in a fixed order: NAME, OTHER_NAMES, DOB, ADDRESSES, EMAIL_ADDRESSES,
     * PHONE_NUMBERS, skipping null entries. The result therefore holds 0 to 6 limits; for example,
     * a response with only name and dob yields [NAME, DOB].
     */
    private fun toAttributesLimit(model: GetUserDataLimitResponseModel): PDCScanService.PDCAttributesLimit {
        val list = mutableListOf<PDCScanService.PDCAttributeLimit>()
        addAttributeLimit(PDCScanService.PDCAttributeLimit.AttributeType.NAME, model.name, list)
        addAttributeLimit(
            PDCScanService.PDCAttributeLimit.AttributeType.OTHER_NAMES,
            model.otherNames,
            list
        )
        addAttributeLimit(PDCScanService.PDCAttributeLimit.AttributeType.DOB, model.dob, list)
        addAttributeLimit(
            PDCScanService.PDCAttributeLimit.AttributeType.ADDRESSES,
            model.addresses,
            list
        )
        addAttributeLimit(
            PDCScanService.PDCAttributeLimit.AttributeType.EMAIL_ADDRESSES,
            model.emailAddresses,
            list
        )
        addAttributeLimit(
            PDCScanService.PDCAttributeLimit.AttributeType.PHONE_NUMBERS,
            model.phoneNumbers,
            list
        )
        return PDCScanService.PDCAttributesLimit(list)
    }

    /**
     * A null dataBrokers field yields an empty PDCDataBrokers, not null; each broker keeps its id,
     * name, url and icon in server order.
     */
    private fun toDataBrokers(model: GetAllDataBrokersResponseModel): PDCScanService.PDCDataBrokers {
        val list = mutableListOf<PDCScanService.PDCDataBroker>()
        model.dataBrokers?.forEach {
            list.add(PDCScanService.PDCDataBroker(it.id, it.name, it.url, it.icon))
        }
        return PDCScanService.PDCDataBrokers(list)
    }

    private fun toGetScanResult(model: GetScanResultResponseModel): PDCScanService.PDCGetScanResult {
        val aggregation = with(model.aggregation) {
            PDCScanService.PDCScanAggregation(
                firstLastName,
                ageDob,
                phoneNumber,
                familyInfo,
                emailAddresses,
                addresses
            )
        }
        // One PDCScanDetails is made per detail entry, in server order; null details gives an
        // empty list.
        val list = mutableListOf<PDCScanService.PDCScanDetails>()
        model.details?.forEach {
            val customerDetail = with(it) {
                PDCScanService.PDCScanCustomerDetail(customerName, age, gender)
            }
            // Components are added only for fields that have data, in the fixed order ADDRESSES,
            // EMPLOYMENT, EMAIL_ADDRESSES, OCCUPATION, PHONE_NUMBERS, PROPERTY, RELATIVES. For
            // example, a detail with only phoneNumbers and relatives gets two components, in that
            // order.
            val components = mutableListOf<PDCScanService.PDCScanComponent>()
            // The !! after the isNullOrEmpty check is what allows the nullable list to be passed
            // to PDCScanComponent; the same pattern repeats for each list field.
            if (!it.addresses.isNullOrEmpty()) {
                components.add(
                    PDCScanService.PDCScanComponent(
                        PDCScanService.PDCScanComponent.ComponentType.ADDRESSES,
                        it.addresses!!
                    )
                )
            }
            if (!it.employment.isNullOrEmpty()) {
                components.add(
                    PDCScanService.PDCScanComponent(
                        PDCScanService.PDCScanComponent.ComponentType.EMPLOYMENT,
                        it.employment!!
                    )
                )
            }
            if (!it.emailAddresses.isNullOrEmpty()) {
                components.add(
                    PDCScanService.PDCScanComponent(
                        PDCScanService.PDCScanComponent.ComponentType.EMAIL_ADDRESSES,
                        it.emailAddresses!!
                    )
                )
            }
            // Occupation is a single value, so it is only null-checked and is wrapped in a
            // one-element list to fit the component shape.
            if (it.occupation != null) {
                components.add(
                    PDCScanService.PDCScanComponent(
                        PDCScanService.PDCScanComponent.ComponentType.OCCUPATION,
                        listOf(it.occupation!!)
                    )
                )
            }
            if (!it.phoneNumbers.isNullOrEmpty()) {
                components.add(
                    PDCScanService.PDCScanComponent(
                        PDCScanService.PDCScanComponent.ComponentType.PHONE_NUMBERS,
                        it.phoneNumbers!!
                    )
                )
            }
            if (!it.property.isNullOrEmpty()) {
                components.add(
                    PDCScanService.PDCScanComponent(
                        PDCScanService.PDCScanComponent.ComponentType.PROPERTY,
                        it.property!!
                    )
                )
            }
            if (!it.relatives.isNullOrEmpty()) {
                components.add(
                    PDCScanService.PDCScanComponent(
                        PDCScanService.PDCScanComponent.ComponentType.RELATIVES,
                        it.relatives!!
                    )
                )
            }
            // The raw status is turned into a PDCDetailStatus by getDetailStatus, while education
            // is passed through as is, outside the components list.
            list.add(
                PDCScanService.PDCScanDetails(
                    it.brokerId,
                    it.createdAt,
                    PDCScanService.PDCDetailStatus.getDetailStatus(it.status),
                    customerDetail,
                    it.education,
                    components
                )
            )
        }
        // A null scanStatus is replaced by an empty string before getScanStatus, because that
        // lookup is called with a non-null value here.
        val scanStatus = model.scanStatus ?: ""
        val result = PDCScanService.PDCGetScanResult(
            PDCScanService.PDCScanStatus.getScanStatus(scanStatus),
            model.lastScan,
            model.nextScan,
            aggregation,
            list
        )
        return result
    }

    /**
     * Gathers the four timestamps into one PDCScanTimeRecord and maps the status string through
     * getScanStatus.
     */
    private fun toScanResult(model: ScanResultResponseModel): PDCScanService.PDCScanResult {
        val record = with(model) {
            PDCScanService.PDCScanTimeRecord(createdAt, modifiedAt, startedAt, stoppedAt)
        }
        // Same null-to-empty-string handling as in toGetScanResult.
        val status = model.status ?: ""
        return with(model) {
            PDCScanService.PDCScanResult(
                id,
                customerId,
                enrollmentId,
                brokerCount,
                realtime,
                PDCScanService.PDCScanStatus.getScanStatus(status),
                record
            )
        }
    }

    /**
     * Writes the whole raw response as JSON before notifying, so cachedDataBrokers can later
     * rebuild the same mapped value from storage.
     */
    private fun saveAndNotifyDataBrokers(
        listener: PDCScanService.PDCGetDataBrokersListener,
        model: GetAllDataBrokersResponseModel
    ) {
        moduleStateManager.saveDataBrokers(Gson().toJson(model))
        listener.onSuccess(toDataBrokers(model))
    }

    private fun saveAndNotifyGetScanResult(
        listener: PDCScanService.PDCGetScanResultListener,
        model: GetScanResultResponseModel
    ) {
        // The stored JSON is what cachedGetScanResult parses back.
        moduleStateManager.saveGetScanResult(Gson().toJson(model))
        listener.onSuccess(toGetScanResult(model))
    }

    private fun saveAndNotifyUserDataLimit(
        listener: PDCScanService.PDCGetUserLimitListener,
        model: GetUserDataLimitResponseModel
    ) {
        // The stored JSON is what cachedUserDataLimit parses back.
        moduleStateManager.saveUserDataLimit(Gson().toJson(model))
        listener.onSuccess(toAttributesLimit(model))
    }

    /**
     * This is the only save helper marked internal, not private, so other code in the module can
     * deliver a scan result through the same store-then-notify path.
     */
    internal fun saveAndNotifyScanResult(
        listener: PDCScanService.PDCScanListener,
        model: ScanResultResponseModel
    ) {
        moduleStateManager.saveScanResult(Gson().toJson(model))
        listener.onSuccess(toScanResult(model))
    }

    /**
     * The minutes value goes to the schedule handler unchanged; no range or sign check is made
     * here.
     */
    internal fun scheduleAutoScan(minutes: Int) {
        McLog.d(TAG, "scheduleAutoScanResult minutes:$minutes")
        scheduleHandler.schedule(minutes)
    }


    /**
     * An empty stored string means nothing is cached and gives null. Otherwise each read parses
     * the JSON again with a new Gson and remaps it, so every access returns a fresh object.
     */
    override val cachedDataBrokers: PDCScanService.PDCDataBrokers? get() {
        val dataBrokers = moduleStateManager.dataBrokers
        if (dataBrokers.isNotEmpty()) {
            val model = Gson().fromJson(dataBrokers, GetAllDataBrokersResponseModel::class.java)
            return toDataBrokers(model)
        }
        return null
    }

    /**
     * Same empty-means-null and reparse-per-read rule, applied to the stored get-scan-result JSON.
     */
    override val cachedGetScanResult: PDCScanService.PDCGetScanResult? get() {
        val getScanResult = moduleStateManager.getScanResult
        if (getScanResult.isNotEmpty()) {
            val model = Gson().fromJson(getScanResult, GetScanResultResponseModel::class.java)
            return toGetScanResult(model)
        }
        return null
    }

    /**
     * Same rule, applied to the JSON stored by saveAndNotifyScanResult.
     */
    override val cachedScanResult: PDCScanService.PDCScanResult? get() {
        val scanResult = moduleStateManager.scanResult
        if (scanResult.isNotEmpty()) {
            val model = Gson().fromJson(scanResult, ScanResultResponseModel::class.java)
            return toScanResult(model)
        }
        return null
    }

    /**
     * Same rule, applied to the stored user data limit JSON.
     */
    override val cachedUserDataLimit: PDCScanService.PDCAttributesLimit? get() {
        val userDataLimit = moduleStateManager.userDataLimit
        if (userDataLimit.isNotEmpty()) {
            val model = Gson().fromJson(userDataLimit, GetUserDataLimitResponseModel::class.java)
            return toAttributesLimit(model)
        }
        return null
    }

    /**
     * Returns right after enqueueing; the listener is told later, from the callback, exactly once
     * through either onSuccess or PDCErrorUtils.notifyFailure.
     */
    override fun getDataBrokers(listener: PDCScanService.PDCGetDataBrokersListener, pdcOtherField: PDCManager.PDCOtherParams) {
        scanApi.getAllDataBrokers().enqueue(object : Callback<GetAllDataBrokersResponseModel> {
            override fun onFailure(call: Call<GetAllDataBrokersResponseModel>, t: Throwable) {
                // A transport failure has no HTTP code, so the error code is an empty string and
                // the message comes from the throwable, which may be null; analytics then gets ""
                // as the message.
                val error = PDCOtherError("", t.message, t)
                McLog.d(TAG, "GetDataBroker:onFailed:$error,${t.stackTrace}")
                PDCErrorUtils.notifyFailure(listener, error)
                PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                    null, call.request().url.toString())
            }

            override fun onResponse(
                call: Call<GetAllDataBrokersResponseModel>,
                response: Response<GetAllDataBrokersResponseModel?>
            ) {
                // Only exactly 200 counts as success; any other code, including other 2xx codes
                // such as 204, goes to the getPDCError branch.
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    val body = response.body()
                    McLog.d(TAG, "GetDataBrokers:Response success:${response.code()},body:$body")
                    if (body != null) {
                        saveAndNotifyDataBrokers(listener, body)
                        // The success event is published after the listener has been notified; the
                        // return skips the failure handling below.
                        EventGetPDCDataBrokerSuccess().publish()
                        return
                    } else {
                        // A 200 response with no body is treated as a failure, with code "200" and
                        // message "Empty body".
                        val error = PDCOtherError(response.code().toString(), "Empty body")
                        McLog.d(TAG, "GetDataBrokers:Failed:$error")
                        PDCErrorUtils.notifyFailure(listener, error)
                        PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                            null, call.request().url.toString())
                    }
                } else {
                    // The error body is read as a string, or "" when absent, and handed with the
                    // status code to getPDCError to build the error.
                    val error = PDCErrorUtils.getPDCError(response.code(), response.errorBody()?.string() ?: "")
                    McLog.d(TAG, "GetDataBrokers:Failed:$error")
                    PDCErrorUtils.notifyFailure(listener, error)
                    PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                        null, call.request().url.toString())
                }
            }
        })
    }

    /**
     * Same flow as getDataBrokers, storing through saveGetScanResult and publishing
     * EventGetPDCScanResultSuccess on success.
     */
    override fun getScanResult(listener: PDCScanService.PDCGetScanResultListener, pdcOtherField: PDCManager.PDCOtherParams) {
        scanApi.getScanResult().enqueue(object : Callback<GetScanResultResponseModel> {
            override fun onFailure(call: Call<GetScanResultResponseModel>, t: Throwable) {
                val error = PDCOtherError("", t.message, t)
                McLog.d(TAG, "GetScanResult:onFailed:$error,${t.stackTrace}")
                PDCErrorUtils.notifyFailure(listener, error)
                PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                    null, call.request().url.toString())
            }

            override fun onResponse(
                call: Call<GetScanResultResponseModel>,
                response: Response<GetScanResultResponseModel?>
            ) {
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    val body = response.body()
                    McLog.d(TAG, "GetScanResult:Response success:${response.code()},body:$body")
                    if (body != null) {
                        saveAndNotifyGetScanResult(listener, body)
                        EventGetPDCScanResultSuccess().publish()
                        return
                    } else {
                        val error = PDCOtherError(response.code().toString(), "Empty body")
                        McLog.d(TAG, "GetScanResult:Failed:$error")
                        PDCErrorUtils.notifyFailure(listener, error)
                        PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                            null, call.request().url.toString())
                    }
                } else {
                    val error = PDCErrorUtils.getPDCError(response.code(), response.errorBody()?.string() ?: "")
                    McLog.d(TAG, "GetScanResult:Failed:$error")
                    PDCErrorUtils.notifyFailure(listener, error)
                    PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                        null, call.request().url.toString())
                }
            }
        })
    }

    /**
     * Same flow as getDataBrokers, storing through saveUserDataLimit and publishing
     * EventGetPDCUserDataLimitSuccess on success.
     */
    override fun getUserDataLimit(listener: PDCScanService.PDCGetUserLimitListener, pdcOtherField: PDCManager.PDCOtherParams) {
        scanApi.getUserDataLimit().enqueue(object : Callback<GetUserDataLimitResponseModel> {
            override fun onFailure(call: Call<GetUserDataLimitResponseModel>, t: Throwable) {
                val error = PDCOtherError("", t.message, t)
                McLog.d(TAG, "GetUserDataLimit:onFailed:$error,${t.stackTrace}")
                PDCErrorUtils.notifyFailure(listener, error)
                PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                    null, call.request().url.toString())
            }

            override fun onResponse(
                call: Call<GetUserDataLimitResponseModel>,
                response: Response<GetUserDataLimitResponseModel?>
            ) {
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    val body = response.body()
                    McLog.d(TAG, "GetUserDataLimit:Response success:${response.code()},body:$body")
                    if (body != null) {
                        saveAndNotifyUserDataLimit(listener, body)
                        EventGetPDCUserDataLimitSuccess().publish()
                        return
                    } else {
                        val error = PDCOtherError(response.code().toString(), "Empty body")
                        McLog.d(TAG, "GetUserDataLimit:Failed:$error")
                        PDCErrorUtils.notifyFailure(listener, error)
                        PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                            null, call.request().url.toString())
                    }
                } else {
                    val error = PDCErrorUtils.getPDCError(response.code(), response.errorBody()?.string() ?: "")
                    McLog.d(TAG, "GetUserDataLimit:Failed:$error")
                    PDCErrorUtils.notifyFailure(listener, error)
                    PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                        null, call.request().url.toString())
                }
            }
        })
    }

    /**
     * Unlike the three getters, every outcome here also publishes EventPDCScanStatus: true only
     * for a 200 with a body, false otherwise.
     */
    override fun scan(listener: PDCScanService.PDCScanListener, pdcOtherField: PDCManager.PDCOtherParams) {
        scanApi.scan().enqueue(object : Callback<ScanResultResponseModel> {
            override fun onFailure(call: Call<ScanResultResponseModel>, t: Throwable) {
                val error = PDCOtherError("", t.message, t)
                McLog.d(TAG, "Scan:onFailed:$error,${t.stackTrace}")
                PDCErrorUtils.notifyFailure(listener, error)
                EventPDCScanStatus(false).publish()
                // This failure path sends "-1" as the analytics code instead of the error's empty
                // code.
                PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), "-1", error.message ?: "",
                    null, call.request().url.toString())
            }

            override fun onResponse(
                call: Call<ScanResultResponseModel>,
                response: Response<ScanResultResponseModel?>
            ) {
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    val body = response.body()
                    McLog.d(TAG, "Scan:Response success:${response.code()},body:$body")
                    if (body != null) {
                        // Schedule fetching the result after the scan, 3 minutes unless the caller gave a time
                        if (true == pdcOtherField.otherFields[AUTO_FETCH_RESULT] as? Boolean) {
                            // The delay must be an Int; any other type, such as a Long or a
                            // String, makes the cast null and falls back to the default. For
                            // example, {auto_fetch_result: true, auto_fetch_time_in_minutes: 5}
                            // schedules 5, and "5" schedules 3.
                            val minutes = pdcOtherField.otherFields[AUTO_FETCH_TIME_IN_MINUTES] as? Int
                            scheduleAutoScan(minutes ?: 3)
                        }
                        // Auto-fetch is scheduled before the result is stored and the listener is
                        // called.
                        saveAndNotifyScanResult(listener, body)
                        EventPDCScanStatus(true).publish()
                        return
                    } else {
                        val error = PDCOtherError(response.code().toString(), "Empty body")
                        McLog.d(TAG, "Scan:Failed:$error")
                        PDCErrorUtils.notifyFailure(listener, error)
                        // An empty 200 body still counts as a failed scan for the status event.
                        EventPDCScanStatus(false).publish()
                        PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                            null, call.request().url.toString())
                    }
                } else {
                    // Non-200 codes go through getPDCError like the other calls, but also publish
                    // a false scan status before analytics.
                    val error = PDCErrorUtils.getPDCError(response.code(), response.errorBody()?.string() ?: "")
                    McLog.d(TAG, "Scan:Failed:$error")
                    PDCErrorUtils.notifyFailure(listener, error)
                    EventPDCScanStatus(false).publish()
                    PDCAnalyticsHelper.postErrorAnalytics(pdcOtherField.getScreenName(), error.code, error.message ?: "",
                        null, call.request().url.toString())
                }
            }
        })
    }
}
