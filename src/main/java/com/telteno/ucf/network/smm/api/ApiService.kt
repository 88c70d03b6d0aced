/*
 * Declares the backend endpoints as suspend Retrofit calls. Each one sends an X-Transaction header
 * and returns the raw Response, so callers check the status code and body themselves. Relative
 * paths resolve against the provider's placeholder base URL, which the request interceptor then
 * redirects.
 */
package com.telteno.ucf.network.smm.api

import com.telteno.ucf.network.smm.AlertsResponse
import com.telteno.ucf.network.smm.SocialNetwork
import com.telteno.ucf.network.smm.SocialUrlResponse
import com.telteno.ucf.network.smm.UserRequest
import com.telteno.ucf.network.smm.UserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * Both query parameters are required and are URL-encoded by Retrofit.
     */
    @GET("social_url")
    suspend fun getSocialUrl(
        @Query("network") network: String,
        @Query("redirect_url") redirectUrl: String,
        @Header("X-Transaction") transaction: String
    ): Response<SocialUrlResponse>

    @GET("re_auth_social_url")
    suspend fun getReAuthSocialUrl(
        @Query("social_network_id") socialNetworkId: String,
        @Query("redirect_url") redirectUrl: String,
        @Header("X-Transaction") transaction: String
    ): Response<SocialUrlResponse>

    /**
     * The empty defaults are still sent, as alert_ids= and network= with no value.
     */
    @GET("alerts")
    suspend fun getSocialMediaMonitoringAlert(
        @Query("alert_ids") alertIds: String = "",
        @Query("network") network: String = "",
        @Header("X-Transaction") transaction: String
    ): Response<AlertsResponse>

    @GET("user/get_supported_network")
    suspend fun getSupportedNetworks(@Header("X-Transaction") transaction: String): Response<List<String>>

    @GET("social_networks")
    suspend fun getSocialNetworks(@Header("X-Transaction") transaction: String): Response<List<SocialNetwork>>

    /**
     * Retrofit encodes the path value, so a slash in the id becomes %2F and stays in one segment.
     */
    @DELETE("social_networks/{social_network_id}")
    suspend fun deleteSocialNetwork(
        @Path("social_network_id") socialNetworkId: String,
        @Header("X-Transaction") transaction: String
    ): Response<Unit>

    @DELETE("alerts/{alert_id}")
    suspend fun deleteAlert(
        @Path("alert_id") alertId: String,
        @Header("X-Transaction") transaction: String
    ): Response<Unit>

    /**
     * The Gson converter serializes the request body to JSON.
     */
    @POST("user")
    suspend fun updateUser(
        @Body body: UserRequest,
        @Header("X-Transaction") transaction: String
    ): Response<UserResponse>
}
