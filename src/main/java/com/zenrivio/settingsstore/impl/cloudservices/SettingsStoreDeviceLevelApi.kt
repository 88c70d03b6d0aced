/*
 * Retrofit endpoints for device-scoped settings, shaped like the account-level set but with a
 * device id segment ahead of the application id. Single get and delete target one setting name,
 * while batch get, PUT and delete cover all settings of a feature. Each returned Call is sent only
 * when the caller executes or enqueues it.
 */
package com.zenrivio.settingsstore.impl.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SettingsStoreDeviceLevelApi {
    @GET("/setting/v1/device/{device_id}/{application_id}/{feature_name}/{setting_name}")
    fun getSetting(@Path("application_id") applicationId: String,
                   @Path("feature_name") featureId: String,
                   @Path("device_id") deviceId: String,
                   @Path("setting_name") settingName: String): Call<Setting>

    //Batch get all setting for a featureId
    @GET("/setting/v1/device/{device_id}/{application_id}/{feature_name}")
    fun getSettings(@Path("application_id") applicationId: String,
                    @Path("feature_name") featureId: String,
                    @Path("device_id") deviceId: String): Call<FeatureSettings>

    // Add multiple settings
    @PUT("/setting/v1/device/{device_id}/{application_id}/{feature_name}")
    fun addSettings(@Path("application_id") applicationId: String,
                    @Path("feature_name") featureId: String,
                    @Path("device_id") deviceId: String,
                    @Body deviceSettings: FeatureSettings): Call<Void>

    // Delete one setting
    @DELETE("/setting/v1/device/{device_id}/{application_id}/{feature_name}/{setting_name}")
    fun deleteSetting(@Path("application_id") applicationId: String,
                      @Path("feature_name") featureId: String,
                      @Path("device_id") deviceId: String,
                      @Path("setting_name") settingName: String): Call<Void>

    // Batch delete all settings for a featureId
    @DELETE("/setting/v1/device/{device_id}/{application_id}/{feature_name}")
    fun deleteSettings(@Path("application_id") applicationId: String,
                       @Path("feature_name") featureId: String,
                       @Path("device_id") deviceId: String): Call<Void>

}
