/*
 * Declares the device-scoped settings calls, whose paths put the device id before the application
 * id. There is no delete call here, unlike the account endpoints.
 */
package com.zenrivio.pps.settings.device

import com.zenrivio.pps.settings.RequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit endpoints for the settings of this device.
 */
interface DeviceSettingApi {
    /**
     * Writes the feature's settings for one device. With a Void body, only the HTTP status reports
     * the outcome.
     */
    @PUT("/setting/v2/device/{device_id}/{application_id}/{feature_name}")
    fun putDeviceSettings(
        @Path("device_id") deviceId: String,
        @Path("application_id") appId: String,
        @Path("feature_name") featureName: String,
        @Body model: RequestModel
    ): Call<Void>

    /**
     * Reads from the v1 path and returns the device's stored settings as a RequestModel.
     */
    @GET("/setting/v1/device/{device_id}/{application_id}/{feature_name}")
    fun getDeviceSettings(
        @Path("device_id") deviceId: String,
        @Path("application_id") appId: String,
        @Path("feature_name") featureName: String
    ): Call<RequestModel>
}
