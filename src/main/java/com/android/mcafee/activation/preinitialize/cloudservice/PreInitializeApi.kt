/*
 * Retrofit declaration of the pre-initialize GET. Every argument becomes a query parameter of the
 * same URL, and the JSON answer is read as ResponseModel.
 */
package com.android.mcafee.activation.preinitialize.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The pre-initialize call made before sign-in: legal links and service discovery for this app and device.
 */
interface PreInitializeApi {

    /**
     * Retrofit drops a query parameter whose value is null, so a missing utmFlow, utmAffId or
     * appVersion is simply absent from the URL. includeLegal goes out as true or false.
     */
    @GET("/app/v1/pre-initialize")
    fun preInitialize(
        @Query("app_id") appId: String,
        @Query("culture") culture: String,
        @Query("include_legal") includeLegal: Boolean,
        @Query("utm_flow") utmFlow: String?,
        @Query("utm_aff_id") utmAffId: String?,
        @Query("api_version") apiVersion: String,
        @Query("package_name") packageName: String,
        @Query("app_version") appVersion: String?,
        @Query("device_type") deviceType: String,
        @Query("device_platform") devicePlatform: String,
        @Query("device_os_version") deviceOsVersion: String,
        @Query("device_api_level") deviceApiLevel: String
    ): Call<ResponseModel>
}
