/*
 * Handles a failed breach-count fetch for whichever cache data type is passed in. An expired token
 * triggers a synchronous refresh and a new count request. The three gateway-type errors get one
 * retry with the flag set to true, and any other error is logged and reported through completion.
 * The given type is unlocked in every branch before the request is made again or completion is
 * called.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

internal class LocalGetBreachCountOnFailure(
    private val error: Error,
    private val impl: DarkWebMonitoringImpl,
    private val type: CacheUtil.DataTypes,
    private val filter: Filter?,
    private val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val isRetried: Boolean
) {
    fun run() {
        if(error== Error.EXPIRED_TOKEN) {
            val status = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" newUafDgsGetAssets getMonitoredBreachCount@1261 ")
            Timber.d("${impl.TAG} onFailure localRefreshToken returned $status localGetBreachCount getMonitoredBreachCount@990")
            if (status)
            {
                CacheUtil.unlockCacheDataType(type)
                // A null filter is replaced by a default Filter, so the repeated request is always
                // given one.
                impl.localGetBreachCount(filter ?: Filter(),type,completion)
            }
            else
            {
                CacheUtil.unlockCacheDataType(type)
                completion(DarkWebMonitoringCompletion.error(error))
            }
        }else if (!isRetried && (error==Error.BAD_GATEWAY||error==Error.FAILED_DEPENDENCY||error==Error.GATEWAY_TIMEOUT))
        {
            CacheUtil.unlockCacheDataType(type)
            impl.localGetBreachCount(filter ?: Filter(),type,completion,true)
        }
        else{
            // Errors that end the request are sent to the logger API before the caller gets the
            // error.
            Utils.logToLoggerApi("info", "10005",
                "DGS- $error invoked from localGetBreachCount"
            )
            CacheUtil.unlockCacheDataType(type)
            completion(DarkWebMonitoringCompletion.error(error))
        }
    }
}
