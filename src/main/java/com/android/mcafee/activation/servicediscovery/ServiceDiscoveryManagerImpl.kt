/*
 * Runs the service discovery request and keeps its outcome in step with a scheduled refresh. A
 * scheduled run enters through execute, which stores the listener and calls the no-header
 * syncServiceUrl. That overload only reports progress and publishes a token request event; the
 * network call happens in the header overload, which the token-handling action calls. On a
 * non-empty successful response the returned URLs are saved and the next refresh is scheduled from
 * the server TTL. Every other outcome goes through reportFailure. The stored listener is cleared
 * once a response or failure arrives.
 */
package com.android.mcafee.activation.servicediscovery

import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.scheduler.ScheduledRefreshHandler
import com.android.mcafee.activation.servicediscovery.cloudservice.ResponseModel
import com.android.mcafee.activation.servicediscovery.cloudservice.Sd_info
import com.android.mcafee.activation.servicediscovery.cloudservice.ServiceDiscoveryApi
import com.android.mcafee.activation.servicediscovery.events.GetCspTokenForSDApi
import com.android.mcafee.activation.servicediscovery.events.ServiceDiscoveryFailure
import com.android.mcafee.activation.servicediscovery.events.ServiceDiscoverySuccess
import com.android.mcafee.ledger.LedgerManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServiceDiscoveryManagerImpl(
        val service: ServiceDiscoveryApi,
        val externalDataProvider: ExternalDataProvider,
        private val mLedgerManager: LedgerManager
) : ServiceDiscoveryManager, ScheduledRefresh {

    /**
     * Reports one failed attempt to the stored listener, the event bus and analytics. A null curl
     * or requestJson becomes an empty string in the analytics event.
     */
    private fun reportFailure(errorCode: String, errorDesc: String,
                              appId: String?,
                              requestJson: String?, curl: String?) {
        // Publish failure event
        ServiceDiscoveryFailure().publish()

        syncListener?.onSyncFailed("", "Empty Data")

        ErrorActionAnalytics(
                "api_request",
                "post_registration_sync",
                errorCode,
                curl ?: "",
                requestJson ?: "",
                ErrorActionAnalytics.ErrorOriginType.REST_API,
                errorDesc
        ).publish()
    }

    /**
     * The refresh is scheduled before each returned URL is handed to the external data provider.
     */
    private fun saveServiceInfo(sdInfo: Sd_info) {
        scheduleRefresh(sdInfo.ttl)
        sdInfo.urls.forEach { externalDataProvider.saveURL(it) }
    }

    // Falls back to one day when the server sends no positive TTL
    private fun scheduleRefresh(ttl: Int) {
        // With a TTL of 3600 this gives 3,600,000 ms. Multiplying by 1000L makes the product a
        // Long, so a large TTL does not overflow Int.
        val ttlActual = if (ttl > 0) ttl else 24 * 60 * 60
        ScheduledRefreshHandler(this, mLedgerManager).schedule(ttlActual * 1000L)
    }

    override val notificationKey: String
        get() = "service_discovery"

    /**
     * The listener goes into the companion field, so the later callback on the header overload can
     * report to it.
     */
    override fun execute(listener: ScheduledRefresh.OnSyncListener) {
        syncListener = listener
        syncServiceUrl()
    }

    override fun syncServiceUrl() {
        syncListener?.onSyncProgress()
        // No request is sent here. The actual call is made only by syncServiceUrl(securityHeader).
        GetCspTokenForSDApi().publish()
    }

    override fun syncServiceUrl(securityHeader: Map<String, String>) {
        val appId = externalDataProvider.getAppID()
        // enqueue runs the call asynchronously, and the outcome arrives in one of the two callback
        // methods below.
        service.getServices(securityHeader, appId).enqueue(object : Callback<ResponseModel> {
            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                // The request model is built only so the headers can be sent to analytics as JSON.
                val request = GetServicesRequestModel(securityHeader)
                reportFailure("", t.message?:"",
                        appId, Gson().toJson(request), call.request().url?.toString())
                // Clears the shared listener once this failed sync has been reported.
                syncListener = null
            }

            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                if (response.isSuccessful) {
                    val output = response.body()
                    if (output != null) {
                        // The listener hears of success before the URLs are saved and the refresh
                        // is scheduled.
                        syncListener?.onSyncSuccess()

                        saveServiceInfo(output.sd_info)
                        ServiceDiscoverySuccess().publish()
                    }else{
                        val request = GetServicesRequestModel(securityHeader)
                        // A 2xx response with a null body is reported with an empty error code and
                        // "Empty Data".
                        reportFailure("", "Empty Data",
                                appId, Gson().toJson(request), call.request().url?.toString())
                    }
                } else {
                    val request = GetServicesRequestModel(securityHeader)
                    // A non-2xx status goes to analytics as text, for example 404 becomes "404",
                    // together with the response message.
                    reportFailure(response.code().toString(), response.message(),
                            appId, Gson().toJson(request), call.request().url?.toString())
                }
                // Clears the listener after both successful and unsuccessful responses.
                syncListener = null
            }
        })
    }

    companion object {
        /**
         * Shared by every instance of this class, so only one pending listener exists at a time. A
         * new execute call overwrites any earlier one.
         */
        private var syncListener: ScheduledRefresh.OnSyncListener? = null
    }
}
