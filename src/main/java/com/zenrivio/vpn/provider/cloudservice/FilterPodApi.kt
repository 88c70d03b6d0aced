package com.zenrivio.vpn.provider.cloudservice

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

/** The filter service that stores the per-feature VPN filter settings of the device. */
interface FilterPodApi {

    /** Sends the setting as a one-entry JSON map of feature name to value, signed by the header. */
    @PUT("settings")
    fun updateFilterPodSettings(
        @Header("Authorization") authorization: String,
        @Body settings: MutableMap<String?, Int?>
    ): Call<Void>
}
