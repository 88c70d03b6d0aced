/*
 * Sends a one-off acceptance-tracking request and reports whether it succeeded. The request body
 * is assembled from fixed literal values, device and account values from the external provider,
 * and the stored version from the module state manager. The API call runs asynchronously and
 * returns at once. Only a 204 status counts as success. Any other status, or a transport failure,
 * gives the listener false and also publishes an error analytics event that carries the serialized
 * request and the URL.
 */
package com.android.mcafee.activation.eula.cloudservicetrack

import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.storage.ModuleStateManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrackEulaImpl(private val service: EulaTrackApi,
                    private val externalProvider: ExternalDataProvider, private val moduleStateManager: ModuleStateManager) : TrackEulaService {

    /**
     * Formats the device's current local date as a four-digit year, a two-digit month and a
     * two-digit day with no separators. A new formatter is created on each call, so no formatter
     * instance is shared.
     */
    private fun getCurrentDate(): String {
        val calendar = java.util.Calendar.getInstance()
        val time = calendar.time
        val formatter = java.text.SimpleDateFormat("yyyyMMdd")
        return formatter.format(time)
    }

    /**
     * Null request bodies and null URLs are published as empty strings. The analytics category,
     * the name and the REST_API origin are fixed for every report.
     */
    internal fun reportError(errorCode: String, errorMessage: String, requestBody: String?, url: String?) {
        ErrorActionAnalytics("api_request",
                "eula",
                errorCode,
                url ?: "",
                requestBody ?: "",
                ErrorActionAnalytics.ErrorOriginType.REST_API,
                errorMessage).publish()
    }

    /**
     * The listener is called exactly once, later, from one of the callback methods below and never
     * from this method itself.
     */
    override fun trackEula(onTrackEulaCompleteListener: TrackEulaService.OnTrackEulaCompleteListener) {
        val requestModel = RequestModel()
        requestModel.acceptanceType = "Implicit"
        requestModel.actionType = "Accepted"
        requestModel.contextType = "ClientId"
        requestModel.contextTypeValue = externalProvider.cspClientId
        requestModel.viewType = "Inline"
        requestModel.culture = externalProvider.culture
        requestModel.affId = externalProvider.affId
        requestModel.application = "PPS"
        requestModel.functionality = "Registration"
        requestModel.pkgId = externalProvider.pakageId.toInt()
        val contextAdditionalInfo = ContextAdditionalInfo()
        // The date is taken when the request is built, not when the server receives it.
        contextAdditionalInfo.eulaDate = getCurrentDate()
        contextAdditionalInfo.eulaFlowType = "OC_EULA"
        contextAdditionalInfo.eulaVersionContext = "1"
        contextAdditionalInfo.hardwareId = externalProvider.hardwareId
        contextAdditionalInfo.ipAddress = externalProvider.ipAddress
        contextAdditionalInfo.eulaCorrected = "0"
        contextAdditionalInfo.machineName = externalProvider.machineName
        contextAdditionalInfo.softwareId = externalProvider.softwareId
        requestModel.contextAdditionalInfo = contextAdditionalInfo
        // Sends a single tracking entry that pairs the fixed "Eula" type with the version read
        // from the module state.
        requestModel.trackingDetails = listOf(TrackingDetail("Eula", moduleStateManager.eulaVersion))

        service.trackEula(requestModel).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                val responseCode = response.code()
                // Only 204 No Content counts as a successful track
                val isTrackSuccess = (204 == responseCode)
                // The listener is notified before the error report, so the caller gets the result
                // even if reporting throws.
                onTrackEulaCompleteListener.onTrackEulaComplete(isTrackSuccess)
                if (!isTrackSuccess)
                    // A status such as 200 is still treated as a failure and is reported with the
                    // code "200". The request is serialized again here only for the report.
                    reportError(responseCode.toString(), response.errorBody()?.string() ?: "", Gson().toJson(requestModel), call.request().url?.toString())
            }


            override fun onFailure(call: Call<Void>, t: Throwable) {
                onTrackEulaCompleteListener.onTrackEulaComplete(false)
                // A transport failure has no HTTP status, so the error code is an empty string.
                reportError("", t.message ?: "", Gson().toJson(requestModel), call.request().url?.toString())
            }

        })
    }
}
