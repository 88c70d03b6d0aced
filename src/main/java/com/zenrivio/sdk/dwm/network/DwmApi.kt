/*
 * Retrofit service declaring the remote endpoints for enrollments, asset OTP verification and
 * breaches. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it, for example with a NetworkCallback2 that routes the outcome to a NetworkCallback.
 * Headers are supplied per call as a map, so every call must carry its own headers. Endpoints
 * typed Call<Void> return no response body to read, and their outcome is given by the status code.
 */
package com.zenrivio.sdk.dwm.network

import com.zenrivio.sdk.dwm.asset.model.AddAssetsRequest
import com.zenrivio.sdk.dwm.asset.model.GetAssetResponseInternal
import com.zenrivio.sdk.dwm.asset.model.GetAssetsResponseInternal
import com.zenrivio.sdk.dwm.asset.model.response.AssetsResponse
import com.zenrivio.sdk.dwm.breach.model.internal.BreachCountRequest
import com.zenrivio.sdk.dwm.breach.model.internal.BreachCountResponse
import com.zenrivio.sdk.dwm.breach.model.internal.BreachDetailRequest
import com.zenrivio.sdk.dwm.breach.model.internal.BreachDetailResponse
import com.zenrivio.sdk.dwm.breach.model.internal.BreachListResponse
import com.zenrivio.sdk.dwm.breach.model.internal.RemediateBreachRequest
import com.zenrivio.sdk.dwm.model.OtpResponse
import com.zenrivio.sdk.dwm.otp.OtpRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Method annotations give the HTTP verb and the path relative to the Retrofit base URL. Parameter
 * annotations place each argument in a header, a path segment, a query parameter or the
 * converter-serialized body.
 */
interface DwmApi {

    /**
     * Creates an enrollment by posting the assets request as the JSON body and parsing the reply
     * as AssetsResponse. The parameter type allows a null request.
     */
    @POST("enrollments")
    fun createEnrollment(
        @HeaderMap headers: Map<String, String>,
        @Body request: AddAssetsRequest?
    ): Call<AssetsResponse>
    /**
     * Posts the OTP request to assets/verify and parses the reply as OtpResponse, whose data
     * carries the transaction key, OTP metadata and asset reference.
     */
    @POST("assets/verify")
    fun verifyOtp(
        @HeaderMap headers: Map<String, String>,
        @Body request: OtpRequest
    ): Call<OtpResponse>

    /**
     * Uses the same verb, path, body and response types as verifyOtp, so for the same arguments
     * both build identical HTTP requests.
     */
    @POST("assets/verify")
    fun verifyOtpAlt(
        @HeaderMap headers: Map<String, String>,
        @Body request: OtpRequest
    ): Call<OtpResponse>

    /**
     * Deletes one enrollment. The id fills the path segment and userRefID travels as a query
     * parameter.
     */
    @DELETE("enrollments/{enrollmentID}")
    fun deleteEnrollment(
        @HeaderMap headers: Map<String, String>,
        @Path("enrollmentID") enrollmentId: String,
        @Query("userRefID") userRefId: String
    ): Call<Void>

    /**
     * Get the enrollment assets by ID.
     */
    @GET("enrollments/{enrollmentID}")
    fun getEnrollmentAsset(
        @HeaderMap headers: Map<String, String>,
        @Path("enrollmentID") enrollmentId: String,
        @Query("userRefID") userRefId: String,
        @Query("includeAssetDetails") includeAssetDetails: Boolean = true
    ): retrofit2.Call<GetAssetResponseInternal>

    /**
     * Lists a user's enrollments. Retrofit leaves out any query parameter whose value is null, so
     * a null subRefID or enrollmentType drops that filter, while productCategory and
     * includeAssetDetails are always sent. For example, with userRefId "u1", a null subRefId and
     * enrollmentType "email", the query is userRefID=u1&enrollmentType=email plus the last two
     * parameters.
     */
    @GET("enrollments")
    fun getEnrollmentAssets(
        @HeaderMap headers: Map<String, String>,
        @Query("userRefID") userRefId: String,
        @Query("subRefID") subRefId: String?,
        @Query("enrollmentType") enrollmentType: String?,
        @Query("productCategory") productCategory: String,
        @Query("includeAssetDetails") includeAssetDetails: Boolean,
    ): Call<GetAssetsResponseInternal>

    /**
     * Get the monitored breach count.
     */
    @GET("dwm-breaches/monitored-count")
    fun getMonitoredBreachCount(
        @HeaderMap headers: Map<String, String>,
        @Query("userRefID") userRefId: String,
        @Query("subRefID") subRefId: String?,
        @Query("enrollmentType") enrollmentType: String?,
        @Query("enrollmentID") enrollmentId: String?,
        @Query("remediationStatus") remediationStatus: String?
    ): Call<BreachCountResponse>

    /**
     * List breaches.
     */
    @GET("dwm-breaches")
    fun listBreaches(
        @HeaderMap headers: Map<String, String>,
        @Query("userRefID") userRefId: String,
        @Query("subRefID") subRefId: String?,
        @Query("enrollmentType") enrollmentType: String?,
        @Query("enrollmentID") enrollmentId: String?,
        @Query("remediationStatus") remediationStatus: String?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Call<BreachListResponse>

    /**
     * Get a single breach.
     */
    @POST("dwm-breaches/{breachRefID}")
    fun getBreachDetail(
        @HeaderMap headers: Map<String, String>,
        @Path("breachRefID") breachRefID: String,
        @Body request: BreachDetailRequest
    ): Call<BreachDetailResponse>

    /**
     * Remediate a breach.
     */
    @PATCH("dwm-breaches/{breachRefID}")
    fun remediateBreach(
        @HeaderMap headers: Map<String, String>,
        @Path("breachRefID") breachRefID: String,
        @Body request: RemediateBreachRequest
    ): Call<Void>

    /**
     * Get breach counts by asset type.
     */
    @POST("dwm-breaches/{enrollmentType}/count")
    fun countBreaches(
        @HeaderMap headers: Map<String, String>,
        @Path("enrollmentType") assetType: String,
        @Body body: BreachCountRequest
    ): Call<BreachCountResponse>
}
