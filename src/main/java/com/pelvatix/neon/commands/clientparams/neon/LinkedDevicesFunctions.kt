/*
 * Collects the SDK's linked-device flow and turns each Failure or Success emission into a
 * RequestResult. It returns that result only after the flow completes. On success it drops a
 * just-deleted device, flags whether the device limit is reached and puts the current device
 * first.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.utils.NeonSdkHelper
import com.pelvatix.neon.utils.isNonProdBuild
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import timber.log.Timber

internal class LinkedDevicesFunctions {
    private val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    /**
     * Set inside collect, so a later emission overwrites an earlier one and the last Failure or
     * Success wins.
     */
    private lateinit var requestResult :RequestResult


    suspend fun getLinkedDevicesLIst(applicationContext: Context,model :NeonClientParameterModel) : RequestResult{
        
        unifiedIdentitySecureImpl.getListOfLinkedDevices(applicationContext).collect { 
            result ->
            System.nanoTime()
            when (result) {
                is UnifiedIdentitySecureResult.Loading -> {

                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    // The helper's max-devices flag takes precedence over the SDK error, giving a
                    // fixed action id instead.
                    if(NeonSdkHelper.telteno.maxDevicesReached){
                        requestResult = RequestResult.failure(AtomicError("PASS_ACTION_ID_AS_ERROR_REASON", "hm_max_device_error_action"))
                    }else {
                        requestResult = RequestResult.failure(AtomicError(result.error.toString(), result.error.toString(), model))
                    }

                }
                is UnifiedIdentitySecureResult.Success -> {
                    val dataList = result.data.toMutableList()
                    // With deletedDeviceId "abc", the device whose id is "abc" is removed; a
                    // missing or blank id removes nothing.
                    model.inputParameters?.get("deletedDeviceId")?.toString()?.takeIf { it.isNotBlank() }?.let { dataList.removeIf { device -> device.id == it } }
                    // The limit depends on build type; with a limit of 3 and three remaining
                    // devices, the flag is true.
                    val showMaxDevicesNotification = dataList.size >= if (isNonProdBuild()) { NeonSdkHelper.nonProdDeviceLimit } else { NeonSdkHelper.prodDeviceLimit }
                    // current device is listed first
                    val result: MutableMap<String, Any> = hashMapOf("dataList" to dataList.sortedByDescending { it.isCurrentDevice },"showMaxDevicesNotification" to showMaxDevicesNotification)
                    requestResult = RequestResult.success(result)
                    Timber.tag("LinkedDevicesFunctions")
                        .d("getListOfLinkedDevices return count - ${dataList.size}  ${dataList.firstOrNull()?.id}")
                }
            }
        }
        // Reached only once collect returns, that is, when the flow has completed.
        return requestResult
    }

}
