/*
 * Retrofit endpoints for the settings service, covering account-wide writes and per-member reads
 * and writes, each addressed by application id and feature name in the path. The caller supplies
 * the whole Authorization header value. Writes send a RequestModel and expect no body, while the
 * member read parses the reply into a RequestModel.
 */
package com.zenrivio.pps.settings.account

import com.zenrivio.pps.settings.RequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface PrivateAccountSettingApi {
    /**
     * Account-level write; unlike the member calls, the path carries no member id.
     */
    @PUT("/setting/v2/account/{application_id}/{feature_name}")
    fun putAccountSettingsUsingToken(
        @Path("application_id") appId: String,
        @Path("feature_name") fetureName: String,
        @Body model: RequestModel,
        @Header("Authorization") token: String
    ): Call<Void>

    @PUT("/setting/v2/member/{member_id}/{application_id}/{feature_name}")
    fun putMemberSettingsUsingToken(
        @Path("member_id") memberId: String,
        @Path("application_id") appId: String,
        @Path("feature_name") featureName: String,
        @Body model: RequestModel,
        @Header("Authorization") token: String
    ): Call<Void>

    /**
     * The read uses the v1 path, while both writes use v2.
     */
    @GET("/setting/v1/member/{member_id}/{application_id}/{feature_name}")
    fun getMemberSettingsUsingToken(
        @Path("member_id") memberId: String,
        @Path("application_id") appId: String,
        @Path("feature_name") featureName: String,
        @Header("Authorization") token: String
    ): Call<RequestModel>
}
