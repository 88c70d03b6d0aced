package com.zenrivio.securityadvisor.token

import android.app.Application
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.VZWCspTokenProvider
import java.util.concurrent.Executors

/**
 * Fetches the advisor's access token from the VZSecure service. The CSP headers are fetched for the
 * request body first (a blocking call), so the whole request runs on a worker thread and the
 * callback is called there, with null when no token came.
 */
class SecurityAdvisorTokenManager(
    private val application: Application,
    private val securityAdvisorService: SecurityAdvisorService,
    private val externalDependencyProvider: ExternalDependencyProvider,
    private val partnerAppStateManager: PartnerAppStateManager,
    private val cspTokenProvider: VZWCspTokenProvider
) {

    fun getToken(callback: (String?) -> Unit) {
        executor.execute { callback(fetchToken()) }
    }

    private fun fetchToken(): String? {
        return try {
            val mdn = partnerAppStateManager.registeredMDN
            val request = TokenRequest(mdn, partnerAppStateManager.productKey)
            val headers = cspTokenProvider.getTokens(Gson().toJson(request))
            val response = securityAdvisorService.getToken(headers, request).execute()
            if (response.isSuccessful) {
                response.body()?.token?.takeIf { it.isNotEmpty() }
            } else {
                McLog.d(TAG, "Token request failed: ${response.code()}")
                null
            }
        } catch (e: Exception) {
            McLog.e(TAG, e, "Token request failed")
            null
        }
    }

    companion object {
        private const val TAG = "SecurityAdvisorToken"
        private val executor = Executors.newSingleThreadExecutor()
    }
}
