/*
 * Declares the calls for monitoring assets and their breaches: listing breaches, one-off breach
 * counts, public and OTP-gated private breach details, remediation, adding, updating and deleting
 * assets, and OTP requests and resends. Two result styles exist: getAsset and getAssetLimit
 * suspend and return a Flow of APIResponse, while every other method returns nothing and reports
 * through a nullable EinsteinCallback. The parameter lists line up in pairs, so
 * requestOTPForPrivateBreach takes the same breach and asset identifiers as
 * getPrivateBreachDetail, but only the latter requires otp and a non-null transactionId.
 */
package com.zenrivio.dws.einstein

import com.zenrivio.dws.einstein.data.APIResponse
import com.zenrivio.dws.einstein.data.AddAssetRequest
import com.zenrivio.dws.einstein.data.AssetLimitResponse
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachStatus
import kotlinx.coroutines.flow.Flow

interface EinsteinRepository {
    /**
     * Every callback here is nullable, so a caller may pass null when it does not need the result.
     */
    fun getAccountBreaches(
        pageIndex: String = "",
        callbackAccount: EinsteinCallback.AccountBreachCallback?
    )

    /**
     * Both filters default to null, so calling with no arguments applies no filter.
     */
    suspend fun getAsset(dwmEnable: Boolean? = null, assetType: AssetType? = null): Flow<APIResponse<AssetResponse>>

    suspend fun getAssetLimit(): Flow<APIResponse<AssetLimitResponse>>

    fun getBreachCount(assetType: AssetType, value: String, callback: EinsteinCallback.BreachCountCallback?)

    fun getBreachDetail(
        breachRefId: String,
        assetPublicId: String,
        callback: EinsteinCallback.BreachDetailCallback?,
    )

    fun getPrivateBreachDetail(
        breachRefId: String,
        assetPublicId: String,
        assetType: AssetType,
        assetValue: String,
        otp: String,
        transactionId: String,
        callback: EinsteinCallback.BreachDetailCallback?
    )

    fun remediateBreach(
        breachRefId: String,
        assetPublicId: String,
        breachStatus: BreachStatus,
        callback: EinsteinCallback.RemediationCallback?
    )

    fun deleteAsset(assetPublicId: String, callback: EinsteinCallback.AssetCallBack?)

    fun updateAsset(assetPublicId: String, dwsMonitor: Boolean, callback: EinsteinCallback.AssetCallBack?)

    /**
     * Unlike the other callback methods, the callback has a default of null here and may be
     * omitted.
     */
    fun requestOTPForPrivateBreach(
        breachRefId: String,
        assetPublicId: String,
        assetType: AssetType,
        assetValue: String,
        transactionId: String?,
        callback: EinsteinCallback.RequestOTPCallBack? = null
    )

    fun addAsset(addAssetRequest: AddAssetRequest, callback: EinsteinCallback.AssetCallBack?)

    /**
     * Only label and transactionId may be null; type and value must always be given.
     */
    fun requestOTPForAddAsset(
        type: AssetType,
        value: String,
        label: String?,
        transactionId: String?,
        callback: EinsteinCallback.RequestOTPCallBack?
    )

    /**
     * Email and phoneNumber are both nullable, while flow, scope and transactionId must be given.
     */
    fun resendOTP(
        flow: String,
        scope: String,
        email: String?,
        phoneNumber: Long?,
        transactionId: String,
        callback: EinsteinCallback.ReSendOTPCallBack?
    )
}
