/*
 * Fetches a device geo id synchronously. When connected, it reads the REST path from the
 * device_geo_id config entry, calls fetchGeoId, and on HTTP 200 stores the x-geoid response
 * header. With no connection, an empty path or any exception, it returns the stored value, which
 * starts as "na".
 */
package com.zenrivio.solnovik.network.usecase

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.network.NetworkUtils
import com.zenrivio.solnovik.network.core.ApiService

class GeoIdUseCase {
    private val TAG :String = "GeoIdUseCase"
    /**
     * Keeps its value across calls, so a failed call returns the previous result.
     */
    var geoId : String? = "na"

    fun execute() : String? {
        if(NetworkUtils.checkConnection(AnalyticsContext.instance.context)) {
            try {
                val dataItems =
                    AnalyticsContext.instance.jsonConfiguration.dataItems.data["device_geo_id"]
                val geoIdRestApiPath = dataItems?.params
                if(geoIdRestApiPath == null || geoIdRestApiPath.isEmpty()) {
                    return geoId
                }
                val apiService: ApiService =
                    AnalyticsContext.instance.apiService
                val deferred = apiService.fetchGeoId(geoIdRestApiPath).execute()

                if (deferred.code() == 200) {
                    // A 200 response without this header sets geoId to null.
                    geoId = deferred.raw().headers["x-geoid"]
                }
            } catch (e: Exception) {
                AnalyticsLogging.w(TAG, "Exception in geo id service ," + e.message)
            }
        }else{
            AnalyticsLogging.e(TAG,"Network connection not available")
        }
        return geoId
    }
}
