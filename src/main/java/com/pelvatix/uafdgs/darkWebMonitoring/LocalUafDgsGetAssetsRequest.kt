/*
 * Loads the asset list, the other half of the combined request, with the same cache-first steps as
 * the breach list. It locks the GetAssets cache entry. On a usable hit it marks assets done,
 * unlocks, and calls triggerUafDgsGetAssetsCompletion if the breach list is already done.
 * Otherwise it clears the entry and calls dwmService.getAssets. On success the callback caches the
 * result, sets the shared flag, unlocks, may complete the request and may send an asset-count
 * event. On failure it refreshes the token and retries, retries once on gateway-type errors, or
 * reports the error.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.response.GetAssetResponse
import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafinfra.utils.CacheUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun localUafDgsGetAssetsRequest(
    darkWebMonitoringImpl: DarkWebMonitoringImpl,
    requestStatus: Ref.ObjectRef<DarkWebMonitoringImpl.GetAllAssetsBreachListRequestStatus>,
    isAssetByTypeCalled: Boolean,
    assetByTypeValue: String,
    completion: (DarkWebMonitoringCompletion) -> Unit,
    totalBreachCount: Int,
    isRetriedOnes: Boolean
) {
    // Every path that ends here or in the callbacks below calls unlockCacheDataType on this type
    // before it re-enters or reports.
    CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetAssets)
    try {
        val pair: Pair<CacheUtil.DataStatus, Any?> =
            CacheUtil.getCacheData(CacheUtil.DataTypes.GetAssets)
        when (pair.first) {
            // Both statuses count as a hit, so an entry close to expiry is still used and not
            // fetched again.
            CacheUtil.DataStatus.VALID, CacheUtil.DataStatus.GOING_TO_EXPIRE -> {
                requestStatus.element.getAllAssetsDone = true
                CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                // The two halves run independently, and the one that finds the other's flag
                // already set triggers the shared completion.
                if (requestStatus.element.getBreachListDone) {
                    darkWebMonitoringImpl.triggerUafDgsGetAssetsCompletion(
                        isAssetByTypeCalled,
                        assetByTypeValue,
                        completion
                    )
                }
            }

            else -> {
                CacheUtil.removeCacheData(CacheUtil.DataTypes.GetAssets)
                val serverCallingStartTime = System.currentTimeMillis()
                DarkWebMonitoringImpl.dwmService?.getAssets(
                    null,
                    object : com.zenrivio.sdk.Callback<GetAssetResponse> {
                        override fun onSuccess(result: GetAssetResponse) {
                            // The elapsed time since serverCallingStartTime is only logged;
                            // nothing else uses it.
                            val endTime = System.currentTimeMillis()
                            val builder = StringBuilder()
                            StringAndPathUtils.appendTag(darkWebMonitoringImpl, builder, " getAssets ")
                            Timber.d(
                                StringAndPathUtils.appendDifference(
                                    endTime,
                                    serverCallingStartTime,
                                    builder
                                )
                            )
                            // The result is stored before the flag is set and the lock released,
                            // so the cache already holds it when the completion runs.
                            CacheUtil.updateCacheData(CacheUtil.DataTypes.GetAssets, result)
                            requestStatus.element.getAllAssetsDone = true
                            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                            if (requestStatus.element.getBreachListDone) {
                                darkWebMonitoringImpl.triggerUafDgsGetAssetsCompletion(
                                    isAssetByTypeCalled,
                                    assetByTypeValue,
                                    completion
                                )
                            }
                            // This runs after the completion trigger and only when
                            // lastAddDeleteAssetType is set. It counts the returned assets whose
                            // type matches Utils.assetByType of that value; if three match, the
                            // event gets 3.
                            DarkWebMonitoringImpl.lastAddDeleteAssetType?.let {
                                val assetType = Utils.assetByType(it)
                                darkWebMonitoringImpl.sendAddRemoveAssetInfraFeedEvent(result.assetList.filter { asset ->
                                    asset.assetType == assetType
                                }.size)
                            }
                        }

                        override fun onFailure(error: Error) {
                            // The failure handling runs inside the coroutine launched on the scope
                            // that checkNotNullAndCreateScope returns.
                            StringAndPathUtils.checkNotNullAndCreateScope(error, "error").launch {
                                Timber.d("${darkWebMonitoringImpl.TAG} onFailure uafDgsGetAssets getAssets $error")
                                // An expired token is handled first, whatever the value of
                                // isRetriedOnes.
                                if (error == Error.EXPIRED_TOKEN) {
                                    val localRefreshToken = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(
                                        " uafDgsGetAssets getAssets@1261 "
                                    )
                                    Timber.d(
                                        StringAndPathUtils.appendTagWithFlag(
                                            darkWebMonitoringImpl,
                                            StringBuilder(),
                                            " onFailure localRefreshToken returned ",
                                            localRefreshToken,
                                            " uafDgsGetAssets getAssets@1261"
                                        )
                                    )
                                    // The lock is released before re-entering
                                    // localUafDgsGetAssets, which starts the whole request again.
                                    // This retry passes no retry flag, unlike the gateway retry
                                    // below.
                                    if (localRefreshToken) {
                                        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                                        darkWebMonitoringImpl.localUafDgsGetAssets(
                                            isAssetByTypeCalled,
                                            assetByTypeValue,
                                            completion,
                                            totalBreachCount
                                        )
                                    } else {
                                        // If the refresh fails, the original EXPIRED_TOKEN error
                                        // is reported and no fetch is retried.
                                        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                                        completion.invoke(DarkWebMonitoringCompletion.error(error))
                                    }
                                } else if (!isRetriedOnes && (error == Error.BAD_GATEWAY || error == Error.FAILED_DEPENDENCY || error == Error.GATEWAY_TIMEOUT)) {
                                    // The retry passes true, so it happens at most once. If
                                    // BAD_GATEWAY comes first and then again on the retried call,
                                    // the second failure falls to the final branch.
                                    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                                    darkWebMonitoringImpl.localUafDgsGetAssets(
                                        isAssetByTypeCalled,
                                        assetByTypeValue,
                                        completion,
                                        totalBreachCount,
                                        true
                                    )
                                } else {
                                    // Only errors that are not retried reach this branch. It
                                    // covers any other error and gateway-type errors on a call
                                    // that was already retried; they are logged with code 10005
                                    // before being reported.
                                    Utils.logToLoggerApi(
                                        "info",
                                        "10005",
                                        "DGS- $error invoked from localUafDgsGetAssets",
                                    )
                                    CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
                                    completion.invoke(DarkWebMonitoringCompletion.error(error))
                                }
                            }
                        }
                    })
            }
        }
    } catch (ex: Exception) {
        // This catches exceptions thrown while this function runs; the error path in the callback
        // above releases the lock on its own.
        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAssets)
        completion.invoke(DarkWebMonitoringCompletion.error(ex))
    }
}
