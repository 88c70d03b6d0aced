package com.android.mcafee.activation.devicesync.cloudservice

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Sends this device's state (scan and permission milestones) to the device service.
 */
interface DeviceSyncApi {

    @PUT("/device/v2/devices/{client_id}")
    fun deviceSyncV2(@Path("client_id") cspClientId: String, @Body request: RequestModelV2): Call<ResponseModelV2?>
}
