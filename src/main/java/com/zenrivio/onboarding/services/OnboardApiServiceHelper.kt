/*
 * Builds Retrofit Call objects for four backend requests: plan catalog, device enroll or update,
 * entitlement lookup and SDK onboarding. Each method reads a base URL, an endpoint and the agent
 * source from OnboardingConfig through the stored context, and builds the full request URL. It
 * then gets a service interface from RetrofitModule and wraps the caller's token with
 * RetrofitModule.getToken. It returns the Call without sending it, so the caller must execute or
 * enqueue it. The methods share only the context and need no call order.
 */
package com.zenrivio.onboarding.services

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdkfwc.OnboardingConfig
import com.zenrivio.sdkfwc.OnboardingPreferences
import com.zenrivio.stp.network.RetrofitModule
import com.zenrivio.stp.storage.SdkStateManager
import com.zenrivio.stp.util.DeviceIdUtils
import retrofit2.Call

/**
 * The only state is the context, which each method hands to OnboardingConfig and DeviceIdUtils.
 */
class OnboardApiServiceHelper(context: Context) {
    /**
     * Log tag for the devicesync URL debug line.
     */
    private val TAG = "BaseApiService"
    var mContext: Context

    init {
        mContext = context
    }


    /* Catalog API */
    fun getCatalogApiService(
        accessToken: String?,
        planClientCode: String
    ): Call<CatalogPlanDetails>? {

        val einstineBaseUrl: String = OnboardingConfig.getEinstineBaseUrl(mContext)

        // The base URL is prepended to the endpoint template, then String.format fills its
        // placeholders in order: planClientCode first, then the default channel code.
        val getCatalogDetailsEndPoint: String = String.format(
            einstineBaseUrl.plus(OnboardingConfig.getPlanCatalogEndpoint(mContext)),
            planClientCode,
            OnboardingConfig.getDefaultChannelCode(mContext)
        )
        val service: CatalogApiService = RetrofitModule.getRetrofit(einstineBaseUrl)
            .create(CatalogApiService::class.java)

        val agentSource: String = OnboardingConfig.getAgentSource(mContext)

        // Null when accessToken is null or getToken yields null; otherwise the Call is built but
        // not sent.
        val accessTokenCall: Call<CatalogPlanDetails>? =
            accessToken?.let {
                RetrofitModule.getToken(
                    it,
                    true
                )
            }?.let {
                service.getCatalogDetails(
                    getCatalogDetailsEndPoint,
                    it,
                    agentSource
                )
            }
        return accessTokenCall
    }

    /* EnrollDevice API */
    fun getDeviceEnrollApiService(token: String, isPatchRequest: Boolean): Call<*> {
        val einstineBaseUrl: String = OnboardingConfig.getEinstineBaseUrl(mContext)

        val deviceId = DeviceIdUtils.getDeviceAndroidId(mContext)
        // isPatchRequest switches the whole request: the update endpoint, updateDevice and
        // appInstallStatus "active", or else the enroll endpoint, syncDevice and a null status.
        val deviceEndpoint =
            if (isPatchRequest) OnboardingConfig.getDeviceUpdateEndpoint(mContext) else
                OnboardingConfig.getDeviceEnrollEndpoint(mContext)

        // The Android ID fills both deviceHardwareId and deviceNumber, and the manufacturer name
        // fills both deviceName and deviceBrandName; deviceType and deviceOs are sent as null.
        val deviceEnrollRequestBody = DeviceEnrollRequestBody(
            locale = SdkStateManager.getCultureCode(), deviceOSVersion = DeviceIdUtils.getOSVersion(),
            deviceHardwareId = deviceId, deviceName = DeviceIdUtils.getManufacturerName(), deviceNumber = deviceId, deviceType = null,
            deviceBrandName = DeviceIdUtils.getManufacturerName(), deviceModel = DeviceIdUtils.getModel(),
            deviceOs = null, appInstallStatus = if (isPatchRequest) "active" else null
        )

        // Plain concatenation with no format arguments, unlike the catalog and entitlement
        // endpoints.
        val endPoint: String = StringBuilder().append(einstineBaseUrl).append(deviceEndpoint).toString()
        McLog.d(TAG, "devicesync url-$endPoint")
        val agentSource: String = OnboardingConfig.getAgentSource(mContext)

        val deviceEnrollApiService: DeviceEnrollmentApiService =
            RetrofitModule.getRetrofit(einstineBaseUrl)
                .create(DeviceEnrollmentApiService::class.java)
        // Passed straight to the service, with no null check on the token result.
        val authToken = RetrofitModule.getToken(
            token,
            true,
        )
        return if (isPatchRequest)
            deviceEnrollApiService.updateDevice(endPoint, authToken, agentSource, deviceEnrollRequestBody)
        else
            deviceEnrollApiService.syncDevice(endPoint, authToken, agentSource, deviceEnrollRequestBody)
    }

    /* Entitlement API */
    fun getEntitlementApiService(accessToken: String, subRefId: String): Call<EntitlementResponse> {

        val einstineBaseUrl: String = OnboardingConfig.getEinstineBaseUrl(mContext)

        // The single %-style placeholder in the entitlement template is filled with subRefId.
        val entitlementEndPoint: String = String.format(
            einstineBaseUrl.plus(OnboardingConfig.getEntitlementEndpoint(mContext)),
            subRefId
        )

        val service: EntitlementApiService =
            RetrofitModule.getRetrofit(einstineBaseUrl)
                .create(EntitlementApiService::class.java)

        val agentSource: String = OnboardingConfig.getAgentSource(mContext)
        val accessTokenCall: Call<EntitlementResponse>? =
            RetrofitModule.getToken(
                accessToken,
                true,
            )?.let {
                service.getEntitlement(
                    entitlementEndPoint,
                    it,
                    agentSource,
                )
            }
        // The !! turns a null from getToken into a NullPointerException, so this method never
        // returns null, unlike the catalog and onboard methods.
        return accessTokenCall!!
    }

    /* SdkOnboard API */

    fun getOnboardApiService(
        ccAccessToken: String,
        devRefId: String,
        authHandler: String?
    ): Call<SdkOnboardResponse>? {

        val affId: String = OnboardingConfig.getAffId(mContext)
        // affId.toInt() throws NumberFormatException when the configured ID is not an integer
        // string; it is parsed here and again for the service call.
        val sdkOnboardRequestBody = SdkOnboardRequestBody(
            OnboardingPreferences.isRevisitOnboard(mContext),
            affId.toInt(), SdkStateManager.getCountryCode(),
            SdkStateManager.getCultureCode(), devRefId, authHandler
        )

        // This is the onboard base URL, not the einstine one, and it is also passed as the full
        // request URL, so the call targets it with no path appended.
        val einstineBaseUrl: String = OnboardingConfig.getOnboardBaseUrl(mContext)
        val service: SdkOnboardApiService =
            RetrofitModule.getRetrofit(einstineBaseUrl)
                .create(SdkOnboardApiService::class.java)

        val agentSource: String = OnboardingConfig.getAgentSource(mContext)
        val partnerApiId: String = OnboardingConfig.getPartnerApiId(mContext)

        // Null if getToken yields null, so callers must handle a null Call.
        val ccToken: Call<SdkOnboardResponse>? = RetrofitModule.getToken(
            ccAccessToken, true
        )
            ?.let {
                service.sdkOnboard(
                    einstineBaseUrl,
                    it, affId.toInt(), agentSource, partnerApiId, sdkOnboardRequestBody
                )
            }
        return ccToken
    }

}
