/*
 * Declares the account-scoped settings calls. Each returns a Retrofit Call that the caller still
 * has to execute or enqueue. Put and delete use the v2 paths, and get uses the v1 path.
 */
package com.zenrivio.pps.settings.account

import com.zenrivio.pps.settings.RequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit endpoints for the settings of the user's account (same paths as
 * PrivateAccountSettingApi, authorized by the client's interceptor).
 */
interface AccountSettingApi {
    /**
     * Sends the whole RequestModel for one feature. The body is Void, so only the HTTP status
     * tells whether the write succeeded.
     */
    @PUT("/setting/v2/account/{application_id}/{feature_name}")
    fun putAccountSettings(
        @Path("application_id") appId: String,
        @Path("feature_name") featureName: String,
        @Body model: RequestModel
    ): Call<Void>

    /**
     * Reads from the v1 path and parses the stored settings of the feature into a RequestModel.
     */
    @GET("/setting/v1/account/{application_id}/{feature_name}")
    fun getAccountSettings(
        @Path("application_id") appId: String,
        @Path("feature_name") featureName: String
    ): Call<RequestModel>

    /**
     * Removes a single setting key inside the feature, not the feature as a whole.
     */
    @DELETE("/setting/v2/account/{application_id}/{feature_name}/{setting_key}")
    fun deleteAccountSettings(
        @Path("application_id") appId: String,
        @Path("feature_name") featureName: String,
        @Path("setting_key") settingKey: String
    ): Call<Void>
}
