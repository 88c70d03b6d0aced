/*
 * Declares Retrofit endpoints for account-scoped settings, addressed by application id and feature
 * name. Single get and delete add a setting name segment, while batch get, PUT and delete act on
 * every setting under the feature. Each method only builds a Call, which is sent only when the
 * caller executes or enqueues it; Void calls carry no response body.
 */
package com.zenrivio.settingsstore.impl.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SettingsStoreAccountLevelApi {
    @GET("/setting/v1/account/{application_id}/{feature_name}/{setting_name}")
    fun getSetting(@Path("application_id") applicationId: String,
                   @Path("feature_name") featureName: String,
                   @Path("setting_name") settingName: String): Call<Setting>

    //Batch get all setting for a featureId
    @GET("/setting/v1/account/{application_id}/{feature_name}")
    fun getSettings(@Path("application_id") applicationId: String,
                    @Path("feature_name") featureName: String): Call<FeatureSettings>

    // Add multiple settings
    @PUT("/setting/v1/account/{application_id}/{feature_name}")
    fun addSettings(@Path("application_id") applicationId: String,
                    @Path("feature_name") featureName: String,
                    @Body deviceSettings: FeatureSettings): Call<Void>

    // Delete one setting
    @DELETE("/setting/v1/account/{application_id}/{feature_name}/{setting_name}")
    fun deleteSetting(@Path("application_id") applicationId: String,
                      @Path("feature_name") featureName: String,
                      @Path("setting_name") settingName: String): Call<Void>

    // Batch delete all settings for a featureId
    @DELETE("/setting/v1/account/{application_id}/{feature_name}")
    fun deleteSettings(@Path("application_id") applicationId: String,
                       @Path("feature_name") featureName: String): Call<Void>
}
