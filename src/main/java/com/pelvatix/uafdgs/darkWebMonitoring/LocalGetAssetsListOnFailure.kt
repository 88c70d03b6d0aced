/*
 * Handles a failed asset-list fetch by choosing between refreshing the token and starting the
 * fetch again, retrying once on gateway-type errors, or reporting the error. Every branch unlocks
 * the GetAssets cache data type before it calls impl.localGetAssetsList again or calls completion.
 * That lets the repeated fetch or a later caller take the lock.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

internal class LocalGetAssetsListOnFailure(
    private val error: Error,
    private val impl: DarkWebMonitoringImpl,
    private val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val isRetried: Boolean
) {
    fun run() {

        Timber.d("${impl.TAG} onFailure newUafDgsGetAssets getAssets $error")

        // An expired token is refreshed synchronously. If the refresh works, the fetch starts
        // again; if not, the caller gets the original EXPIRED_TOKEN error.
        if(error== Error.EXPIRED_TOKEN) {

            val status = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" newUafDgsGetAssets getAssets@1261 ")

            Timber.d("${impl.TAG} onFailure localRefreshToken returned $status newUafDgsGetAssets getAssets@1261")
            if (status)
            {
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                impl.localGetAssetsList(completion)
            }
            else
            {
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                completion(DarkWebMonitoringCompletion.error(error))
            }

        }else if (!isRetried && (error==Error.BAD_GATEWAY||error==Error.FAILED_DEPENDENCY||error==Error.GATEWAY_TIMEOUT))
        {
            // BAD_GATEWAY, FAILED_DEPENDENCY and GATEWAY_TIMEOUT are retried once with the retry
            // flag set to true. A second such failure then falls through to the else branch.
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
            impl.localGetAssetsList(completion,true)
        }
        else{
            Utils.logToLoggerApi("info", "10005", "DGS- $error invoked from localGetAssetsList")
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
            completion(DarkWebMonitoringCompletion.error(error))
        }


    }
}
