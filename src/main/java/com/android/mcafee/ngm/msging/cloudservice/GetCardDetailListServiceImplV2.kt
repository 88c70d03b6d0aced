/*
 * Fetches a card detail list from a cloud service by collecting device and feature state from the
 * external data provider into a V2 request and sending it asynchronously through Retrofit. On HTTP
 * 200 with a non-null body, the body is converted to a JSON string and passed to the listener's
 * onCardDetailListFetched. Any other status, an empty body, or a transport failure calls the
 * listener's onError instead. Those errors are also logged and published as an analytics event
 * carrying the serialized request and the request URL. The clientId argument is only written to
 * the log and is not part of the request, and each call builds a fresh request, so no state is
 * carried between calls.
 */
package com.android.mcafee.ngm.msging.cloudservice

import com.android.mcafee.ngm.msging.providers.ExternalDataProvider
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("MagicNumber", "MaxLineLength", "DEPRECATION")
class GetCardDetailListServiceImplV2 @Inject constructor(
        private val serviceApi: GetCardDetailListApi,
        private val externalDataProvider: ExternalDataProvider
) : GetCardDetailListService {

    /**
     * Reads every provider value at call time, so the request reflects the current state; deviceOs
     * and deviceCategory are fixed, and networkType is "wifi" only when Wi-Fi is connected,
     * otherwise "mobile".
     */
    private fun buildRequestModel() =
            RequestModelV2 (
                    globalReferenceId = externalDataProvider.getGlobalReferenceId(),
                    provisionId = externalDataProvider.getProvisionId(),
                    appId = externalDataProvider.getAppId(),
                    affId = externalDataProvider.getAffId(),
                    productVersion = externalDataProvider.getProductVersion(),
                    idProtectionStatus = externalDataProvider.getIdProtectionEnabledStatus(),
                    vpnStatus = externalDataProvider.getVPNEnabledStatus(),
                    isVpnSetupComplete = externalDataProvider.getVPNSetupStatus(),
                    cspId = externalDataProvider.getCSPClientId(),
                    deviceOs = "Android",
                    deviceCategory = "Mobile",
                    vpnPreference = externalDataProvider.getVPNPreference(),
                    eventCode = externalDataProvider.getEventCode(),
                    notificationStatus = externalDataProvider.getNotificationEnabled(),
                    networkType = if (externalDataProvider.isWifiConnected()) "wifi" else "mobile",
                    vpnStatusOnTheDevice = externalDataProvider.getVPNConnectedStatus(),
                    isLocationOn = externalDataProvider.isLocationPermissionEnabled(),
                    pIMonitoring = externalDataProvider.isPrimaryEmailMonitoringEnabled(),
                    sIMonitoring = externalDataProvider.isSecondaryEmailMonitoringEnabled(),
                    wwBreachesFound = externalDataProvider.isEmailVerificationRequiredAndBreachesFound(),
                    wwBreachesNotFound = externalDataProvider.isEmailVerificationRequiredAndNoBreachesFound(),
                    scanSkipped = externalDataProvider.isOnBoardingScanSkipped(),
                    wfSecurityStatus = externalDataProvider.getWifiScanStatus(),
                    devicePermissions = externalDataProvider.getStoragePermissionStatus(),
                    vsStatus = externalDataProvider.getAvScanStatus(),
                    vsThreats = externalDataProvider.getAvThreatStatus(),
                    sbSetupStatus = externalDataProvider.getSafeBrowsingSetupStatus(),
                    productVsStatus = externalDataProvider.getProductVsStatus(),
                    productWfStatus = externalDataProvider.getProductWifiStatus(),
                    productSbStatus = externalDataProvider.getProductSafeBrowsingStatus()
            )

    /**
     * Logs the failure, then publishes an error event tagged with screen "dashboard_loaded" and
     * REST API origin; a null reqParam is sent as an empty string.
     */
    private fun reportFailure(code: String, msg: String, reqParam: String?, apiUrl: String) {
        McLog.d(
            TAG,
            "postFailure code:$code, msg:$msg, reqParam:$reqParam, apiUrl:$apiUrl"
        )
        ErrorActionAnalytics(
            screenName = "dashboard_loaded",
            errorCode = code,
            apiUri = apiUrl,
            requestParams = reqParam.orEmpty(),
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = msg
        )
                .publish()
    }

    /**
     * Retrofit invokes either onFailure or onResponse once per enqueued call, and each path below
     * calls the listener exactly once.
     */
    override fun getCardDetailList(clientId: String, listener: GetCardDetailListService.OnCardDetailListFetchedListener) {
        McLog.d(TAG, "fromCloud:getCardDetailList called clientId:${clientId}")

        // Built once and captured by the callback, so a failure report serializes the same values
        // that were sent.
        val requestModel = buildRequestModel()

        serviceApi.getCardDetailListV2(requestModel)
            .enqueue(object : Callback<ResponseModelV2> {
                override fun onFailure(call: Call<ResponseModelV2>, t: Throwable) {
                    McLog.d(TAG, "fromCloud:onFailure failed msg: $t")
                    // Code 0 marks a failure that produced no HTTP response; a null exception
                    // message becomes an empty string.
                    listener.onError(0, t.message ?: "")
                    reportFailure(
                        "0",
                        t.message ?: "",
                        Gson().toJson(requestModel),
                        call.request().url.toString()
                    )
                }

                override fun onResponse(
                    call: Call<ResponseModelV2>,
                    response: Response<ResponseModelV2>
                ) {
                    McLog.d(
                        TAG,
                        "fromCloud:onResponse code: ${response.code()}, resp:$response"
                    )
                    // Only exactly 200 counts as success; for example, 201 or 204 falls through to
                    // the error path even though they are 2xx codes.
                    if (isSuccessCode(response.code())) {
                        val converter = response.body()
                        // A 200 response with a null body also reaches the error path and is
                        // reported with code 200 and the response message.
                        if (converter != null) {
                            val rawData = ResponseModelJSonConverterV2.toJSonString(converter)
                            McLog.d(
                                TAG,
                                "fromCloud:onResponse raw().body(): $rawData"
                            )
                            listener.onCardDetailListFetched(rawData)
                            // Returning here keeps the error reporting below from also running
                            // after a successful delivery.
                            return
                        }
                    }
                    // Reached for non-200 statuses and for 200 responses without a body.
                    McLog.d(TAG, "fromCloud:onResponse failed msg: ${response.message()}")
                    listener.onError(response.code(), response.message())
                    reportFailure(
                        response.code().toString(), response.message(), Gson().toJson(
                            requestModel
                        ), call.request().url.toString()
                    )
                }
            })
    }

    /**
     * Strict equality with 200; every other status, including other 2xx codes, is treated as an
     * error.
     */
    private fun isSuccessCode(code: Int): Boolean {
        return 200 == code
    }

    companion object {
        /**
         * Used as the log tag for every log line in this class.
         */
        const val TAG = "GetCardDetailListServiceV2"
    }
}
