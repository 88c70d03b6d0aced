/*
 * Mirrors the add and update calls of VaultApi against the same path templates, but every method
 * also takes an access token sent as the Authorization header. The overloaded addAsset uses the
 * keyed path when a key is passed and the collection path otherwise.
 */
package com.zenrivio.dws.impl.vault.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface VaultPatchApi {

    @POST(GET_ASSETS)
    fun addAsset(@Path("vaultName") vaultName: String, @Body request:  AddAssetRequest,
                 @Header("Authorization") accessToken: String): Call<VaultAssetResponse>

    @POST(ADD_ASSET_WITH_KEY)
    fun addAsset(@Path("vaultName") vaultName: String, @Path("key") key: String,
                 @Body request:  AddAssetRequest,
                 @Header("Authorization") accessToken: String
    ): Call<VaultAssetResponse>

    @PATCH(GET_ASSETINFO)
    fun updateAsset(@Path("vaultName") vaultName: String, @Path("publicId") parentId: String?,
                    @Body request: UpdateAssetRequest?,
                    @Header("Authorization") accessToken: String?
    ): Call<VaultAssetResponse>


    companion object {

        private const val GET_ASSETS = "/v1/vaults/{vaultName}/assets"

        private const val ADD_ASSET_WITH_KEY = "/v1/vaults/{vaultName}/assets/{key}"

        private const val GET_ASSETINFO = "/v1/vaults/{vaultName}/assets/{publicId}"
    }
}
