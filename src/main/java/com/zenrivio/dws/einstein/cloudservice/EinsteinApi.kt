/*
 * Retrofit declaration of the identity HTTP endpoints; each method only builds a Call, which does
 * nothing until it is executed or enqueued. Every path starts with a slash, so Retrofit resolves
 * it against the host of the base URL and drops any path the base URL carries. Two endpoints are
 * shared by two methods each: POST /identity/v2/assets parses either a RequestOTPResponse or an
 * Asset, and POST breaches/detail/private takes a BreachDetailRequest or a PrivateBreachRequest.
 */
package com.zenrivio.dws.einstein.cloudservice

import com.zenrivio.dws.einstein.data.AddAssetRequest
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.AssetLimitResponse
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.BreachCountRequest
import com.zenrivio.dws.einstein.data.BreachCountResponse
import com.zenrivio.dws.einstein.data.BreachDetailRequest
import com.zenrivio.dws.einstein.data.BreachDetailResponse
import com.zenrivio.dws.einstein.data.PrivateBreachRequest
import com.zenrivio.dws.einstein.data.RemediationRequest
import com.zenrivio.dws.einstein.data.RequestOTPResponse
import com.zenrivio.dws.einstein.data.UpdateAssetRequest
import com.zenrivio.dws.einstein.data.breachhistory.BreachHistoryResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EinsteinApi {

    /**
     * Retrofit omits a query parameter whose value is null, so the defaults send no monitored or
     * type filter.
     */
    @GET("/identity/v2/assets")
    fun getAsset(
        @Query("monitored") monitored: String? = null,
        @Query("type") type: String? = null,
    ): Call<AssetResponse>

    /**
     * Page is required here, unlike the asset filters, so every call carries a page parameter.
     */
    @GET("/identity/v1/breaches")
    fun getBreachHistory(
        @Query("page") page: String
    ): Call<BreachHistoryResponse>

    @GET("/identity/v1/assets/limits")
    fun getAssetLimit(): Call<AssetLimitResponse>

    @POST("/identity/v1/one-time-scan")
    fun getBreachCount(
        @Body breachCountRequest: BreachCountRequest
    ): Call<BreachCountResponse>

    @GET("/identity/v1/breaches/detail")
    fun getBreachDetail(
        @Query("breach_ref_id") breachRefId: String,
        @Query("asset_public_id") assetPublicId: String,
        @Query("locale") locale: String,
    ): Call<BreachDetailResponse>

    @POST("/identity/v1/breaches/detail/private")
    fun getPrivateBreachDetail(
        @Body remediationRequest: BreachDetailRequest
    ): Call<BreachDetailResponse>

    /**
     * Call<Void> parses no body, so success can only be read from the HTTP status.
     */
    @POST("/identity/v1/breaches/status")
    fun remediateBreach(
        @Body remediationRequest: RemediationRequest
    ): Call<Void>

    /**
     * Retrofit URL-encodes publicId by default before inserting it into the path.
     */
    @DELETE("/identity/v2/assets/{publicId}")
    fun deleteAsset(@Path("publicId") publicId: String): Call<Asset>

    /**
     * The path has no id, so the asset to change must be identified inside the request body.
     */
    @PATCH("/identity/v2/assets")
    fun updateAsset(@Body updateAssetRequestModel: UpdateAssetRequest): Call<Asset>

    /**
     * Same method, path and body type as addAsset; only the expected response type differs.
     */
    @POST("/identity/v2/assets")
    fun requestOTPForAddAsset(@Body addAssetRequest: AddAssetRequest): Call<RequestOTPResponse>

    @POST("/identity/v2/assets")
    fun addAsset(@Body addAssetRequest: AddAssetRequest): Call<Asset>

    @POST("/identity/v1/breaches/detail/private")
    fun requestOTPForPrivateBreach(@Body request: PrivateBreachRequest): Call<RequestOTPResponse>
}
