/*
 * Fetches the device's public IP address with one request and passes the result to the callback as
 * an ApiCompletion. A success carries the "ip" field of the JSON body. Exceptions from sending go
 * to ErrorReporter together with the callback, and a null, unsuccessful or bodiless response gives
 * a plain error completion.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import reporting.ErrorReporter
import org.json.JSONObject
import retrofit2.Response

class GetPublicIPAddress {

    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()

    suspend fun getPublicIPAddress(function: (ApiCompletion) -> Unit) {
        val hHeaders = HashMap<String, String>()

        val params = mapOf<String, String>()

        // A missing context or network leaves the response null and is reported as an error below
        val response: Response<String>? = try {
            // The base URL is read from a system property and falls back to the default when it is
            // unset; the path only adds the JSON format query.
            UnifiedInfraServicesImpl.context?.let { unifiedInfraNetworkImpl.initiateNetwork(context = it, baseUrl = System.getProperty("neon.server.url", "https://api.ipify.org")) }
                ?.getResponse("?format=json", hHeaders, params) as Response<String>?
        } catch (e: Exception) {
            // Exceptions whose text mentions SSL are reported under a pinning label, and every
            // exception branch returns early.
            if (e.toString().contains("SSL")) {
                ErrorReporter.report("getPublicIPAddress API SSL Pinning Error ", e, ApiCompletion.Companion, function)
            } else {
                ErrorReporter.report("getPublicIPAddress Error ", e, ApiCompletion.Companion, function)
            }
            return
        }

        if (response != null) {
            if (response.isSuccessful && response.body() != null) {
                try {
                    val responseJson = response.body()
                    val jObjOutsideData = responseJson?.let { JSONObject(it) }
                    // optString gives an empty string rather than null when "ip" is missing, so
                    // such a body still counts as a success.
                    val ip = jObjOutsideData?.optString("ip")
                    function(ApiCompletion.success(ip))
                } catch (e: Exception) {
                    ErrorReporter.report("getPublicIPAddress API Error - Invalid JSON response ", e, ApiCompletion.Companion, function)
                    return
                }
            } else {
                function(ApiCompletion.error("getPublicIPAddress Error"))
            }
        } else {
            function(ApiCompletion.error("getPublicIPAddress Error"))
        }
    }

}
