/*
 * Sends a logout request with two refresh tokens and reports the result as a cold flow of
 * ApiCompletion values, run on the IO dispatcher. The tokens are checked first. Shared default
 * headers and the context from UnifiedInfraServicesImpl then feed a POST through a freshly
 * initiated network instance. Failure paths emit error completions and end the flow early.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.utils.getErrorString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class L2LogOutApi {

    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()
    fun l2LogOut(tpdOnlineRefreshToken: String, tpdOfflineRefreshToken: String): Flow<ApiCompletion> = flow {
        // If either token is empty, the flow ends with one error before any header lookup or
        // network work.
        if (tpdOnlineRefreshToken.isEmpty() || tpdOfflineRefreshToken.isEmpty()) {
            emit(ApiCompletion.error("Refresh Token shouldn't be empty"))
            return@flow
        }
        val defaultHeader = UnifiedInfraServicesImpl.onGetDefaultHeaders.invoke()
        val reqBody = mapOf(
            "tpd_online_refresh_token" to tpdOnlineRefreshToken,
            "tpd_offline_refresh_token" to tpdOfflineRefreshToken
        )
        // Stays null when the context is null or initiateNetwork returns null.
        var restResp: Response<*>? = null
        try {
            val context = UnifiedInfraServicesImpl.context
            if (context != null) {
                val uafNetwork = unifiedInfraNetworkImpl.initiateNetwork(context)
                restResp = uafNetwork?.postResponse("/auth/v2/logout", defaultHeader, reqBody)
            }
        } catch (ex: Exception) {
            // Pinning failures are recognised by "SSL" in the exception text
            if (ex.toString().contains("SSL")) {
                emit(ApiCompletion.error("l2LogOut API SSL Pinning Error $ex"))
            } else {
                emit(ApiCompletion.error("l2LogOut Error $ex"))
            }
            restResp = null
        }

        // Reached for a missing context, a null network instance, or a caught exception, since
        // restResp is reset to null.
        if (restResp == null) {
            emit(ApiCompletion.error("l2LogOut Error Null Response"))
            return@flow
        }

        // A 2xx status with a null body still counts as failure, so only a successful response
        // with a body reaches the success emission.
        if (!restResp.isSuccessful || restResp.body() == null) {
            emit(ApiCompletion.error("l2LogOut Error ${restResp.getErrorString()}"))
            return@flow
        }

        try {
            // The response body is never read, and the emitted payload is always the fixed string
            // "success".
            emit(ApiCompletion.success("success"))
        } catch (ex: Exception) {
            emit(ApiCompletion.error("l2LogOut Error $ex"))
        }

    }.flowOn(Dispatchers.IO)
}
