/*
 * Declares suspend Retrofit calls against the Polarbear service. The annotated calls receive their
 * complete target through @Url at call time, and some also append a region_id or country_code
 * query parameter. Calls typed as Response<ResponseBody> give the caller the HTTP status and
 * headers. The other calls return only a body decoded into a model type, or the raw ResponseBody.
 */
package com.lanrinor.sdk.api

import com.lanrinor.sdk.model.AnalyticEvent
import com.lanrinor.sdk.model.CountryInternal
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.model.PingRequest
import com.lanrinor.sdk.model.PolarJsonToken
import com.lanrinor.sdk.model.Region
import com.lanrinor.sdk.model.RegionResponse
import com.lanrinor.sdk.model.UserInfo
import com.lanrinor.sdk.model.VpnServerResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Specifies the remote endpoints for the Polarbear API.
 */
interface PolarbearApi {

    // Carries no HTTP method or @Url annotation.
    suspend fun getVpnServers(
        url: String
    ): VpnServerResponse

    /**
     * Has no query parameter, so the result depends on the URL alone.
     */
    @GET
    suspend fun getClosestServers(
        @Url url: String
    ): RegionResponse

    @GET
    suspend fun getRegions(
        @Url url: String
    ): List<Region>

    /**
     * Retrofit adds region_id to the query string of the given URL and keeps any query the URL
     * already has.
     */
    @GET
    suspend fun getRegionServers(
        @Url url: String,
        @Query("region_id") regionId: String
    ): RegionResponse

    @GET
    suspend fun getCountries(
        @Url url: String
    ): List<CountryInternal>

    @GET
    suspend fun getCountryServers(
        @Url url: String,
        @Query("country_code") countryCode: String
    ): RegionResponse

    @GET
    suspend fun getAllRegions(
        @Url url: String
    ): List<Region>

    /**
     * Keeps the Response wrapper so the caller can read the status code; the body is not decoded
     * into a model.
     */
    @POST
    suspend fun sendConnectionAnalytics(
        @Url url: String,
        @Body analyticEvents: ArrayList<AnalyticEvent>
    ): Response<ResponseBody>

    @POST
    suspend fun pingGateway(@Url url: String, @Body params: PingRequest): Response<ResponseBody>

    /**
     * Posts the PolarJsonToken and returns the raw response body.
     */
    @POST
    suspend fun authenticate(@Url url: String, @Body tokenJson: PolarJsonToken): ResponseBody

    @POST
    suspend fun planChange(@Url url: String): ResponseBody

    @GET
    suspend fun getUser(@Url url: String): UserInfo

    @GET
    suspend fun getDataUsage(@Url url: String): DataUsageResponse

    @GET
    suspend fun status(@Url url: String): Response<ResponseBody>

    @GET
    suspend fun getOpenvpnCert(@Url url: String): Response<ResponseBody>

    /**
     * Takes the same inputs as getClosestServers, but decodes the reply into VpnServerResponse
     * rather than RegionResponse; the two other WtObfs calls below are paired with their
     * RegionResponse counterparts in the same way.
     */
    @GET
    suspend fun getClosestServersWtObfs(
        @Url url: String
    ): VpnServerResponse

    @GET
    suspend fun getRegionServersWtObfs(
        @Url url: String,
        @Query("region_id") regionId: String
    ): VpnServerResponse

    @GET
    suspend fun getCountryServersWtObfs(
        @Url url: String,
        @Query("country_code") countryCode: String
    ): VpnServerResponse
}
