/*
 * Retrofit endpoints for member-scoped settings, laid out like the device-level interface with a
 * member id segment in place of the device id. Single get and delete address one setting name,
 * while batch get, PUT and delete address all settings of a feature. Each Call is sent only when
 * executed or enqueued.
 */
package com.zenrivio.settingsstore.impl.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SettingsStoreMemberLevelApi {
    @GET("/setting/v1/member/{member_id}/{application_id}/{feature_name}/{setting_name}")
    fun getSetting(@Path("application_id") applicationId: String,
                   @Path("feature_name") featureId: String,
                   @Path("member_id") memberId: String,
                   @Path("setting_name") settingName: String): Call<Setting>

    //Batch get all setting for a featureId
    @GET("/setting/v1/member/{member_id}/{application_id}/{feature_name}")
    fun getSettings(@Path("application_id") applicationId: String,
                    @Path("feature_name") featureId: String,
                    @Path("member_id") memberId: String): Call<FeatureSettings>

    // Add multiple settings
    @PUT("/setting/v1/member/{member_id}/{application_id}/{feature_name}")
    fun addSettings(@Path("application_id") applicationId: String,
                    @Path("feature_name") featureId: String,
                    @Path("member_id") memberId: String,
                    @Body memberSettings: FeatureSettings): Call<Void>

    // Delete one setting
    @DELETE("/setting/v1/member/{member_id}/{application_id}/{feature_name}/{setting_name}")
    fun deleteSetting(@Path("application_id") applicationId: String,
                      @Path("feature_name") featureId: String,
                      @Path("member_id") memberId: String,
                      @Path("setting_name") settingName: String): Call<Void>

    // Batch delete all settings for a featureId
    @DELETE("/setting/v1/member/{member_id}/{application_id}/{feature_name}")
    fun deleteSettings(@Path("application_id") applicationId: String,
                       @Path("feature_name") featureId: String,
                       @Path("member_id") memberId: String): Call<Void>
}
