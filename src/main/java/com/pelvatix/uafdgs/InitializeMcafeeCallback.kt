/*
 * Handles the result of SDK initialization. Success and the no-network code 10006 both continue to
 * postInitMcafeeTask, the latter with an empty context map. FAILED_DEPENDENCY, BAD_GATEWAY and
 * GATEWAY_TIMEOUT errors trigger one retry of initializeMcafee. Any other failure publishes an
 * Error state and passes the error to completion. Every path unlocks the InitMcAfee cache data
 * type.
 */
package com.pelvatix.uafdgs

import android.content.Context
import com.zenrivio.sdk.SDKManager
import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.completion.GenericCompletion
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

/**
 * The constructor inputs are kept so that a retry can call initializeMcafee with the same
 * arguments; ts is the start time used for the logged duration.
 */
class InitializeMcafeeCallback(
    private val ts: Long,
    private val unifiedDigitalSecureImpl: UnifiedDigitalSecureImpl,
    private val context: Context,
    private val token: String,
    private val deviceId: String,
    private val isClearVpnAuthentication: Boolean,
    private val completion: (GenericCompletion) -> Unit,
    private val onLogError: ((Error) -> Unit)?,
    private val mdn: String,
    private val customerType: String
) : SDKManager.SDKInitializer.InitializationCallback {
    override fun onSuccess(contextInfo: MutableMap<String, String>?) {
        Timber.d("$$-->> initializeMcaFee Initialized done ${System.currentTimeMillis() - ts} $contextInfo")

        unifiedDigitalSecureImpl.postInitMcafeeTask(
            context,
            token,
            deviceId,
            isClearVpnAuthentication,
            contextInfo ?: mutableMapOf(),
            completion
        )
        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.InitMcAfee)
    }

    override fun onFailure(error: Error) {
        onLogError?.invoke(error)
        // 10006: no network connection, continue with the basic features
        if (error?.code == 10006) {
            Timber.d("$$-->> initializeMcaFee not initialized due to no network connection, going ahead with basic features")
            unifiedDigitalSecureImpl.postInitMcafeeTask(
                context,
                token,
                deviceId,
                isClearVpnAuthentication,
                hashMapOf(),
                completion
            )
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.InitMcAfee)
            return
        }

        // Errors are matched by substring on their string form. A retry happens only while the
        // shared static count is below 1, so from 0 exactly one retry is made; this class never
        // resets count.
        if ((UnifiedDigitalSecureImpl.count < 1) && ("$error".contains("FAILED_DEPENDENCY") || "$error".contains(
                "BAD_GATEWAY"
            )
                    || "$error".contains("GATEWAY_TIMEOUT"))
        ) {
            Timber.d("$$-->> initializeMcaFee Error retrying initialize API again $error")
            UnifiedDigitalSecureImpl.count++
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.InitMcAfee)
            // The InitMcAfee lock is released before this call, not after it.
            unifiedDigitalSecureImpl.initializeMcafee(
                context,
                token,
                deviceId,
                mdn,
                isClearVpnAuthentication,
                customerType,
                completion,
                onLogError
            )
        } else {
            Timber.d("$$-->> initializeMcaFee not Initialized $error")
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.InitMcAfee)
            // The state flow and the completion both receive the same error.
            unifiedDigitalSecureImpl._initializeStateFlow.value = StateFlowManager.GenericState.Error(error)
            completion.invoke(GenericCompletion.error(error))
        }
    }
}
