package com.zenrivio.dwm.core

import android.content.Context

import com.zenrivio.dwm.data.asset.Asset
import com.zenrivio.dwm.data.asset.AssetRestriction
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.data.breach.PageInfo
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.zenrivio.dwm.data.otp.Otp
import com.zenrivio.dwm.data.response.AddAssetsResponse
import com.zenrivio.dwm.data.response.GetAssetResponse
import com.zenrivio.sdk.Callback

/**
 * All network operations report through a Callback rather than returning; only getAssetLimit
 * answers synchronously.
 */
interface DWMService {
    /**
     * Enroll an asset for breach monitoring
     * @param asset [Asset] the asset to be enrolled.
     * @param otp Optional OTP for the request.
     */
    fun addAssets(
        asset: Asset,
        otp: Otp? = null,
        callback: Callback<AddAssetsResponse>
    )

    /***
     * Get details of a particular asset.
     * @param enrollmentId enrollmentId for the asset to be fetched
     */
    fun getAsset(enrollmentId: String, callback: Callback<Asset?>)

    /**
     * Get all enrolled assets.
     * @param assetType Type of assets to be fetched.null when all assets need to be fetched
     */
    fun getAssets(assetType: AssetType? = null, callback: Callback<GetAssetResponse>)

    /**
     * Delete an enrolled asset.
     * @param enrollmentId enrollmentId for the asset to be deleted
     */
    fun deleteAsset(enrollmentId: String, callback: Callback<Boolean>)

    /**
     * Delete an enrolled asset.
     * Overloaded method.
     * @param asset that has to be deleted.
     */
    fun deleteAsset(asset: Asset, callback: Callback<Boolean>)

    /**
     * Send an OTP for an asset.
     * @param asset that is enrolled.
     * @param isPrivateBreachFlow whether the OTP is requested for the private breach flow.
     */
    fun sendOtp(
        asset: Asset,
        isPrivateBreachFlow: Boolean?,
        callback: Callback<Otp>
    )

    /**
     * Resend the OTP for an asset.
     * @param asset that is enrolled.
     * @param otp the OTP sent before.
     */
    fun resendOtp(asset: Asset, otp: Otp, callback: Callback<Otp>)

    /***
     * Get one particular breach details.
     * @param breachReferenceId reference id of the breach to be fetched.
     * @param enrollmentId enrollmentId of the asset.
     */
    fun getBreach(breachReferenceId: String, enrollmentId: String, callback: Callback<Breach?>)

    /**
     * Get breach details.
     * Overloaded method.
     * @param breach object.
     */
    fun getBreach(
        breach: Breach,
        callback: Callback<Breach?>
    )

    /**
     * Get count of breaches for an asset value.
     * @param assetType type of the asset.
     * @param assetValue value of the asset.
     */
    fun getBreachCount(context: Context, assetType: AssetType, assetValue: String, callback: Callback<Int>)

    /**
     * Get count of a breach details.
     * @param filter BreachFilter object
     **/
    fun getMonitoredBreachCount(filter: Filter, callback: Callback<Int>)


    /**
     * Get list of breaches details of asset.
     * @param filter BreachFilter
     * @param pageInfo Pagination query parameters
     */
    fun getBreachList(
        filter: Filter,
        pageInfo: PageInfo,
        callback: Callback<BreachesInfo>
    )

    /**
     * Get one particular private breach details.
     * @param breachReferenceId reference id of the breach to be fetched.
     * @param enrollmentId enrollmentId of the asset.
     * @param otp OTP needed for the request.
     */
    fun getPrivateBreach(
        breachReferenceId: String,
        enrollmentId: String,
        otp: Otp,
        callback: Callback<Breach?>
    )

    /**
     * Get one particular private breach details.
     * @param breach object.
     * @param otp OTP needed for the request.
     */
    fun getPrivateBreach(
        breach: Breach,
        otp: Otp,
        callback: Callback<Breach?>
    )

    /**
     * Update remediation status for a given breach.
     * @param breach the breach to be updated.
     * @param status breach status that needs to be updated.
     */
    fun updateBreachStatus(
        breach: Breach,
        status: RemediationStatus,
        callback: Callback<Boolean>
    )

    /**
     * Update remediation status for a given breach.
     * @param breachReferenceId reference id of the breach to be updated.
     * @param status breach status that needs to be updated.
     */
    fun updateBreachStatus(
        breachReferenceId: String,
        status: RemediationStatus,
        callback: Callback<Boolean>
    )

    /**
    * Get asset limits and excluded countries.
    */
    fun getAssetLimit(): Map<AssetType, AssetRestriction>

}
