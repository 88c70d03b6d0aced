/*
 * Declares Retrofit calls to add, delete, list and update assets in a named vault, and to fetch
 * the asset owner ID. Each @Path value replaces its matching {placeholder} in the templates below.
 * No Authorization header is declared here, unlike VaultPatchApi.
 */
package com.zenrivio.dws.impl.vault.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VaultApi {

    /**
     * Creates an asset without a key by posting to the collection path, which getAssets also uses
     * for listing.
     */
    @POST(GET_ASSETS)
    fun addAsset(@Path("vaultName") vaultName: String, @Body request:  AddAssetRequest
    ): Call<VaultAssetResponse>

    @POST(ADD_ASSET_WITH_KEY)
    fun addAsset(@Path("vaultName") vaultName: String, @Path("key") key: String,
                 @Body request:  AddAssetRequest
    ): Call<VaultAssetResponse>

    @DELETE(GET_ASSETINFO)
    fun deleteAsset(@Path("vaultName") vaultName: String, @Path("publicId") parentId: String): Call<VaultAssetResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so type, dwsMonitor and tag
     * filter the list only when they are given.
     */
    @GET(GET_ASSETS)
    fun getAssets(@Path("vaultName") vaultName: String, @Header("ETag") eTag: String,
                  @Query("type") type: String?, @Query("dwsMonitor") dwsMonitor: String?, @Query("tag") tag: String?
    ): Call<AssetsResponse>

    @GET(ASSET_OWNER_ID)
    fun getAssetOwnerId(): Call<AssetOwnerIdResponse>

    @PATCH(GET_ASSETINFO)
    fun updateAsset(@Path("vaultName") vaultName: String, @Path("publicId") parentId: String?,
                    @Body request: UpdateAssetRequest?
    ): Call<VaultAssetResponse>

    companion object {

        private const val GET_ASSETS = "/v1/vaults/{vaultName}/assets"

        private const val ADD_ASSET_WITH_KEY = "/v1/vaults/{vaultName}/assets/{key}"

        private const val GET_ASSETINFO = "/v1/vaults/{vaultName}/assets/{publicId}"

        private const val ASSET_OWNER_ID = "/v1/vaults/GetAssetOwnerId"
    }
}
