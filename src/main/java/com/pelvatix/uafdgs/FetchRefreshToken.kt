/*
 * Requests a token for the current MDN from the infra service and hands a non-empty one to the
 * dark web monitoring user helper to refresh its session, reporting each step to the logger API.
 * On an empty token or an error response, the refresh never starts: this code zeroes the refresh
 * timestamp and unlocks the RefreshToken cache data type itself. On the non-empty path, that
 * cleanup is left to RefreshTokenCallback.
 */
package com.pelvatix.uafdgs

import android.content.Context
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

suspend fun fetchRefreshToken(
    unifiedInfraServicesImpl: UnifiedInfraServicesImpl,
    source: String,
    context: Context,
    startTime: Long
) {
    val msisdn = UnifiedDigitalSecureImpl.MDN
    unifiedInfraServicesImpl.getToken(msisdn, "mcafee") {
        when (it) {
            is ApiCompletion.Success<*> -> {
                // The safe cast yields null for a non-String payload, so a payload of the wrong
                // type takes the empty-token branch instead of throwing.
                val token = it.data as? String
                Utils.logToLoggerApi(
                    type = "info",
                    code = "10001",
                    message = "DGS-getToken api success now calling mcafee refreshToken api, source-$source"
                )
                if (token.isNullOrEmpty()) {
                    // Zero marks that no refresh succeeded; only RefreshTokenCallback.onSuccess
                    // stores a real time.
                    DarkWebMonitoringImpl.refreshTokenTimeStamp = 0
                    // No refresh callback will run on this path, so the lock is released here.
                    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.RefreshToken)
                    Timber.d("getToken API Error token is empty")
                    Utils.logToLoggerApi(
                        type = "error",
                        code = "10002",
                        message = "DGS-getToken api failure, source-$source, error-empty token"
                    )

                } else {
                    // On this path, RefreshTokenCallback is the one that later sets the timestamp
                    // and unlocks RefreshToken.
                    DarkWebMonitoringImpl.userHelper?.refreshToken(
                        context,
                        token,
                        RefreshTokenCallback(startTime, source)
                    )
                    Timber.d("getToken API Success")
                }
            }

            is ApiCompletion.Error<*> -> {
                // Same cleanup as the empty-token case, because no refresh call is made.
                DarkWebMonitoringImpl.refreshTokenTimeStamp = 0
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.RefreshToken)
                Timber.d("getToken API Error ${it.error}")
                Utils.logToLoggerApi(
                    type = "error",
                    code = "10002",
                    message = "DGS-getToken api failure, source-$source, error-${it.error}"
                )
            }
        }

    }
}
