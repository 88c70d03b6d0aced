package com.android.mcafee.activation.DeviceLicenseSync.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Device licence check against the device asset management service, for the client id of this install.
 */
interface DeviceLicenseSyncApi {

    @GET("/device/v1/license/check/{client_id}")
    fun deviceLicenseCheckSync(@Path("client_id") cspClientId: String): Call<ResponseModel>
}
