/*
 * Fetches the geo-fence result with a GET and reports it only through the callback. Headers come
 * solely from the two arguments, and the network instance is kept for the object's lifetime;
 * parsed JSON is success and every other outcome is an error.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import org.json.JSONObject
import retrofit2.Response

class GeoFenceApi {

    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()
    suspend fun initiateGeoFence(
        apiKey: String,
        ipAddress: String,
        function: (ApiCompletion) -> Unit
    ) {
        // Only empty strings are rejected here; whitespace-only values pass through to the
        // request.
        if (apiKey.isEmpty() || ipAddress.isEmpty()) {
            function(ApiCompletion.error("apiKey/ipAddress shouldn't be empty"))
            return
        }
        val header = hashMapOf(
            "x-apikey" to apiKey,
            "neon-ip-address" to ipAddress
        )
        val query = emptyMap<String,  String>()
        var geoFenceResponse: Response<String>? = null
        try {
            geoFenceResponse = UnifiedInfraServicesImpl.context?.let {
                unifiedInfraNetworkImpl.initiateNetwork(it)?.getResponse("/proauth/user/geo-fence", header, query)
            }
        } catch (e: Exception) {
            // SSL failures are told apart only by the exception text containing "SSL", which gives
            // them their own message.
            if (e.toString().contains("SSL")) {
                function(ApiCompletion.error("initiateGeoFence API SSL Pinning Error " + e))
                return
            }
            function(ApiCompletion.error("initiateGeoFence Error " + e))
            return
        }

        // A null response comes from a missing context or from network setup returning null; both
        // report the same generic error.
        if (geoFenceResponse != null) {
            if (geoFenceResponse.isSuccessful && geoFenceResponse.body() != null) {
                try {
                    val geoFenceJsonObject = geoFenceResponse.body()?.let { JSONObject(it) }
                    function(ApiCompletion.success(geoFenceJsonObject))
                } catch (e: Exception) {
                    function(ApiCompletion.error("initiateGeoFence API Error - Invalid JSON response " + e))
                }
            } else {
                function(ApiCompletion.error("initiateGeoFence Error"))
            }
        } else {
            function(ApiCompletion.error("initiateGeoFence Error"))
        }
    }
}
