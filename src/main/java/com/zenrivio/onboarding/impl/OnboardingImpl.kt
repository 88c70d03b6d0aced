/*
 * Drives SDK onboarding and token refresh. It fetches a credential token, enrolls the device if no
 * device ref id is stored, and sends the onboard call, which returns user tokens or a plan code;
 * entitlement and device-mapping calls, or a catalog lookup, then fill the stored feature list.
 * Each step is chained through Retrofit callbacks inside the OnboardingApis singleton, which holds
 * the state they share: the auth handle, trigger, credential token and active listener.
 * makeOnboardingCalls must run first because it sets that state, and only one of the two listener
 * fields is set per run.
 */
package com.zenrivio.onboarding.impl

import android.content.Context
import android.content.SharedPreferences

import com.zenrivio.android.debug.McLog
import com.zenrivio.solnovik.api.Track
import com.zenrivio.onboarding.services.CatalogPlanDetails
import com.zenrivio.onboarding.services.DeviceEnrollmentResponse
import com.zenrivio.onboarding.services.EntitlementResponse
import com.zenrivio.onboarding.services.OnboardApiServiceHelper
import com.zenrivio.onboarding.services.OnboardData
import com.zenrivio.onboarding.services.PartnerData
import com.zenrivio.onboarding.services.SdkOnboardResponse
import com.zenrivio.onboarding.util.DWMAssetRestrictions
import com.zenrivio.onboarding.util.OnboradingUtils
import com.zenrivio.sdk.CAPABILITYInternal
import com.zenrivio.sdk.CredentialTokenCallback
import com.zenrivio.sdkfwc.OnboardingPreferences
import com.zenrivio.std.SDKAnalyticsEvents
import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import com.zenrivio.stp.framework.GenericDelegable
import com.zenrivio.stp.network.BaseNetworkCallback
import com.zenrivio.stp.network.RetrofitCallbackWrapper
import com.zenrivio.stp.storage.SdkStateManager
import com.zenrivio.stp.util.CommonUtils
import com.zenrivio.token.CredentialTokenResponse
import com.zenrivio.token.SessionManager
import com.zenrivio.token.TokenManagerImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.Headers

import retrofit2.Call
import retrofit2.Response

private const val BASIC ="basic"
private const val PREMIUM ="premium"

class OnboardingImpl(context: Context) : GenericDelegable(context), Onboarding {
    private val TAG = "OnboardingImpl"

    /**
     * Returns the same string as Onboarding.NAME, the key OnboardingDelegate passes to the
     * framework's getService.
     */
    override fun getName(): String = "mfe:Onboarding"

    /**
     * Both entry points lead to makeOnboardingCalls. The listener's type, not the method called,
     * picks the onboarding or refresh flow.
     */
    override fun onBoardingApi(context: Context, jwt: String?, callback: OnboardingListener) {
        OnboardingApis.makeOnboardingCalls(context, jwt, callback)
    }

    /**
     * Resets onboarding storage, replaces the session credential token and cancels the device sync
     * work scheduled through SyncDeviceImpl.
     */
    fun stopService() {
        OnboardingPreferences.resetStorage(context)
        SessionManager.updateCredentialToken("", 0);
        val cancelWorkManager = SyncDeviceImpl(context)
        cancelWorkManager.cancelWorkManager(context)
    }

    override fun tokenRefreshApi(context: Context, jwt: String?, callback: TokenRefreshListener) {
        OnboardingApis.makeOnboardingCalls(context, jwt, callback)
    }


    object OnboardingApis {

        /**
         * Replaced on every getAuthToken call; lateinit because that is the only place it is
         * assigned.
         */
        private lateinit var tokenCallback: CredentialTokenCallback<CredentialTokenResponse>
        /**
         * After makeOnboardingCalls, at most one of these two listeners is non-null. Every
         * notification uses ?., so calls meant for the inactive flow are dropped.
         */
        internal var onboardingCallback: IOnboardingListener? = null
        internal var tokenRefreshCallback: IOnboardingListener? = null
        /**
         * JWT from the caller, kept until sdkOnboardApi passes it to the onboard request.
         */
        private var authHandle: String? = null
        /**
         * Analytics trigger for the current run. It keeps its last value if the listener is of
         * neither type.
         */
        private var mTrigger: String = ""
        internal val TAG = OnboardingApis::class.java.simpleName
        /**
         * Credential token from the last successful token fetch. enqueueDeviceCall reads it after
         * enrollment to start the onboard call.
         */
        internal var ccToken: String? = null
        /**
         * IO-dispatched scope used to launch the entitlement and device-mapping work from
         * handleOnboardResponseData.
         */
        val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

        /**
         * A null token builds no call, so enrollment is skipped and no listener is notified.
         */
        internal fun deviceEnrollment(context: Context, ccToken: String?, trigger: String?) {
            val deviceEnrollService = ccToken?.let {
                OnboardApiServiceHelper(context).getDeviceEnrollApiService(it, false)
            }

            enqueueDeviceCall(context, deviceEnrollService,trigger)
        }
        /**
         * On success it stores the returned device ref id, tags tracking with it, sends
         * initialization_flow analytics, publishes the EULA event and goes on to sdkOnboardApi. A
         * response of another type, or one with an empty ref id, ends the chain silently.
         */
        private fun <T> enqueueDeviceCall(context: Context, call: Call<T>?, trigger: String?) {
            call?.enqueue(
                RetrofitCallbackWrapper(object : BaseNetworkCallback<T>() {
                    override fun onSuccess(
                        response: T,
                        headers: Headers,
                        metaData: ReportAnalytics?
                    ) {
                        val deviceEnrollRes = response as? DeviceEnrollmentResponse ?: return
                        val deviceRefId = deviceEnrollRes.deviceRefId
                        if (deviceRefId.isNullOrEmpty()) return
                        val correlationId = headers.get("x-correlation-id")
                        // The ref id is stored before onboarding, so later runs find it in
                        // getAuthToken and skip enrollment.
                        SdkStateManager.setDeviceRefId(deviceRefId.orEmpty())
                        McLog.d(TAG, "device refid-$deviceRefId,correlationID: $correlationId ")
                        Track.setClientId(context, deviceRefId.toString())
                        SDKAnalyticsEvents.reportDeviceEnroll(context,"success","success",deviceRefId.orEmpty(),correlationId ?: "na","initialization_flow")

                        publishEulaAcceptedEvent(context)
                        // Uses the object's ccToken field, set in getAuthToken, not a parameter.
                        // When it is null the onboard call is not made.
                        ccToken?.let {
                            sdkOnboardApi(context, it, deviceRefId, trigger)
                        }
                    }

                    override fun onFailure(error: Error, metaData: ReportAnalytics?) {
                        val finalErrorMessage = metaData?.createMessage() ?: error.message;
                        // Both a null and an empty correlation id become na.
                        val correlationId: String = metaData?.correlationID.let {
                            if (it.isNullOrEmpty()) "na" else it
                        }
                        McLog.d(TAG, "Report analytics final message for device enrollment failure: $finalErrorMessage & correlationID: $correlationId")
                        SDKAnalyticsEvents.reportDeviceEnroll(context,"failure", finalErrorMessage, "na", correlationId, "initialization_flow")
                        // Enrollment failures go through onboardErrorHandling to
                        // onboardingCallback, tagged Device enrollment.
                        onboardErrorHandling(context, error, metaData, onboardingCallback,"Device enrollment");
                    }
                })
            )
        }


        /**
         * Records the JWT, picks the trigger and active listener from the callback's type, then
         * starts the token fetch. For example, an OnboardingListener sets onboarding_flow and
         * clears tokenRefreshCallback, while a TokenRefreshListener sets refreshtoken_flow and
         * clears onboardingCallback.
         */
        fun makeOnboardingCalls(context: Context, jwt: String?, callback: IOnboardingListener) {
            authHandle = jwt
            if (callback is OnboardingListener) {
                mTrigger = "onboarding_flow"
                onboardingCallback = callback
                tokenRefreshCallback = null
            }
            if (callback is TokenRefreshListener) {
                mTrigger = "refreshtoken_flow"
                tokenRefreshCallback = callback
                onboardingCallback = null
            }
            getAuthToken(context, mTrigger)
        }

        /**
         * Fetches a credential token and branches on the stored device ref id. With none, the
         * device is enrolled first and enrollment then calls sdkOnboardApi; otherwise
         * sdkOnboardApi runs at once with the stored id.
         */
        private fun getAuthToken(context: Context, trigger: String?) {

            tokenCallback = object : CredentialTokenCallback<CredentialTokenResponse> {
                override fun onSuccess(data: CredentialTokenResponse) {

                    // An empty token ends the run here and no listener is notified.
                    if (data.credentialToken.isNotEmpty()) {
                        ccToken = data.credentialToken
                        McLog.d(TAG , "token" + data.credentialToken)
                        val devRefId=SdkStateManager.getDeviceRefId();
                        if (devRefId.isNullOrEmpty())
                            deviceEnrollment(context, ccToken,trigger)
                        else
                            SdkStateManager.getDeviceRefId()
                                ?.let {
                                    ccToken?.let { it1 ->
                                        sdkOnboardApi(context,
                                            it1, it, trigger)
                                    }
                                }
                    }
                }

                // In a refresh run the error goes straight to the refresh listener without
                // analytics data. Otherwise onboardErrorHandling maps it for onboardingCallback,
                // tagged Credential token.
                override fun onFailure(error: Error, metaData: ReportAnalytics?) {
                    if (tokenRefreshCallback != null) {
                        tokenRefreshCallback?.onFailure(error, null)
                        return
                    }
                    onboardErrorHandling(context, error, metaData, onboardingCallback,"Credential token")
                }

            }
            val tokenManager = TokenManagerImpl()
            tokenManager.getCCToken(context, tokenCallback)
        }

        /**
         * Sends the onboard request with the credential token, the device ref id and the stored
         * authHandle. On success it processes the response and sets the revisit flag. On failure
         * it first sends an auth-attempt analytics event, then decides who receives the error.
         */
        internal fun sdkOnboardApi(context: Context, ccToken: String, deviceRefId: String, trigger: String?) {

            val onboardingApiService = OnboardApiServiceHelper(context).getOnboardApiService(ccToken, deviceRefId, authHandle)

            onboardingApiService?.enqueue(
                RetrofitCallbackWrapper(object : BaseNetworkCallback<SdkOnboardResponse>() {
                    override fun onSuccess(response: SdkOnboardResponse, headers: Headers, reportAnalytics: ReportAnalytics?) {
                        processOnBoardingData(context, response, ccToken, headers,trigger)
                        // Set after processOnBoardingData returns, which only launches the
                        // entitlement work or enqueues the catalog call, so the flag does not mean
                        // those finished.
                        OnboardingPreferences.setRevisitOnboard(context, true)
                    }


                    override fun onFailure(error: Error, metaData: ReportAnalytics?) {
                        val finalErrorMessage = metaData?.createMessage() ?: error.message
                        val correlationId = metaData?.correlationID ?: "na"
                        McLog.d(TAG, "Report analytics final message for onboarding failure: $finalErrorMessage & correlationID: $correlationId")
                        SDKAnalyticsEvents.reportSDKAuthAttempt(context, "failure", finalErrorMessage, correlationId,trigger.orEmpty())
                        // Order matters here. A refresh run always gets the raw error with null
                        // data; only after that are expired or invalid app tokens passed unchanged
                        // to onboardingCallback, and every other error is mapped by
                        // onboardErrorHandling.
                        if (tokenRefreshCallback != null) {
                            tokenRefreshCallback?.onFailure(error, null)
                            return
                        }
                        if ((error.code == Error.APP_TOKEN_EXPIRED.code)
                            || (error.code == Error.APP_TOKEN_INVALID.code)
                        ) {
                            onboardingCallback?.onFailure(error, metaData)
                            return
                        }
                        onboardErrorHandling(context, error, metaData, onboardingCallback,"Onboarding")
                    }

                })
            )

        }

        /**
         * Maps an error for the caller depending on whether a feature list was stored earlier.
         * With no stored features, GATEWAY_TIMEOUT passes as is, while any error not listed below
         * becomes INITIALIZATION_ERROR tagged with errorType. Once features exist, every error
         * becomes INITIALIZATION_INCOMPLETE with the same tag.
         */
        internal fun onboardErrorHandling(
            context: Context,
            error: Error,
            metaData: ReportAnalytics?,
            callback: IOnboardingListener?,
            errorType: String?
        ) {
            val features = OnboardingPreferences.getFeatureList(context)
            if (features.isEmpty()) {
                when (error) {
                    Error.FAILED_DEPENDENCY,
                    Error.TOO_MANY_REQUESTS,
                    Error.BAD_GATEWAY, Error.GATEWAY_TIMEOUT -> {

                        callback?.onFailure(error, metaData)
                    } else -> callback?.onFailure(
                    Error.updateError(Error.INITIALIZATION_ERROR, errorType.orEmpty()),
                    metaData
                )
                }
            } else {
                callback?.onFailure(Error.updateError(Error.INITIALIZATION_INCOMPLETE, errorType.orEmpty()), metaData)
            }

        }

        /**
         * Preference file and key from which publishEulaAcceptedEvent reads the EULA acceptance
         * time.
         */
        object Constants {
            const val EULA_PREFERENCE_NAME = "eula_accepted_timestamp"
            const val EULA_TIMESTAMP_KEY = "timestamp"
        }

        /**
         * Reports EULA acceptance with the stored timestamp, or getLong's default 0 when none was
         * saved. The current time is only logged, never sent.
         */
        internal fun publishEulaAcceptedEvent(context: Context) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(Constants.EULA_PREFERENCE_NAME, Context.MODE_PRIVATE)
            val timestamp = sharedPreferences.getLong(com.zenrivio.onboarding.impl.OnboardingImpl.OnboardingApis.Constants.EULA_TIMESTAMP_KEY, 0)
            val actualtimeStamp=System.currentTimeMillis();
            McLog.d(TAG,"Saved Eula Time stamp: "+timestamp+" and publish the eula event and the actualtime stamp is: "+actualtimeStamp)
            SDKAnalyticsEvents.reportEulaAccepted(context,"success","success","accepted", timestamp);
        }

        /**
         * Token analytics run before the response handling. Both are skipped when the response has
         * no data, and then no listener is called.
         */
        internal fun processOnBoardingData(
            context: Context,
            responseBody: SdkOnboardResponse?,
            ccToken: String?,
            headers: Headers?,
            trigger: String?
        ) {

            val token = responseBody?.data?.accessToken
            McLog.d(TAG, "sdk-onboard " + "token-" + token)
            val onboardResData = responseBody?.data
            val correlationId = headers?.get("x-correlation-id")
            onboardResData?.let {
                handleTokenData(context, it.accessToken, it.planClientCode, correlationId,trigger)
            }
            onboardResData?.let { it ->
                 handleOnboardResponseData(context,it, ccToken)
            }
        }

        /**
         * Turns an unsuccessful synchronous Response into analytics and a listener error.
         * retry-after becomes an Int, or null when absent or not a number. The URL comes from the
         * raw response text and the method from requestBody, which callers fill with the request's
         * toString. The listener always gets INITIALIZATION_INCOMPLETE tagged with errorType,
         * whatever error was parsed.
         */
        private fun handleErrorResponse(
            context: Context,
            response: Response<*>,
            requestBody: String?,
            callback: IOnboardingListener?,
            errorType:String?
        ) {
            val requestBodyString = response.raw().toString()
            val statusCode = response.code()
            // The error body is read once here, and that single read is both logged and parsed.
            val errorResponse = response.errorBody()?.string().orEmpty()
            val retryAfter = response.headers().get("retry-after")?.toIntOrNull()
            val correlationId = response.headers().get("x-correlation-id")
            val error = Error.parseErrorResponse(statusCode, errorResponse, retryAfter)
            McLog.d(
                TAG,
                "RequestBody: $requestBodyString, Data: $requestBody, StatusCode: $statusCode, ErrorResponse: $errorResponse, " +
                    "RetryAfter: $retryAfter, Error Code: ${error.code}, Error message: ${error.message}, CorrelationId: $correlationId"
            )
            val url = CommonUtils.getURL(requestBodyString).toString()
            val method = CommonUtils.getMethod(requestBody)
            val reportAnalytics = ReportAnalytics(url, statusCode.toString(), error.message, method, correlationId.toString())
            // Only the device-mapping failure also sends a device-enroll event, with na when no
            // device ref id is stored.
            if(errorType=="UpdateDevice")
            {
                val deviceId= if(SdkStateManager.getDeviceRefId().isNullOrEmpty()) "na" else SdkStateManager.getDeviceRefId()
                SDKAnalyticsEvents.reportDeviceEnroll(context,"failure",reportAnalytics.createMessage(), deviceId.toString(),reportAnalytics.correlationID,"enrollment_flow")
            }
            callback?.onFailure(
                Error.updateError(Error.INITIALIZATION_INCOMPLETE, errorType.orEmpty()),
                reportAnalytics
            )
        }

        /**
         * When the access token, sub ref id and user ref id are all present, the token and ids are
         * stored, the refresh listener succeeds and the entitlement work is launched. Otherwise a
         * non-empty plan code clears the user state, and the catalog for that plan decides the
         * features. If neither case applies, no listener is called. Partner data is stored
         * whenever a non-empty list is present.
         */
        private fun handleOnboardResponseData(
            context: Context, onboardingData: OnboardData, ccToken: String?
        ) {
            if (onboardingData.accessToken != null &&
                        onboardingData.subRefId != null &&
                        onboardingData.userRefId != null
            ) {
                processAccessToken(context, onboardingData.accessToken, onboardingData.expiresIn)
                // Compared ignoring case, so a change only in letter case is not treated as a
                // license change.
                if (!SdkStateManager.getSubRefId().equals(onboardingData.subRefId, true)) {
                    onboardingData.subRefId?.let {
                        SdkStateManager.setSubRefId(it)
                        SDKAnalyticsEvents.reportSDKLicenseChanged(context);
                        Track.userAttribute().add("sub_ref_id", onboardingData.subRefId).finish();
                    }
                }
                if (!SdkStateManager.getUserRefId().equals(onboardingData.userRefId, true)) {
                    onboardingData.userRefId?.let {
                        SdkStateManager.setUserRefId(it)
                        Track.userAttribute().add("user_ref_id", onboardingData.userRefId).finish()
                    }
                }
                // The refresh flow succeeds here, before the entitlement work finishes. In that
                // flow onboardingCallback is null, so the later results notify nobody.
                tokenRefreshCallback?.onSuccess();

                // Launched on the IO scope, so handleOnboardResponseData returns before the two
                // network calls finish.
                coroutineScope.launch {
                    performUpdateDeviceEntitlementAsync(context, onboardingData)
                }
            } else {
                if (!onboardingData.planClientCode.isNullOrEmpty()) {
                    // The license-changed event is sent only when a sub ref id was stored before
                    // the reset.
                    if (!SdkStateManager.getSubRefId().isNullOrEmpty()) {
                        SDKAnalyticsEvents.reportSDKLicenseChanged(context);
                    }
                    SdkStateManager.setSubRefId("");
                    SdkStateManager.setUserRefId("");
                    SdkStateManager.setUserAccessTokenObj(null)
                    val cancelWorkManager = SyncDeviceImpl(context)
                    cancelWorkManager.cancelWorkManager(context)
                    // A refresh run hears here that the user has no valid token, before the
                    // catalog call is even sent.
                    tokenRefreshCallback?.onFailure(Error.APP_TOKEN_INVALID, null)
                    McLog.d(TAG, "sdk-onboard plancode-" + onboardingData.planClientCode)
                    getCatalog(context, ccToken, onboardingData.planClientCode);
                }
            }

            onboardingData.partnerData?.let { data ->
                if (data.isNotEmpty()) {
                    storePartnerData(context, data)
                }
            }
        }

        private fun processAccessToken(context: Context, accessToken: String?, expiresIn: Long) {
            SessionManager.updateUserAccessToken(context, accessToken.orEmpty(), expiresIn)
        }

        private fun storePartnerData(context: Context, partnerList: List<PartnerData>) {
            OnboardingPreferences.storePartnerData(context, partnerList)
        }

        /**
         * With a null plan code no call is built and no listener is called. On success the feature
         * list becomes the catalog's client codes minus the plan's excluded_products, and
         * onboardingCallback succeeds.
         */
        private fun getCatalog(context: Context, ccToken: String?, planClientCode: String?) {
            val catalogApiService =
                planClientCode?.let {
                    OnboardApiServiceHelper(context).getCatalogApiService(ccToken, it)
                }
            catalogApiService?.let { call ->
                call.enqueue(
                    RetrofitCallbackWrapper(object : BaseNetworkCallback<CatalogPlanDetails>() {
                        override fun onSuccess(
                            catalogRes: CatalogPlanDetails,
                            headers: Headers,
                            metaData: ReportAnalytics?
                        ) {
                            val excludedFeatures = catalogRes.getPlanRestriction("excluded_products")
                            McLog.d("Excluded Features : ", excludedFeatures.toString())
                            // For example, products A, B and C with B excluded store the list A,
                            // C.
                            val filteredCCList = catalogRes.products
                                .filterNot {
                                    excludedFeatures.contains(
                                        it.clientCode
                                    )
                                }
                                .map { it.clientCode }.toMutableList()
                            McLog.d("Final Feature list : ", filteredCCList.toString())
                            OnboardingPreferences.setFeatureList(context, filteredCCList)
                            McLog.d(TAG, "featlist" + (OnboardingPreferences.getFeatureList(context).size))
                            onboardingCallback?.onSuccess()
                        }

                        override fun onFailure(error: Error, metaData: ReportAnalytics?) {

                            // Any catalog failure is reported as INITIALIZATION_INCOMPLETE tagged
                            // Catalog, with the analytics data passed on.
                            onboardingCallback?.onFailure(
                                Error.updateError(Error.INITIALIZATION_INCOMPLETE, "Catalog"),
                                metaData
                            )
                        }

                    })

                )
            }
        }

        /**
         * Records the plan code and a successful auth attempt, then sets the plan attributes by
         * whether an access token came back. A non-empty token means premium; a null or empty one
         * means basic, and only the basic case also writes the current license.
         */
        private fun handleTokenData(
            context: Context,
            accessToken: String?,
            planClientCode: String?,
            correlationId: String?,
            trigger: String?
        ) {
            Track.userAttribute().add("plan_client_code", planClientCode).finish()
            SDKAnalyticsEvents.reportSDKAuthAttempt(
                context,
                "success",
                "success",
                correlationId ?: "na",
                trigger.orEmpty()
            );
            if (!accessToken.isNullOrEmpty()) {
                Track.userAttribute().add("product_subscription_plan", "premium")
                    .add("user_sub_creation_module", "TN").finish()


            } else {
                Track.userAttribute().add("product_subscription_plan", "basic")
                    .add("user_sub_creation_module", "na").finish()
                OnboardingPreferences.setCurrentLicense(context, "basic")
            }
        }

        /**
         * Runs the device-mapping and entitlement calls in parallel, each as a blocking execute on
         * the IO dispatcher, and pairs each response with its request text. Any exception from
         * either call, including one rethrown by await or from parsing in storeFeatures, is caught
         * below and reported as INTERNAL_SERVER_ERROR prefixed with CoroutineScope:.
         */
        internal suspend fun performUpdateDeviceEntitlementAsync(
            context: Context,
            onboardingData: OnboardData
        ) {
            try {
                val updateDeviceCall = CoroutineScope(Dispatchers.IO).async {
                    val call =
                        OnboardApiServiceHelper(context).getDeviceEnrollApiService(onboardingData.accessToken, true)
                    val originalRequestBody = call.request().toString()
                    val response = call.execute()

                    Pair(
                        response, originalRequestBody
                    ) // Return both response and original request body
                }

                val entitlementCall = CoroutineScope(Dispatchers.IO).async {
                    val call = OnboardApiServiceHelper(context).getEntitlementApiService(
                        onboardingData.accessToken, onboardingData.subRefId
                    )
                    val originalRequestBody = call.request().toString()
                    val response = call.execute()
                    Pair(
                        response, originalRequestBody
                    ) // Return both response and original request body
                }

                // Wait for both calls to complete
                val entitlementResult = entitlementCall.await()
                val entitlementResponse = entitlementResult.first
                val entitlementRequestBody = entitlementResult.second

                val updateDeviceResult = updateDeviceCall.await()
                val updateDeviceResponse = updateDeviceResult.first
                val updateDeviceRequestBody = updateDeviceResult.second

                // Features from a successful entitlement are stored before the device-mapping
                // check, so they are kept even when that check returns early.
                if (entitlementResponse.isSuccessful) {
                    val entitlementRes = entitlementResponse.body() as EntitlementResponse
                    storeFeatures(context, entitlementRes)
                }

                // Handle the UpdateDevice response and hit the analytics
                if (!OnboardingPreferences.isDeviceSubMapped(context)) {
                    // Device mapping is handled until it first succeeds. A failure reports
                    // UpdateDevice and returns, leaving the flag unset so the next run tries
                    // again, and it also skips the entitlement handling below.
                    if (!updateDeviceResponse.isSuccessful) {
                        handleErrorResponse(
                            context,
                            updateDeviceResponse,
                            updateDeviceRequestBody,
                            onboardingCallback,"UpdateDevice"
                        )
                        return
                    } else {
                        if (updateDeviceResponse.isSuccessful) {
                            if (!SdkStateManager.getDeviceRefId().isNullOrEmpty()) {
                                val correlationId: String? =
                                    updateDeviceResponse.headers()?.get("x-correlation-id")
                                correlationId?.let { SDKAnalyticsEvents.reportDeviceEnroll(context,"success", "success", SdkStateManager.getDeviceRefId().toString(), it,"enrollment_flow")
                                }
                            }
                        }
                    }
                    // Set only after a successful mapping, so later runs skip this block.
                    OnboardingPreferences.setDeviceSubMapped(context, true)
                }

                // Handle the Entitlement response
                if (!entitlementResponse.isSuccessful) {
                    // A failed entitlement reaches the listener as INITIALIZATION_INCOMPLETE
                    // tagged Entitlement. onSuccess is reached only when entitlement succeeded and
                    // device mapping was done earlier or just succeeded.
                    handleErrorResponse(
                        context, entitlementResponse, entitlementRequestBody, onboardingCallback,"Entitlement"
                    )
                    return
                } else {
                    onboardingCallback?.onSuccess()
                }
            } catch (e: Exception) {
                onboardingCallback?.onFailure(
                    Error.updateError(Error.INTERNAL_SERVER_ERROR, "CoroutineScope: " + e.message),
                    null
                )

            }
        }

        /**
         * Builds the stored feature list and DWM asset limits from the entitlement. Products named
         * in excluded_products are dropped, and entitled ones add their client code. Entitled
         * products whose client code yields a DWM asset also store their restrictions. Both
         * preferences are overwritten, so features missing from this response are removed.
         */
        private fun storeFeatures(
            context: Context,
            entitlementRes: EntitlementResponse
        ) {
            val filteredProducts = mutableListOf<String>()
            val dwmAssetLimits = mutableMapOf<String, DWMAssetRestrictions>()

            val products = entitlementRes.products
            val excludedFeatures = entitlementRes.getPlanRestriction("excluded_products")
            McLog.d("Excluded Features : ", excludedFeatures.toString())
            products
                .filterNot {
                    excludedFeatures.contains(
                        it.clientCode
                    )
                }
                .forEach { product ->
                    if (product.isEntitled == true) {
                        filteredProducts.add(product.clientCode.toString())
                    }
                    // Parsing restrictions for DWM assets
                    product.restrictions?.let { restrictions ->
                        val asset: OnboradingUtils.DWMAssests? = when (product.isEntitled) {
                            true -> { product.clientCode?.let { OnboradingUtils.DWMAssests.fromValue(it) } }
                            else -> {  null }
                        }
                        var assetLimit = 0
                        var excludedSubCountries: String? = null
                        // If a restriction name repeats, the last value wins, and a missing
                        // asset_limit leaves 0. For example, asset_limit 5 with
                        // excluded_sub_countries X stores DWMAssetRestrictions(5, X).
                        restrictions.forEach { restriction ->

                            if (restriction.name == "asset_limit") {
                                // toInt throws on a non-numeric value, and that exception reaches
                                // the catch in performUpdateDeviceEntitlementAsync.
                                assetLimit = restriction.value.toInt()
                            }
                            if (restriction.name == "excluded_sub_countries") {
                                excludedSubCountries = restriction.value
                            }
                        }
                        // Only an entitled product whose client code yields an asset adds an
                        // entry, keyed by the asset's name.
                        if (asset != null) {
                            dwmAssetLimits[asset.name] = DWMAssetRestrictions(
                                assetLimit,
                                excludedSubCountries
                            )
                        }
                    }

                }

            McLog.d("Final Feature list : ", filteredProducts.toString())

            // Any DWM asset limits enable DWM in the feature list
            if(!dwmAssetLimits.isEmpty())
                filteredProducts.add(CAPABILITYInternal.DWM.name)

            OnboardingPreferences.setFeatureList(context, filteredProducts)
            OnboardingPreferences.setDwmAssetLimitMap(context, dwmAssetLimits)
            McLog.d(TAG, "featlist" + (OnboardingPreferences.getFeatureList(context).size))
        }
    }
}
