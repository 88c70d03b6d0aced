package com.zenrivio.vpn.provider.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The VPN token service, relative to the token URL of the config.
 */
interface VPNTokenApi {
    @GET("token")
    fun getVPNToken(
        @Query("device_id") deviceId: String,
        @Query("product_id") productId: String,
        @Query("country_code") countryCode: String
    ): Call<ResponseModel>
}
