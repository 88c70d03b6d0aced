/*
 * Connects the app's ID restoration wrapper types to the dark-web-monitoring SDK manager. Each
 * public call converts wrapper objects to SDK objects, reads an access token and, for most calls,
 * the user and sub reference ids, then forwards to the ID restoration or OTP manager with an
 * anonymous callback. That callback converts SDK results back to wrapper types, or translates the
 * SDK error through getErrorCode, before calling the caller's Callback. One instance lives in the
 * companion object: getInstance creates it, the constructor gets the SDK manager and starts config
 * initialization, and a shared initializer callback records the result in isConfigInitialized.
 */
package com.zenrivio.idrestoration.impl

import android.content.Context

import com.zenrivio.android.debug.McLog
import com.zenrivio.idrestoration.core.IDRestorationSdkUtils
import com.zenrivio.idrestoration.core.IDRestorationService
import com.zenrivio.idrestoration.data.idrestoration.IDRestoration
import com.zenrivio.idrestoration.data.otp.Otp
import com.zenrivio.idrestoration.report.IDRestorationTelementry
import com.zenrivio.resources.R
import com.zenrivio.sdk.CAPABILITYInternal
import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.dwm.DWMServiceManager
import com.zenrivio.sdk.dwm.DwmSdkManager
import com.zenrivio.sdk.dwm.builder.DwmConfig
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.model.AssetType
import com.zenrivio.sdk.dwm.model.OtpResponse
import com.zenrivio.sdk.framework.core.SdkInitializerCallback
import com.zenrivio.sdk.internal.CapabilityService
import com.zenrivio.std.SDKAnalyticsEvents
import com.zenrivio.stp.pp.PointProductConfig
import com.zenrivio.stp.pp.PointProductMapDelegate
import com.zenrivio.stp.storage.SdkStateManager
import com.zenrivio.token.TokenManagerImpl

/**
 * The constructor is private, so instances come only from getInstance, which passes the shared
 * companion callback as initCallback.
 */
class IDRestorationServiceImpl private constructor(
    context: Context,
    initCallback: SdkInitializerCallback
) :
    IDRestorationService, CapabilityService
{

    // Keeps the application context rather than the one passed in, so the singleton holds a
    // context that lives as long as the app.
    private val mContext: Context = context.applicationContext
    // Nullable so that stopService can release it and setDwmServiceManager can replace it. Every
    // use goes through ?., so while it is null each call does nothing and never calls its
    // callback.
    private var dwmServiceManager: DWMServiceManager? = null

    init {
        // The manager must be set before initConfig runs, because initConfig calls
        // initializeConfig on it through ?. and would otherwise skip silently.
        dwmServiceManager = DwmSdkManager.getInstance(mContext)
        initConfig(initCallback)
    }

    // Well-known HTTP statuses map one-to-one to constants, while 429, 500 and the fallback add
    // detail through updateError. For example, code 429 with retryAfterSeconds 30 gives
    // TOO_MANY_REQUESTS with the text "30" and retryAfterSeconds 30. Any unlisted code, such as
    // 400 or 403, becomes BAD_REQUEST carrying the SDK's description.
    private fun getErrorCode(error: Error): com.zenrivio.stp.exception.Error {
        return when (error.errorCode) {
            304 -> {
                com.zenrivio.stp.exception.Error.NOT_MODIFIED
            }
            401 -> {
                com.zenrivio.stp.exception.Error.EXPIRED_TOKEN
            }
            404 -> {
                com.zenrivio.stp.exception.Error.DWM_ITEM_NOT_FOUND
            }
            409 -> {
                com.zenrivio.stp.exception.Error.DWM_ITEM_ALREADY_EXIST
            }
            424 -> {
                com.zenrivio.stp.exception.Error.FAILED_DEPENDENCY
            }
            429 -> {
                com.zenrivio.stp.exception.Error.updateError(
                    com.zenrivio.stp.exception.Error.TOO_MANY_REQUESTS,
                    error.retryAfterSeconds.toString()
                ).apply {
                    // Keeps the numeric wait as well as the string given to updateError, so
                    // callers can read it without parsing.
                    retryAfterSeconds = error.retryAfterSeconds
                }
            }
            500 -> {
                com.zenrivio.stp.exception.Error.updateError(
                    com.zenrivio.stp.exception.Error.INTERNAL_SERVER_ERROR,
                    error.errorDescription
                )
            }
            502 -> {
                com.zenrivio.stp.exception.Error.BAD_GATEWAY
            }
            504 -> {
                com.zenrivio.stp.exception.Error.GATEWAY_TIMEOUT
            }
            // Five-digit codes are matched exactly, so they never fall into the plain 403 or 404
            // handling.
            40301 -> {
                com.zenrivio.stp.exception.Error.DWM_OTP_INVALID
            }
            40302 -> {
                com.zenrivio.stp.exception.Error.DWM_ASSET_NOT_SUPPORTED
            }
            40401 -> {
                com.zenrivio.stp.exception.Error.HOST_NOT_REACHABLE
            }
            50100 -> {
                com.zenrivio.stp.exception.Error.BAD_RESPONSE
            }
            else -> {
                com.zenrivio.stp.exception.Error.updateError(
                    com.zenrivio.stp.exception.Error.BAD_REQUEST,
                    error.errorDescription
                )
            }
        }
    }

    // Replaces the manager after construction without rerunning initConfig, so the new manager
    // must already be configured.
    internal fun setDwmServiceManager(mDWMServiceManager : DWMServiceManager){
       dwmServiceManager = mDWMServiceManager
    }

    // Reads the ID restoration point-product component. If it is missing, config_key is null and
    // is passed on as is, and the outcome goes to initCallback.
    private fun initConfig(initCallback: SdkInitializerCallback) {
        val component: PointProductConfig.Component? = PointProductMapDelegate(mContext)
            .getPointProductComponent(CAPABILITYInternal.ID_RESTORATION.pointProduct)
        val mDwmConfigKey = component?.config_key
        val dwmConfig: DwmConfig = DwmConfig(true, R.raw.mcafee_license, mDwmConfigKey)
        dwmServiceManager?.initializeConfig(dwmConfig, initCallback)
    }


    // On success it reports enrollment telemetry and an OTP-verified analytics event for the email
    // asset type, then passes the Boolean through unchanged.
    override fun enroll(
        idRestoration: IDRestoration, otp: Otp, callback: Callback<Boolean>
    ) {
        val mIDRestoration = IDRestorationSdkUtils.convertWrapperIDRestorationToSdkObject(idRestoration)
        val mOtp = IDRestorationSdkUtils.convertOtpToSdkObject(otp)
        // The token is read at call time from a new TokenManagerImpl, so each request uses
        // whatever token is current then.
        val accessToken = TokenManagerImpl().getAccessToken()
        val idRestorationCallback = object : com.zenrivio.sdk.dwm.model.Callback<Boolean> {
            override fun onSuccess(response: Boolean) {
                IDRestorationTelementry.reportIDRestorationEnroll(
                    mContext,
                    "",
                    "success",
                    "success"
                )
                SDKAnalyticsEvents.reportDWMOTPVerified(
                    mContext,
                    AssetType.EMAIL.value,
                    "Success",
                    "Success"
                )
                callback.onSuccess(response)
            }

            override fun onFailure(error: Error) {
                val mError = getErrorCode(error)
                // Only invalid-OTP failures are also reported as a failed OTP verification. All
                // other errors go only to the enrollment telemetry below.
                if (mError.code == com.zenrivio.stp.exception.Error.DWM_OTP_INVALID.code) {
                    SDKAnalyticsEvents.reportDWMOTPVerified(
                        mContext,
                        AssetType.EMAIL.value,
                        "failure",
                        mError.message
                    )
                }
                IDRestorationTelementry.reportIDRestorationEnroll(
                    mContext,
                    "",
                    "failure",
                    mError.message
                )

                callback.onFailure(mError)
            }
        }
        // If the manager or its ID restoration manager is null, nothing is sent and the callback
        // never fires.
        dwmServiceManager?.getIDRestorationManager()?.enroll(
            accessToken,
            SdkStateManager.getUserRefId(),
            SdkStateManager.getSubRefId(),
            mIDRestoration,
            mOtp,
            idRestorationCallback
        )
    }


    // Each SDK item is converted in order into a new list, so an empty response gives an empty
    // list through onSuccess.
    override fun getEnrollment(callback: Callback<List<IDRestoration>>) {
        val accessToken = TokenManagerImpl().getAccessToken()
        val getEnrollmentCallback =
            object : com.zenrivio.sdk.dwm.model.Callback<List<com.zenrivio.sdk.dwm.idrestoration.model.IDRestoration>> {
                override fun onSuccess(response: List<com.zenrivio.sdk.dwm.idrestoration.model.IDRestoration>) {
                    val restorationList = ArrayList<IDRestoration>()
                    for (item in response) {
                        restorationList.add(IDRestorationSdkUtils.convertToWrapperIDRestoration(item))
                    }
                    callback.onSuccess(restorationList)
                }

                override fun onFailure(error: Error) {
                    val mError = getErrorCode(error)
                    callback.onFailure(mError)
                }
            }
        dwmServiceManager?.getIDRestorationManager()?.getEnrollment(
            accessToken,
            SdkStateManager.getUserRefId(),
            SdkStateManager.getSubRefId(),
            getEnrollmentCallback
        )
    }

    // Unlike sendOtp, this passes the earlier Otp so the SDK can tie the resend to it. It sends no
    // user or sub reference ids.
    override fun resendOtp(
        idRestoration: IDRestoration,
        otp: Otp,
        callback: Callback<Otp>
    ) {

        val mIDRestoration = IDRestorationSdkUtils.convertWrapperIDRestorationToSdkObject(idRestoration)
        val mOtp = IDRestorationSdkUtils.convertOtpToSdkObject(otp)
        val accessToken = TokenManagerImpl().getAccessToken()
        val resendOtpCallback = object : com.zenrivio.sdk.dwm.model.Callback<OtpResponse> {
            override fun onSuccess(response: OtpResponse) {
                // Builds a fresh Otp that hides the outer mOtp. If response.data is null, every
                // field stays null and success is still reported.
                val mOtp = Otp()
                mOtp.transactionKey = response.data?.transactionKey
                mOtp.expiryInMinutes = response.data?.otpMeta?.expiryInMinutes
                mOtp.resendAfterSeconds = response.data?.otpMeta?.resendAfterSeconds
                mOtp.resendRemaining = response.data?.otpMeta?.resendRemaining
                mOtp.verifyAttemptsRemaining = response.data?.otpMeta?.verifyAttemptsRemaining
                mOtp.assetReference = response.data?.assetReference
                callback.onSuccess(mOtp)
            }

            override fun onFailure(error: Error) {
                val mError = getErrorCode(error)
                callback.onFailure(mError)
            }
        }
        // Uses the OTP manager, not the ID restoration manager, so a null getOtpManager result
        // drops the request.
        dwmServiceManager?.getOtpManager()?.resendOtp(accessToken, mIDRestoration, mOtp, resendOtpCallback)
    }

    override fun sendOtp(
        idRestoration: IDRestoration,
        callback: Callback<Otp>
    ) {

        val mIDRestoration = IDRestorationSdkUtils.convertWrapperIDRestorationToSdkObject(idRestoration)
        val accessToken = TokenManagerImpl().getAccessToken()
        val sendOtpCallback = object : com.zenrivio.sdk.dwm.model.Callback<OtpResponse> {
            override fun onSuccess(response: OtpResponse) {
                val mOtp = Otp()
                mOtp.transactionKey = response.data?.transactionKey
                mOtp.expiryInMinutes = response.data?.otpMeta?.expiryInMinutes
                mOtp.resendAfterSeconds = response.data?.otpMeta?.resendAfterSeconds
                mOtp.resendRemaining = response.data?.otpMeta?.resendRemaining
                mOtp.verifyAttemptsRemaining = response.data?.otpMeta?.verifyAttemptsRemaining
                mOtp.assetReference = response.data?.assetReference
                callback.onSuccess(mOtp)
            }

            override fun onFailure(error: Error) {
                val mError = getErrorCode(error)
                callback.onFailure(mError)
            }
        }
        dwmServiceManager?.getOtpManager()?.sendOtp(accessToken,
            SdkStateManager.getUserRefId(),
            SdkStateManager.getSubRefId(),
            mIDRestoration,
        false,
            sendOtpCallback)
    }


    // After this, calls on the old object do nothing, and the next getInstance builds a new
    // instance whose constructor starts configuration again.
    override fun stopService() {
        dwmServiceManager = null
        sInstance = null
    }

    companion object {
        private val TAG = "IDRestorationServiceImpl"
        /**
         * Shared by getInstance and stopService and guarded only by getInstance's synchronization.
         */
        private var sInstance: IDRestorationServiceImpl? = null
        /**
         * Set only by the shared initializer callback. It tells getInstance whether to start
         * configuration again.
         */
        private var isConfigInitialized: Boolean = false

        /**
         * Synchronized on the companion, so at most one instance is created per lifetime. Until a
         * success has been reported, each call starts another initConfig, including the call that
         * just built the instance, unless the callback has already set the flag.
         */
        @Synchronized
        fun getInstance(context: Context): IDRestorationServiceImpl? {
            if (sInstance == null) {
                sInstance = IDRestorationServiceImpl(context, callback)
            }
            if(!isConfigInitialized){
                sInstance?.initConfig(callback)
            }
            return sInstance
        }

        /**
         * Defined once and passed to every initializeConfig call, so whichever attempt reports
         * last decides the flag.
         */
        private val callback: SdkInitializerCallback = object : SdkInitializerCallback {
            override fun onInitializationFailed(errorMsg: String) {
                McLog.d(TAG, "onInitializationFailed() called: $errorMsg")
                isConfigInitialized = false
            }

            override fun onInitializationSuccess() {
                McLog.d(TAG, "onInitializationSuccess() called")
                isConfigInitialized = true
            }
        }
    }
}
