/*
 * Fetches a service-discovery list through a CspApiClient and writes the returned base URLs into
 * the ExternalDataProvider under fixed keys, announcing progress, success or failure as Command
 * events. syncServiceURLs publishes progress, then builds and connects the client. On connection
 * the listener sends the request built by getHTTPGETJson, and the response goes to parseResponse.
 * parseResponse decodes a JSON array with Gson and passes each URL of the first entry to
 * applyServiceUrl, which trims trailing slashes and maps the service name to storage keys.
 * Connection failures, exceptions from build or connect, unsuccessful results, null responses and
 * empty lists all end in publishDiscoveryFailure.
 */
package com.zenrivio.csp.services

import com.android.mcafee.eventsbus.Command
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrivio.android.debug.Tracer
import com.zenrivio.csp.common.api.ConnectionResult
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.common.api.exception.CspGeneralException
import com.zenrivio.csp.common.interfaces.IResultCallback
import com.zenrivio.csp.core.result.GetAppInfoResult
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener
import com.zenrivio.csp.core.CoreAPI
import com.zenrivio.csp.data.ExternalDataProvider
import com.zenrivio.csp.event.EventServiceDiscoveryFailure
import com.zenrivio.csp.event.EventServiceDiscoveryProgress
import com.zenrivio.csp.event.EventServiceDiscoverySuccess

import javax.inject.Inject

import org.json.JSONObject

@Deprecated(message = "Not used after pre-Einstein onboarding flow")
class CSPSDManager @Inject constructor(
    private val mCspClientBuilder: CspApiClient.Builder,
    private val nExternelDateProvider: ExternalDataProvider
) {
    /**
     * Assigned in syncServiceURLs before connect; the success callback reads it, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cspApiClient: CspApiClient
    private val tag = "CSPSDManager"


    private val connectionListener = object : IServiceConnectionListener {
        override fun onSuccess(resultSuccess: ConnectionResult) {
            // Sent only after a successful connection; the result callback either parses the
            // response or publishes a failure.
            CoreAPI.SERVICES.getAppInfo(
                cspApiClient,getHTTPGETJson()
            ).setResultCallback(IResultCallback<GetAppInfoResult> {
                if (it.status.isSuccess) {
                    if (Tracer.isLoggable(tag, 3)) {
                        Tracer.d("services", "result ${it.response}")
                    }
                    parseResponse(it.response)
                } else {
                    if (Tracer.isLoggable(tag, 6)) {
                        Tracer.e(tag, "CSP token fetch failed")
                    }
                    publishDiscoveryFailure()
                }
            })

        }

        override fun onFailure(connectionResult: ConnectionResult) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(
                    tag,
                    "CspApiClient = Failure:::::: ConnectionResult $connectionResult"
                )
            }
            publishDiscoveryFailure()
        }

        override fun onStop(connectionResult: ConnectionResult) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(
                    tag,
                    "CspApiClient = onStop:::::: ConnectionResult $connectionResult"
                )
            }
        }
    }


    fun syncServiceURLs()
    {

        Command.publish(EventServiceDiscoveryProgress())
        try {
            cspApiClient = mCspClientBuilder.addAPI(CoreAPI.CORE_API_INSTANCE)
                .addServiceConnectionListener(connectionListener).build()
            cspApiClient.connect()
        } catch (e: CspGeneralException) {
            if (Tracer.isLoggable(tag, 3)) {
                Tracer.d(tag, "CspGeneralException " + e.message)
            }
            publishDiscoveryFailure()

        }

    }

    /**
     * Builds a JSON object with two keys: op set to get, and application_id taken from the data
     * provider.
     */
    private fun getHTTPGETJson():String
    {
        val jsonObject= JSONObject()
        jsonObject.put("op","get")
        jsonObject.put("application_id",nExternelDateProvider.getCSPAppId())
        return jsonObject.toString()
    }

    private fun parseResponse(response: String?) {
        // A null body is treated as a failure without calling Gson.
        if(response!=null)
        {
            val gson = Gson()
            // The TypeToken keeps the List<SDResponse> element type at runtime so Gson builds
            // typed elements; a malformed body makes fromJson throw out of this callback.
            val listType = object : TypeToken<List<SDResponse>>() {}.type
            val listSDResponse: List<SDResponse> = gson.fromJson(response, listType)
             // Only the first entry's urls are applied, and later entries are ignored. Success is
             // published once they are all stored, even if none of the names matches a known
             // service.
             if(listSDResponse.isNotEmpty()) {
                 for( url  in listSDResponse[0].urls) {
                     applyServiceUrl(url)

                 }
                 publishDiscoverySuccess()
             }
            else{
                 publishDiscoveryFailure()
             }
        }
        else
        {
            publishDiscoveryFailure()
        }
    }

    private fun publishDiscoveryFailure() {
        Command.publish(EventServiceDiscoveryFailure())
    }

    private fun publishDiscoverySuccess() {
        Command.publish(EventServiceDiscoverySuccess())
    }

    private fun applyServiceUrl(url: Url) {

        val urlStr = url.primaryUrl
        // Stays empty when the primary URL is empty or made only of slashes.
        var finalBaseUrl = ""
        // Drop trailing slashes from the primary URL
        for (i in urlStr.lastIndex downTo 0) {
            if (urlStr[i] == '/')
                continue
            else{
                finalBaseUrl = urlStr.substring(0, i + 1)
                break
            }
        }
        // Names not listed here cause no write. Security_Mgmt is the only name stored under two
        // keys.
        when(url.serviceName) {
            "PPS_Messaging" -> {
                nExternelDateProvider.setString("GET_CARD_LIST_URL", finalBaseUrl)
            }
            "PPS_Authentication" -> {
                nExternelDateProvider.setString("OAUTH_URL", finalBaseUrl)
            }

            "PPS_Dashboard" -> {
                nExternelDateProvider.setString("PPS_DASHBOARD_BASE_URL", finalBaseUrl)
            }

            "Unified_Auth" -> {
                nExternelDateProvider.setString("REGISTRATION_URL", finalBaseUrl)
            }

            "Security_Mgmt" -> {
                nExternelDateProvider.setString("EULA_LINK_URL", finalBaseUrl)
                nExternelDateProvider.setString("KEY_CARD_URL", finalBaseUrl)
            }

            "EINSTEIN_Messaging" -> {
                nExternelDateProvider.setString("GET_PROTECTION_SCORE_URL", finalBaseUrl)
            }

            "ICON_PROVIDER_SERVICE" -> {
                nExternelDateProvider.setString("ICON_PROVIDER_URL", finalBaseUrl)
            }

            "IDS_Unified_APIs" -> {
                nExternelDateProvider.setString("BREACH_DETAILS_BASE_URL", finalBaseUrl)
            }

            "IDSHISTORY_UNIFIED_APIS" -> {

                nExternelDateProvider.setString("IDS_BASE_URL", finalBaseUrl)
            }

            "Vault_Unified_APIs" -> {

                nExternelDateProvider.setString("VAULT_BASE_URL", finalBaseUrl)
            }

        }
    }
}
