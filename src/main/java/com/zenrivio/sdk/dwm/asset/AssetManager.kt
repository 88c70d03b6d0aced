package com.zenrivio.sdk.dwm.asset

import com.zenrivio.sdk.dwm.asset.model.AddAssetsResponse
import com.zenrivio.sdk.dwm.asset.model.Asset
import com.zenrivio.sdk.dwm.asset.model.GetAssetsResponse
import com.zenrivio.sdk.dwm.model.AssetType
import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.model.Otp

/**
 * Asset Manager interface which provides functions to perform asset related operations
 * such as, [addAsset], [getAssets], [getAsset] and [deleteAsset]
 */
interface AssetManager {
    /**
     * Adds new asset to account
     * @param token SGUID token
     * @param userRefId Unique account identifier(eg. enrollment Id)
     * @param subRefId Unique account identifier(eg. device Id)
     * @param asset Asset object
     * @param otp [Otp] Optional object represents OTP details
     * @param callback [Callback] returns result of type [AddAssetsResponse]
     */
    fun addAsset(
        token: String, userRefId: String, subRefId: String, asset: Asset, otp: Otp?,
        callback: Callback<AddAssetsResponse>
    )

    /**
     * Gets all asset list
     * @param token SGUID token
     * @param userRefId Unique account identifier(eg. enrollment Id)
     * @param subRefId Unique account identifier(eg. device Id)
     * @param assetType Optional [AssetType] parameter accepts [AssetType] values to filter the response
     * @param callback [Callback] returns result of type [GetAssetsResponse]
     */
    fun getAssets(
        token: String, userRefId: String, subRefId: String?, assetType: AssetType?,
        callback: Callback<GetAssetsResponse>
    )

    /**
     * Gets an asset identified by [enrollmentId]
     * @param token SGUID token
     * @param userRefId Unique account identifier(eg. enrollment Id)
     * @param enrollmentId Offered enrollment Id
     * @param callback [Callback] returns result of type [Asset]
     */
     fun getAsset(
        token: String, userRefId: String, enrollmentId: String,
        callback: Callback<Asset>
    )

    /**
     * Deletes an asset specified by [enrollmentId]
     * @param token SGUID token
     * @param userRefId Unique account identifier
     * @param enrollmentId Offered enrollment Id
     * @param callback [Callback] returns boolean result
     */
     fun deleteAsset(
        token: String, userRefId: String, enrollmentId: String, callback: Callback<Boolean>
    )
}
