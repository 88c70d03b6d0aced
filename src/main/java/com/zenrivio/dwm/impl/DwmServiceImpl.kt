/*
 * Bridges the wrapper-level DWMService calls to the SDK's DWMServiceManager. Each public method
 * turns wrapper models into SDK types through DWMSdkUtils, takes an access token from
 * TokenManagerImpl and user and sub reference ids from SdkStateManager, and calls the asset,
 * breach or OTP manager with an anonymous SDK callback. That callback converts the result back to
 * wrapper types, maps SDK errors through getErrorCode, records telemetry or analytics for some
 * operations, and then forwards to the caller's Callback. One instance lives in the companion
 * object; whether the SDK config came up is tracked by a shared callback that getInstance
 * consults. Every SDK call goes through safe calls on mDwmManager, so after stopService, or
 * whenever the manager is null, the call does nothing and the caller's callback is never invoked.
 */
package com.zenrivio.dwm.impl

import android.content.Context

import com.zenrivio.android.debug.McLog
import com.zenrivio.dwm.core.DWMSdkUtils
import com.zenrivio.dwm.core.DWMService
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
import com.zenrivio.dwm.report.DWMTelemetry
import com.zenrivio.onboarding.util.DWMAssetRestrictions
import com.zenrivio.onboarding.util.OnboradingUtils.DWMAssests
import com.zenrivio.resources.R
import com.zenrivio.sdk.CAPABILITYInternal
import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.CredentialTokenCallback
import com.zenrivio.sdk.dwm.DWMServiceManager
import com.zenrivio.sdk.dwm.DwmSdkManager
import com.zenrivio.sdk.dwm.asset.model.GetAssetsResponse
import com.zenrivio.sdk.dwm.builder.DwmConfig
import com.zenrivio.sdk.dwm.model.OtpResponse
import com.zenrivio.sdk.framework.core.SdkInitializerCallback
import com.zenrivio.sdk.internal.CapabilityService
import com.zenrivio.sdkfwc.OnboardingPreferences
import com.zenrivio.std.SDKAnalyticsEvents
import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import com.zenrivio.stp.pp.PointProductMapDelegate
import com.zenrivio.stp.storage.SdkStateManager
import com.zenrivio.token.CredentialTokenResponse
import com.zenrivio.token.TokenManagerImpl

/**
 * This class implements DWMService and CapabilityService on top of the DWM SDK.
 */
class DwmServiceImpl private constructor(context: Context, initCallback: SdkInitializerCallback) :
    DWMService, CapabilityService {

    /**
     * Holds the singleton and the config-state flag, so the flag survives across instances,
     * including after stopService.
     */
    companion object {
        private val TAG = "DwmServiceImpl"

        /**
         * Written only by the shared callback below and read by getInstance. While it is false,
         * every getInstance call runs initConfig again. That covers a reported failure as well as
         * a success the SDK has not reported yet when getInstance checks.
         */
        private var isConfigInitialized = false

        /**
         * The one initializer callback passed to both the constructor and the retry in
         * getInstance. Its outcome is therefore the only thing that sets isConfigInitialized.
         */
        private val callback =
            object : SdkInitializerCallback {
                override fun onInitializationFailed(errorMessage: String) {
                    McLog.d(TAG, "onInitializationFailed() called: $errorMessage")
                    isConfigInitialized = false
                }

                override fun onInitializationSuccess() {
                    McLog.d(TAG, "onInitializationSuccess() called")
                    isConfigInitialized = true
                }
            }

        /**
         * The shared instance. getInstance creates it, and stopService clears it.
         */
        private var sInstance: DwmServiceImpl? = null

        /**
         * The lock is on the companion object. The context is used only when no instance exists;
         * later calls get the first instance back whatever context they pass. On first creation
         * the constructor already calls initConfig. If the flag is still false right after that,
         * initConfig runs a second time within the same call.
         */
        @Synchronized
        fun getInstance(context: Context): DwmServiceImpl? {
            if (sInstance == null) {
                sInstance = DwmServiceImpl(context, callback)
            }
            // config is initialized again here if it was not initialized yet
            if (!isConfigInitialized) {
                sInstance?.initConfig(callback)
            }
            return sInstance
        }
    }

    /**
     * Stored as the application context, so the long-lived singleton keeps no reference to an
     * Activity or Service context.
     */
    private val mContext: Context
    /**
     * Nullable because stopService clears it and setDwmServiceManager may replace it. Every use
     * goes through safe calls, so a null manager turns each operation into a no-op.
     */
    private var mDwmManager: DWMServiceManager?

    init {
        mContext = context.applicationContext

        // Must be assigned before initConfig runs. initConfig reaches the SDK only through this
        // field, so swapping the two lines would make initializeConfig a silent no-op.
        mDwmManager = DwmSdkManager.getInstance(mContext)

        initConfig(initCallback)
    }

    /**
     * Adds one monitored asset, with an optional OTP. Telemetry and analytics are keyed by the
     * converted asset's type string.
     */
    override fun addAssets(asset: Asset, otp: Otp?, callback: Callback<AddAssetsResponse>) {

        // Converted once up front; its assetType string is reused by both the success and failure
        // telemetry.
        val mAsset = DWMSdkUtils.convertAssetToSdkObject(asset)

        val mOtp = DWMSdkUtils.convertOtpToSdkObject(otp)

        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<com.zenrivio.sdk.dwm.asset.model.AddAssetsResponse> {
            override fun onSuccess(result: com.zenrivio.sdk.dwm.asset.model.AddAssetsResponse) {
                // A null conversion result still reaches the caller as a successful response whose
                // assets field is null. In that case no telemetry or OTP event is recorded.
                val assets = DWMSdkUtils.convertSDKAssetToWrapperAsset(result.assets)
                val addAssetsResponse = AddAssetsResponse()
                addAssetsResponse.assets = assets
                if (assets != null) {
                    DWMTelemetry.reportDWMAssetAdd(
                        mContext, mAsset.assetType,
                        "Success", "Success"
                    )
                    // Only EMAIL and PHONE asset types also record an OTP-verified success event.
                    // Every other type records just the asset-add event.
                    if (mAsset.assetType == AssetType.EMAIL.value
                        || mAsset.assetType == AssetType.PHONE.value
                    )
                        SDKAnalyticsEvents.reportDWMOTPVerified(
                            mContext,
                            mAsset.assetType, "Success", "Success"
                        )
                }
                callback.onSuccess(addAssetsResponse)
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val errorWrapper = getErrorCode(error)
                // The OTP-verified failure event is recorded only when the mapped error is
                // DWM_OTP_INVALID, which getErrorCode produces for SDK code 40301. The asset-add
                // failure below is reported for every error.
                if (errorWrapper.code == Error.DWM_OTP_INVALID.code) {
                    SDKAnalyticsEvents.reportDWMOTPVerified(
                        mContext,
                        mAsset.assetType, "failure",
                        errorWrapper.message
                    )
                }
                DWMTelemetry.reportDWMAssetAdd(
                    mContext, mAsset.assetType,
                    "failure", errorWrapper.message
                )
                callback.onFailure(errorWrapper)
            }
        }
        // A fresh TokenManagerImpl is created on each call, and the token is read synchronously
        // before the SDK request. The same pattern repeats in most methods below.
        val accessToken = TokenManagerImpl().getAccessToken()

        mDwmManager?.getAssetServiceManager()?.addAsset(
            accessToken,
            SdkStateManager.getUserRefId(),
            SdkStateManager.getSubRefId(),
            mAsset,
            mOtp,
            mCallback
        )
    }

    /**
     * Deletes by enrollment id alone. An empty id fails locally with BAD_REQUEST and records
     * failure telemetry without contacting the SDK. The asset type in telemetry is always empty
     * here, because only the id is known.
     */
    override fun deleteAsset(enrollmentId: String, callback: Callback<Boolean>) {
        if (enrollmentId.isEmpty()) {
            val response = Error.updateError(Error.BAD_REQUEST, "")
            DWMTelemetry.reportDWMAssetDelete(
                mContext, "",
                "failure", response.message
            )
            callback.onFailure(response)
            return
        }
        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<Boolean> {
            override fun onSuccess(result: Boolean) {
                DWMTelemetry.reportDWMAssetDelete(
                    mContext, "",
                    "success", "success"
                )
                callback.onSuccess(result)
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                DWMTelemetry.reportDWMAssetDelete(
                    mContext, "",
                    "failure", response.message
                )
                callback.onFailure(response)
            }
        }
        // Unlike addAssets, delete sends only the user reference id; no sub reference id is
        // passed.
        val accessToken = TokenManagerImpl().getAccessToken()
        mDwmManager?.getAssetServiceManager()?.deleteAsset(
            accessToken,
            SdkStateManager.getUserRefId(), enrollmentId, mCallback
        )
    }

    /**
     * The check covers both a null and an empty enrollmentId. On that early failure, telemetry
     * falls back to AssetType.UNKNOWN's value when the asset carries no type.
     */
    override fun deleteAsset(asset: Asset, callback: Callback<Boolean>) {
        if (asset.enrollmentId == null || asset.enrollmentId!!.isEmpty()) {
            val response = Error.updateError(Error.BAD_REQUEST, "")
            DWMTelemetry.reportDWMAssetDelete(
                mContext, asset.assetType?.value ?: AssetType.UNKNOWN.value,
                "failure", response.message
            )
            callback.onFailure(response)
            return
        }
        // Converted only to obtain the SDK asset-type string for telemetry; the delete request
        // itself uses the enrollment id.
        val mAsset = DWMSdkUtils.convertAssetToSdkObject(asset)
        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<Boolean> {
            override fun onSuccess(result: Boolean) {
                DWMTelemetry.reportDWMAssetDelete(
                    mContext, mAsset.assetType,
                    "Success", "Success"
                )
                callback.onSuccess(result)
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                DWMTelemetry.reportDWMAssetDelete(
                    mContext, mAsset.assetType,
                    "failure", response.message
                )
                callback.onFailure(response)
            }
        }
        val accessToken = TokenManagerImpl().getAccessToken()
        // The non-null assertion relies on the enrollmentId check at the top of the method.
        mDwmManager?.getAssetServiceManager()?.deleteAsset(
            accessToken,
            SdkStateManager.getUserRefId(), asset.enrollmentId!!, mCallback
        )
    }

    /**
     * Fetches a single asset by enrollment id. This path records no telemetry, and an empty id
     * fails locally with BAD_REQUEST.
     */
    override fun getAsset(enrollmentId: String, callback: Callback<Asset?>) {

        if (enrollmentId.isEmpty()) {
            val response = Error.updateError(Error.BAD_REQUEST)
            callback.onFailure(response)
            return
        }

        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<com.zenrivio.sdk.dwm.asset.model.Asset> {
            override fun onSuccess(result: com.zenrivio.sdk.dwm.asset.model.Asset) {
                val asset = DWMSdkUtils.convertSDKAssetToWrapperAsset(result)
                callback.onSuccess(asset!!)
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                callback.onFailure(response)
            }
        }
        val accessToken = TokenManagerImpl().getAccessToken()

        mDwmManager?.getAssetServiceManager()?.getAsset(
            accessToken,
            SdkStateManager.getUserRefId(), enrollmentId, mCallback
        )
    }

    /**
     * Synchronous and local: it reads limits persisted by onboarding preferences and makes no SDK
     * call.
     */
    override fun getAssetLimit(): Map<AssetType, AssetRestriction> {
        val assetLimitMap = convertHashMapToAssetLimitMap(OnboardingPreferences.getDwmAssetLimitMap(mContext))

        return assetLimitMap
    }

    /**
     * Lists assets, optionally filtered by type after conversion to the SDK's type value. No
     * telemetry is recorded.
     */
    override fun getAssets(assetType: AssetType?, callback: Callback<GetAssetResponse>) {
        val type = DWMSdkUtils.convertAssetTypeToSdk(assetType)
        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<GetAssetsResponse> {
            override fun onSuccess(result: GetAssetsResponse) {

                val assets: ArrayList<Asset> = ArrayList<Asset>()
                val assetListSDK = result.assetList

                // SDK entries that fail to convert (a null result) are dropped rather than failing
                // the call. For example, three SDK assets with one unconvertible entry yield a
                // list of two.
                for (entity in assetListSDK) {
                    val asset = DWMSdkUtils.convertSDKAssetToWrapperAsset(entity)
                    if (asset != null) {
                        assets.add(asset)
                    }
                }

                val getAssetResponse = GetAssetResponse()
                getAssetResponse.assetList = assets
                callback.onSuccess(getAssetResponse)
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                callback.onFailure(response)
            }
        }
        val accessToken = TokenManagerImpl().getAccessToken()
        mDwmManager?.getAssetServiceManager()?.getAssets(
            accessToken,
            SdkStateManager.getUserRefId(),
            SdkStateManager.getSubRefId(),
            type,
            mCallback
        )
    }

    /**
     * Fetches one breach from a wrapper Breach. Only an empty breachRefId is rejected locally. The
     * SDK call receives the token and the converted breach, but no user or sub reference ids.
     */
    override fun getBreach(breach: Breach, callback: Callback<Breach?>) {

        if (breach.breachRefId.isEmpty()) {
            val response = Error.updateError(Error.BAD_REQUEST)
            callback.onFailure(response)
            return
        }
        val accessToken = TokenManagerImpl().getAccessToken()

        val mBreach = DWMSdkUtils.convertBreachToSdkType(breach)
        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<com.zenrivio.sdk.dwm.breach.model.Breach> {
            override fun onSuccess(result: com.zenrivio.sdk.dwm.breach.model.Breach) {
                callback.onSuccess(DWMSdkUtils.convertBreachToWrapperType(result))
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                callback.onFailure(response)
            }
        }

        mDwmManager?.getBreachServiceManager()?.getBreach(accessToken, mBreach, mCallback)
    }

    /**
     * Overload addressed by ids. Only breachReferenceId is checked for emptiness; enrollmentId is
     * passed through as given.
     */
    override fun getBreach(breachReferenceId: String, enrollmentId: String, callback: Callback<Breach?>) {

        if (breachReferenceId.isEmpty()) {
            val response = Error.updateError(Error.BAD_REQUEST)
            callback.onFailure(response)
            return
        }
        val accessToken = TokenManagerImpl().getAccessToken()

        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<com.zenrivio.sdk.dwm.breach.model.Breach> {
            override fun onSuccess(result: com.zenrivio.sdk.dwm.breach.model.Breach) {
                callback.onSuccess(DWMSdkUtils.convertBreachToWrapperType(result))
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                callback.onFailure(response)
            }
        }

        mDwmManager?.getBreachServiceManager()?.getBreach(accessToken, breachReferenceId, enrollmentId, mCallback)
    }

    /**
     * Counts breaches for a single asset value. Instead of the access token it asynchronously
     * obtains a token through getCCToken, so two callbacks are nested: the token comes first, then
     * the count request. Telemetry uses the context parameter, while token retrieval uses
     * mContext.
     */
    override fun getBreachCount(context: Context, assetType: AssetType, assetValue: String, callback: Callback<Int>) {

        val innerCallback = object : com.zenrivio.sdk.dwm.model.Callback<Int> {
            // On success the caller is notified before telemetry is recorded. On failure telemetry
            // is recorded first.
            override fun onSuccess(result: Int) {
                callback.onSuccess(result)
                DWMTelemetry.reportDWMOneTimeScan(
                    context,
                    assetValue, "success", "success"
                )
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                DWMTelemetry.reportDWMOneTimeScan(
                    context,
                    assetValue, "failure", response.message
                )
                callback.onFailure(response)
            }
        }

        val sdkCallback = object : CredentialTokenCallback<CredentialTokenResponse> {
            override fun onSuccess(response: CredentialTokenResponse) {
                // Runs only once a credential token is available, and the count request uses that
                // token rather than getAccessToken.
                mDwmManager?.getBreachServiceManager()?.getBreachCount(
                    response.credentialToken,
                    assetType.value,
                    assetValue,
                    innerCallback
                )
            }

            // The token error and its analytics object are discarded. The caller always receives
            // TOKEN_FAILED, and the breach service is never called.
            override fun onFailure(error: Error, analyticsObj: ReportAnalytics?) {
                DWMTelemetry.reportDWMOneTimeScan(
                    context, assetValue, "failure",
                    Error.TOKEN_FAILED.message
                )
                callback.onFailure(Error.TOKEN_FAILED)
            }
        }
        TokenManagerImpl().getCCToken(mContext, sdkCallback)
    }

    /**
     * Pages through breaches. The filter and page info are converted to SDK types, and the user
     * and sub reference ids are attached. No telemetry is recorded.
     */
    override fun getBreachList(filter: Filter, paginationInfo: PageInfo, callback: Callback<BreachesInfo>) {

        val accessToken = TokenManagerImpl().getAccessToken()

        val sdkCallback = object : com.zenrivio.sdk.dwm.model.Callback<com.zenrivio.sdk.dwm.breach.model.BreachesInfo> {
            override fun onSuccess(result: com.zenrivio.sdk.dwm.breach.model.BreachesInfo) {
                callback.onSuccess(DWMSdkUtils.convertBreachesInfoToWrapperType(result))
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                callback.onFailure(response)
            }
        }

        mDwmManager?.getBreachServiceManager()?.getBreachList(
            accessToken, SdkStateManager.getUserRefId(),
            SdkStateManager.getSubRefId(),
            DWMSdkUtils.convertFilterToSdkType(filter),
            DWMSdkUtils.convertPageInfoToSdkType(paginationInfo), sdkCallback
        )
    }

    /**
     * Returns the SDK's count unchanged. Errors pass through getErrorCode like everywhere else.
     */
    override fun getMonitoredBreachCount(filter: Filter, callback: Callback<Int>) {
        val accessToken = TokenManagerImpl().getAccessToken()

        val sdkCallback = object : com.zenrivio.sdk.dwm.model.Callback<Int> {
            override fun onSuccess(result: Int) {

                callback.onSuccess(result)
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                callback.onFailure(response)
            }
        }

        val mFilter = DWMSdkUtils.convertFilterToSdkType(filter)

        mDwmManager?.getBreachServiceManager()?.getMonitoredBreachCount(
            accessToken, SdkStateManager.getUserRefId(),
            SdkStateManager.getSubRefId(), mFilter, sdkCallback
        )
    }

    /**
     * Reveals a private breach once an OTP has been supplied. The analytics asset type comes from
     * the converted breach, or is empty when that breach has no asset type.
     */
    override fun getPrivateBreach(breach: Breach, otp: Otp, callback: Callback<Breach?>) {

        if (breach.breachRefId.isEmpty()) {
            val response = Error.updateError(Error.BAD_REQUEST)
            callback.onFailure(response)
            return
        }
        val accessToken = TokenManagerImpl().getAccessToken()
        val mBreach = DWMSdkUtils.convertBreachToSdkType(breach)
        val mOtp = DWMSdkUtils.convertOtpToSdkObject(otp)
        // Computed outside the callback, so both the success and failure events use the same
        // value.
        val assetTypeValue = mBreach.assetType?.value ?: ""

        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<com.zenrivio.sdk.dwm.breach.model.Breach> {
            override fun onSuccess(result: com.zenrivio.sdk.dwm.breach.model.Breach) {
                SDKAnalyticsEvents.reportDWMOTPVerified(
                    mContext, assetTypeValue, "Success",
                    "Success"
                )
                callback.onSuccess(DWMSdkUtils.convertBreachToWrapperType(result))
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                // Only an invalid-OTP error is recorded as a failed OTP verification; other errors
                // reach the caller without any analytics.
                if (response.code == Error.DWM_OTP_INVALID.code) {
                    SDKAnalyticsEvents.reportDWMOTPVerified(
                        mContext,
                        assetTypeValue, "failure",
                        response.message
                    )
                }
                callback.onFailure(response)
            }
        }

        mDwmManager?.getBreachServiceManager()?.getPrivateBreach(accessToken, mBreach, mOtp, mCallback)
    }

    /**
     * Id-based overload. No Breach object is available, so the OTP analytics events always carry
     * an empty asset type.
     */
    override fun getPrivateBreach(breachReferenceId: String, enrollmentId: String, otp: Otp, callback: Callback<Breach?>) {

        if (breachReferenceId.isEmpty()) {
            val response = Error.updateError(Error.BAD_REQUEST)
            callback.onFailure(response)
            return
        }
        val accessToken = TokenManagerImpl().getAccessToken()
        val mOtp = DWMSdkUtils.convertOtpToSdkObject(otp)

        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<com.zenrivio.sdk.dwm.breach.model.Breach> {
            override fun onSuccess(result: com.zenrivio.sdk.dwm.breach.model.Breach) {
                SDKAnalyticsEvents.reportDWMOTPVerified(
                    mContext, "", "Success",
                    "Success"
                )
                callback.onSuccess(DWMSdkUtils.convertBreachToWrapperType(result))
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                if (response.code == Error.DWM_OTP_INVALID.code) {
                    SDKAnalyticsEvents.reportDWMOTPVerified(
                        mContext,
                        "", "failure",
                        response.message
                    )
                }
                callback.onFailure(response)
            }
        }

        mDwmManager?.getBreachServiceManager()?.getPrivateBreach(
            accessToken,
            breachReferenceId, enrollmentId, mOtp, mCallback
        )
    }

    /**
     * Requests a new OTP for an existing transaction. It sends neither user nor sub reference ids
     * and records no telemetry.
     */
    override fun resendOtp(asset: Asset, otp: Otp, callback: Callback<Otp>) {

        val mAsset = DWMSdkUtils.convertAssetToSdkObject(asset)
        val mOtp = DWMSdkUtils.convertOtpToSdkObject(otp)
        val accessToken = TokenManagerImpl().getAccessToken()

        mDwmManager?.getOtpManager()?.resendOtp(
            accessToken,
            mAsset,
            mOtp,
            object : com.zenrivio.sdk.dwm.model.Callback<OtpResponse> {
                override fun onSuccess(result: OtpResponse) {
                    // The response is copied field by field. If result.data is null, every field
                    // stays null; if only otpMeta is null, only transactionKey and assetReference
                    // are filled.
                    val responseOtp = Otp()
                    val resultData = result.data
                    responseOtp.transactionKey = resultData?.transactionKey
                    val otpMeta = resultData?.otpMeta
                    responseOtp.expiryInMinutes = otpMeta?.expiryInMinutes
                    responseOtp.resendAfterSeconds = otpMeta?.resendAfterSeconds
                    responseOtp.resendRemaining = otpMeta?.resendRemaining
                    responseOtp.verifyAttemptsRemaining = otpMeta?.verifyAttemptsRemaining
                    responseOtp.assetReference = resultData?.assetReference
                    callback.onSuccess(responseOtp)
                }

                override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                    val response = getErrorCode(error)
                    callback.onFailure(response)
                }
            }
        )
    }

    /**
     * Starts OTP delivery for an asset. isPrivateBreachFlow is passed to the SDK as given,
     * including null.
     */
    override fun sendOtp(asset: Asset, isPrivateBreachFlow: Boolean?, callback: Callback<Otp>) {

        val mAsset = DWMSdkUtils.convertAssetToSdkObject(asset)

        val accessToken = TokenManagerImpl().getAccessToken()
        mDwmManager?.getOtpManager()?.sendOtp(
            accessToken,
            SdkStateManager.getUserRefId(),
            SdkStateManager.getSubRefId(),
            mAsset,
            isPrivateBreachFlow,
            object : com.zenrivio.sdk.dwm.model.Callback<OtpResponse> {
                override fun onSuccess(result: OtpResponse) {
                    val responseOtp = Otp()
                    val resultData = result.data
                    responseOtp.transactionKey = resultData?.transactionKey
                    val otpMeta = resultData?.otpMeta
                    responseOtp.expiryInMinutes = otpMeta?.expiryInMinutes
                    responseOtp.resendAfterSeconds = otpMeta?.resendAfterSeconds
                    responseOtp.resendRemaining = otpMeta?.resendRemaining
                    responseOtp.verifyAttemptsRemaining = otpMeta?.verifyAttemptsRemaining
                    responseOtp.assetReference = resultData?.assetReference
                    callback.onSuccess(responseOtp)
                    // Request telemetry is recorded after the caller has already been notified of
                    // success.
                    DWMTelemetry.reportDWMOTPRequest(
                        mContext, mAsset.assetType,
                        "Success", "Success"
                    )
                }

                override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                    val response = getErrorCode(error)
                    DWMTelemetry.reportDWMOTPRequest(
                        mContext, mAsset.assetType,
                        "failure", response.message
                    )
                    callback.onFailure(response)
                }
            }
        )
    }

    /**
     * Only breachRefId is taken from the converted breach for the status update. An empty
     * breachRefId fails locally with BAD_REQUEST and records failure telemetry.
     */
    override fun updateBreachStatus(breach: Breach, status: RemediationStatus, callback: Callback<Boolean>) {

        if (breach.breachRefId.isEmpty()) {
            val response = Error.updateError(Error.BAD_REQUEST, "")
            DWMTelemetry.reportDWMRemediateBreach(
                mContext,
                "failure", response.message
            )
            callback.onFailure(response)
            return
        }
        val accessToken = TokenManagerImpl().getAccessToken()

        val mBreach = DWMSdkUtils.convertBreachToSdkType(breach)
        val mStatus = DWMSdkUtils.convertRemediationStatusToSdkType(status)

        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<Boolean> {
            override fun onSuccess(result: Boolean) {
                DWMTelemetry.reportDWMRemediateBreach(
                    mContext, "success",
                    "success"
                )
                callback.onSuccess(result)
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                DWMTelemetry.reportDWMRemediateBreach(
                    mContext, "failure",
                    response.message
                )
                callback.onFailure(response)
            }
        }
        // The non-null assertion expects the status conversion to return a value for the given
        // RemediationStatus.
        mDwmManager?.getBreachServiceManager()?.updateBreachStatus(
            accessToken,
            mBreach.breachRefId, mStatus!!, mCallback
        )
    }

    /**
     * Id-based overload with the same local check and the same telemetry as the Breach overload.
     */
    override fun updateBreachStatus(breachReferenceId: String, status: RemediationStatus, callback: Callback<Boolean>) {

        if (breachReferenceId.isEmpty()) {
            val response = Error.updateError(Error.BAD_REQUEST, "")
            DWMTelemetry.reportDWMRemediateBreach(
                mContext,
                "failure", response.message
            )
            callback.onFailure(response)
            return
        }
        val accessToken = TokenManagerImpl().getAccessToken()

        val mStatus = DWMSdkUtils.convertRemediationStatusToSdkType(status)

        val mCallback = object : com.zenrivio.sdk.dwm.model.Callback<Boolean> {
            override fun onSuccess(result: Boolean) {
                DWMTelemetry.reportDWMRemediateBreach(
                    mContext, "success",
                    "success"
                )
                callback.onSuccess(result)
            }

            override fun onFailure(error: com.zenrivio.sdk.dwm.exception.Error) {
                val response = getErrorCode(error)
                DWMTelemetry.reportDWMRemediateBreach(
                    mContext, "failure",
                    response.message
                )
                callback.onFailure(response)
            }
        }
        mDwmManager?.getBreachServiceManager()?.updateBreachStatus(
            accessToken,
            breachReferenceId, mStatus!!, mCallback
        )
    }

    /**
     * Builds the map in two passes: first string keys become AssetType through
     * mapStringToAssetType, then each DWMAssetRestrictions becomes an AssetRestriction. Keys that
     * map to the same type overwrite one another. For example, two unrecognised keys both become
     * UNKNOWN and leave one entry, chosen by the HashMap's iteration order.
     */
    private fun convertHashMapToAssetLimitMap(assetLimitHashMap: HashMap<String, DWMAssetRestrictions>): Map<AssetType, AssetRestriction> {

        // convert string asset type to asset type enum
        val keyTypeAssetLimitHasMap = LinkedHashMap<AssetType, DWMAssetRestrictions>()

        for (entry in assetLimitHashMap.entries) {
            // A null or unknown key collapses to AssetType.UNKNOWN here instead of being skipped.
            keyTypeAssetLimitHasMap[mapStringToAssetType(entry.key)] = entry.value
        }

        val assetLimitHashMap = LinkedHashMap<AssetType, AssetRestriction>()

        // convert from DWMAssetRestrictions to AssetRestriction
        for (entry in keyTypeAssetLimitHasMap.entries) {
            val rAssetType = entry.key
            val restriction = entry.value
            // Only limit and excludedCountryCodes are carried over into the wrapper restriction.
            assetLimitHashMap[rAssetType] = AssetRestriction(restriction.limit, restriction.excludedCountryCodes)
        }

        // Returned through toMap, so callers receive a read-only Map rather than the LinkedHashMap
        // built above.
        return assetLimitHashMap.toMap()
    }

    /**
     * Translates an SDK error code into a wrapper Error. Most codes map to a fixed constant, and
     * any code not listed falls back to BAD_REQUEST carrying the SDK's description. For example,
     * 403 becomes BAD_REQUEST with that description, and 40302 becomes DWM_ASSET_NOT_SUPPORTED.
     */
    private fun getErrorCode(error: com.zenrivio.sdk.dwm.exception.Error): Error {
        when (error.errorCode) {
            304 -> return Error.NOT_MODIFIED
            401 -> return Error.EXPIRED_TOKEN
            404 -> return Error.DWM_ITEM_NOT_FOUND
            409 -> return Error.DWM_ITEM_ALREADY_EXIST
            424 -> return Error.FAILED_DEPENDENCY
            // The retry delay goes into both the message text and the retryAfterSeconds field. For
            // example, retryAfterSeconds 30 yields TOO_MANY_REQUESTS updated with "30" and
            // retryAfterSeconds set to 30.
            429 -> {
                val errorMob = Error.updateError(
                    Error.TOO_MANY_REQUESTS,
                    error.retryAfterSeconds.toString()
                )
                errorMob.retryAfterSeconds = error.retryAfterSeconds
                return errorMob
            }
            // Besides 429, only this case and the fallback build an updated error; they carry the
            // SDK's errorDescription as their detail.
            500 -> return Error.updateError(
                Error.INTERNAL_SERVER_ERROR,
                error.errorDescription
            )
            502 -> return Error.BAD_GATEWAY
            504 -> return Error.GATEWAY_TIMEOUT
            40301 -> return Error.DWM_OTP_INVALID
            40302 -> return Error.DWM_ASSET_NOT_SUPPORTED
            40401 -> return Error.HOST_NOT_REACHABLE
            50100 -> return Error.BAD_RESPONSE
        }
        return Error.updateError(
            Error.BAD_REQUEST,
            error.errorDescription
        )
    }

    /**
     * Initializes the DWM SDK config with the license and the point product config key.
     */
    private fun initConfig(initCallback: SdkInitializerCallback) {
        // Looks up the point-product component registered for the DWM capability. The result may
        // be null, and so may its config_key.
        val pointProduct = PointProductMapDelegate(
            mContext
        ).getPointProductComponent(CAPABILITYInternal.DWM.pointProduct)
        // Equivalent to taking config_key when the component exists; the result is null when there
        // is no component or no key.
        val configKey = if (pointProduct?.config_key != null) pointProduct.config_key else null
        // The first argument is always true here, the license is read from a raw resource, and
        // configKey may be null.
        val dwmConfig = DwmConfig(true, R.raw.mcafee_license, configKey)

        // If the manager is null, nothing is initialized and initCallback is never called, so
        // isConfigInitialized keeps its previous value.
        mDwmManager?.initializeConfig(dwmConfig, initCallback)
    }

    /**
     * Matches preference keys against DWMAssests enum names. For example, "EMAIL_MONITORING"
     * becomes EMAIL, while null or any unlisted string becomes UNKNOWN.
     */
    private fun mapStringToAssetType(typeString: String?): AssetType {
        return when (typeString) {
            DWMAssests.CREDITCARD_MONITORING.name -> AssetType.CREDIT_CARD
            DWMAssests.HEALTHID_MONITORING.name -> AssetType.HEALTH_ID
            DWMAssests.BANKACCOUNT_MONITORING.name -> AssetType.BANK_ACCOUNT
            DWMAssests.DL_MONITORING.name -> AssetType.DRIVING_LIC
            DWMAssests.SSN_MONITORING.name -> AssetType.SSN
            DWMAssests.NATIONALID_MONITORING.name -> AssetType.NATIONAL_ID
            DWMAssests.BIRTHDAY_MONITORING.name -> AssetType.BIRTHDAY
            DWMAssests.PASSPORT_MONITORING.name -> AssetType.PASSPORT
            DWMAssests.EMAIL_MONITORING.name -> AssetType.EMAIL
            DWMAssests.PHONE_MONITORING.name -> AssetType.PHONE
            DWMAssests.TAXID_MONITORING.name -> AssetType.TAX_ID
            DWMAssests.USERNAME_MONITORING.name -> AssetType.USERNAME
            else -> AssetType.UNKNOWN
        }
    }

    /***
     * This method is used to set the DWMServiceManager instance.
     *
     * @param manager : DWMServiceManager instance
     */
    internal fun setDwmServiceManager(manager: DWMServiceManager) {
        // Replacing the manager does not re-run initConfig, so the new manager is used with
        // whatever configuration it already has.
        mDwmManager = manager
    }

    /**
     * Clears both the manager and the singleton. isConfigInitialized is not reset, so the next
     * getInstance builds a new instance whose constructor calls initConfig, but the extra retry
     * runs only if the flag is false.
     */
    override fun stopService() {
        mDwmManager = null
        sInstance = null
    }
}
