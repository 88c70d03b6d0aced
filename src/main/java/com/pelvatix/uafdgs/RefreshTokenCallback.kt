/*
 * Receives the outcome of the refreshToken call started by fetchRefreshToken. Success stores the
 * current time in refreshTokenTimeStamp, and failure sets it to 0. Both unlock the RefreshToken
 * cache data type and report to the logger API, with code 10004 on success or 10003 on failure.
 */
package com.pelvatix.uafdgs

import com.zenrivio.sdk.Callback
import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

/**
 * startTime is subtracted from System.currentTimeMillis(), so it must be epoch milliseconds for
 * the logged duration to be meaningful; for example, 1000 taken at start and 1250 at success logs
 * 250.
 */
class RefreshTokenCallback(
    private val startTime: Long,
    private val source: String
) : Callback<Boolean> {
    override fun onSuccess(result: Boolean) {
        // This non-zero time is the only place the refresh timestamp records a success.
        DarkWebMonitoringImpl.refreshTokenTimeStamp = System.currentTimeMillis()
        Timber.d("localRefreshToken done in ${(DarkWebMonitoringImpl.refreshTokenTimeStamp - startTime)}  $source")
        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.RefreshToken)
        Utils.logToLoggerApi(
            type = "info",
            code = "10004",
            message = "DGS-refreshToken api success, source-$source"
        )
    }

    override fun onFailure(error: Error) {
        DarkWebMonitoringImpl.refreshTokenTimeStamp = 0
        Timber.d("localRefreshToken failed in ${(DarkWebMonitoringImpl.refreshTokenTimeStamp - startTime)}  $error")
        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.RefreshToken)
        Utils.logToLoggerApi(
            type = "error",
            code = "10003",
            message = "DGS-refreshToken api failure, source-$source, error-$error"
        )
    }
}
