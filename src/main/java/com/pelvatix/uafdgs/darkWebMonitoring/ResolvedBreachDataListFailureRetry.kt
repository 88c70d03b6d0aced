/*
 * Handles a failed getResolvedBreachDataList call for the given breaches. The policy matches the
 * other failure-retry classes: refresh an expired token and repeat, retry gateway-type errors
 * once, and otherwise log and report the error. Each of the four branches also releases the
 * GetAssets cache lock exactly once, before it either repeats the request or calls completion.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

class ResolvedBreachDataListFailureRetry(
    private val impl: DarkWebMonitoringImpl,
    private val error: Error,
    private val breaches: List<Breach>,
    private val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val isRetriedOnes: Boolean
) {
    fun run() {
        val builder = StringBuilder()
        StringAndPathUtils.appendTag(impl, builder, " onFailure getResolvedBreachDataList  ")
        Timber.d(builder.append(error).toString())
        if (error == Error.EXPIRED_TOKEN) {
            val result =
                UnifiedDigitalSecureImpl.getInstance()
                    .localRefreshToken(" getAssets getResolvedBreachDataList@995 ")
            Timber.d(
                StringAndPathUtils.buildTagLog(
                    impl,
                    StringBuilder(),
                    " onFailure localRefreshToken returned ",
                    result,
                    " getAssets getResolvedBreachDataList@995"
                )
            )
            if (result) {
                // The lock is released before the repeat call, not after it, so the repeat starts
                // with GetAssets unlocked.
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                impl.getResolvedBreachDataList(breaches, completion)
            } else {
                // A failed refresh releases the lock the same way before reporting the original
                // error.
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                completion(
                    DarkWebMonitoringCompletion.error(error)
                )
            }
        } else if (!isRetriedOnes && (error == Error.BAD_GATEWAY || error == Error.FAILED_DEPENDENCY || error == Error.GATEWAY_TIMEOUT)) {
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
            // isRetriedOnes = true means a second gateway failure ends in the final branch.
            impl.getResolvedBreachDataList(breaches, completion, isRetriedOnes = true)
        } else {
            Utils.logToLoggerApi(
                "info",
                "10005",
                StringAndPathUtils.appendErrorDetail(
                    StringBuilder("DGS- "),
                    error,
                    " invoked from getResolvedBreachDataList"
                )
            )
            // Unlocking comes after the logger call and before completion.
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
            completion(
                DarkWebMonitoringCompletion.error(error)
            )
        }
    }
}
