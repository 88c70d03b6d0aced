/*
 * Wraps the provisioning SDK's activated-device calls as flows of UnifiedIdentitySecureResult for
 * listing, renaming and releasing linked devices. Each function collects an SDK flow and ignores
 * its Loading results. It maps each SDK Success to a Success and each SDK Error to a Failure
 * carrying a UnifiedInfraError with a fixed code. Rename and delete first find the device by
 * comparing the caller's id with each activated device's id as a string, the same string form the
 * listing stores in LinkedDevicesModel.id. All three flows run their upstream work on
 * Dispatchers.IO through flowOn.
 */
package com.pelvatix.uafids.devices

import android.content.Context

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.ProvisioningSdk
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

import timber.log.Timber

/**
 * Syncs activated devices, then reads the SDK's current device list and emits it as
 * LinkedDevicesModel items, or Failure 4010 when that list is empty. Besides returning the cold
 * flow, it starts one collection of its own, so each collection by a caller runs the sync again.
 */
suspend fun getSyncedLinkedDevices (
    context: Context
): Flow<UnifiedIdentitySecureResult<List<LinkedDevicesModel>, UnifiedInfraError>> {
    // A new scope is made on each call, and nothing here cancels it, so the collection launched on
    // it runs until the flow completes.
    val scope = CoroutineScope(Dispatchers.IO)
    val lFlow = flow {
        val startTime = System.nanoTime()
        // Created once per collection of the flow, so every Success in that collection adds
        // devices to this same list.
        val deviceList = mutableListOf<LinkedDevicesModel>()
        TelteNoSdk.provisioning.syncActivatedDevices().collect {
            Timber.tag("LinkedDevices").d(a_2.m(
                TimeUnit.NANOSECONDS, System.nanoTime() - startTime, StringBuilder("syncActivatedDevices() - duration ")," ms"
            ))
            // Loading results emit nothing, so callers only see the outcome of Success or Error.
            when(it){
                is SdkResult.Success -> {
                    Timber.tag("LinkedDevices").d("syncActivatedDevices() - data ${it.data.devices} ms")
                    // The devices come from getActivatedDevices().value, not from it.data, which
                    // is only logged. The id is kept as a string, the form rename and delete match
                    // against.
                    TelteNoSdk.provisioning.getActivatedDevices().value.forEach {activeDevice ->
                        deviceList.add(LinkedDevicesModel().apply {
                            isCurrentDevice = activeDevice.isCurrentDevice
                            name = activeDevice.name
                            id = activeDevice.id.toString()
                        })
                    }
                    // Emit the list of devices, or a failure when none were found
                    if(deviceList.isNotEmpty()) {
                        val logMessage =
                            androidx.constraintlayout.core.motion.utils.a_2.q(deviceList, StringBuilder("syncActivatedDevices devices list size: "))
                        logInfo("7001", logMessage)
                        emit(UnifiedIdentitySecureResult.Success(deviceList))
                    }else{
                        logError("7001", "syncActivatedDevices get empty list")
                        emit(
                            UnifiedIdentitySecureResult.Failure(
                                UnifiedInfraError(
                                    "4010",
                                    "No linked devices found"
                                )
                            )
                        )
                    }
                }
                is SdkResult.Error<*> -> {
                    // Any SDK error becomes Failure 7001. Its reason is built by
                    // appendErrorMessage from the SdkResult and the prefix builder.
                    logError("7001", "syncActivatedDevices failed")
                    emit(
                        UnifiedIdentitySecureResult.Failure(
                            UnifiedInfraError(
                                errorCode = "7001",
                                errorReason = StringAndPathUtils.appendErrorMessage(
                                    it, StringBuilder("Failed to delete device, ")
                                )
                            )
                        )
                    )
                }
                is SdkResult.Loading -> {}
            }
        }
    }.flowOn(Dispatchers.IO)
    // Starts collecting right away on the IO scope as well
    lFlow.launchIn(scope)
    return lFlow
}

/**
 * Finds the activated device whose id string equals lID and asks the SDK to set its name. It emits
 * Success(true) for each SDK Success and Failure 4011 for each SDK error. An unknown lID emits
 * Failure 4012 without calling the SDK. For example, lID "42" matches a device whose id.toString()
 * is "42".
 */
suspend fun ProvisioningSdk.renameLinkedDevice (lID: String, name: String): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> = flow {
    val startTime = System.nanoTime()
    // The lookup reads the current device list without syncing first, so it only finds devices
    // already present in that list.
    val activatedDevice = TelteNoSdk.provisioning.getActivatedDevices().value.find {
        lID == it.id.toString()
    }
    if (activatedDevice != null) {
        TelteNoSdk.provisioning.setActivatedDeviceName(activatedDevice, name).collect {
            Timber.tag("LinkedDevices").d(a_2.m(
                TimeUnit.NANOSECONDS, System.nanoTime() - startTime, StringBuilder("setActivatedDeviceName() - duration ")," ms"
            ))
            when(it){
                is SdkResult.Success -> {
                    logInfo("7002", "setActivatedDeviceName success")
                    logInfo("7002", "setActivatedDeviceName $name")
                    emit(value = UnifiedIdentitySecureResult.Success(true))
                }
                is SdkResult.Error -> {
                    logError("7002", "setActivatedDeviceName failed")
                    emit(
                        UnifiedIdentitySecureResult.Failure(
                            UnifiedInfraError(
                                errorCode = "4011",
                                errorReason = StringAndPathUtils.appendErrorMessage(
                                    it, StringBuilder("Failed to update device name, ")
                                )
                            )
                        )
                    )
                }
                is SdkResult.Loading -> {}
            }
        }
    }else {
        emit(
            UnifiedIdentitySecureResult.Failure(
                UnifiedInfraError(
                    errorCode = "4012",
                    errorReason = "Failed to update device name, device not found"
                )
            )
        )
    }
}.flowOn(Dispatchers.IO)

/**
 * Uses the same lookup as rename, then releases the matched device's license. An SDK Success emits
 * Success(true) and an SDK error emits Failure 4013. When no device matches, it emits Failure 4014
 * and makes no SDK call.
 */
suspend fun ProvisioningSdk.deleteLinkedDevice (lID: String): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> = flow {
    val startTime = System.nanoTime()
    val activatedDevice = TelteNoSdk.provisioning.getActivatedDevices().value.find {
        lID == it.id.toString()
    }
    if (activatedDevice != null) {
        TelteNoSdk.provisioning.releaseActivatedDeviceLicense(activatedDevice).collect {
            Timber.tag("LinkedDevices").d(a_2.m(
                TimeUnit.NANOSECONDS, System.nanoTime() - startTime, StringBuilder("releaseActivatedDeviceLicense() - duration ")," ms"
            ))
            when(it){
                is SdkResult.Success -> {
                    logInfo("7003", "deleteLinkedDevice success")
                    emit(UnifiedIdentitySecureResult.Success(true))
                }
                is SdkResult.Error -> {
                    logError("7003", "deleteLinkedDevice failed")
                    emit(
                        UnifiedIdentitySecureResult.Failure(
                            UnifiedInfraError(
                                errorCode = "4013",
                                errorReason = StringAndPathUtils.appendErrorMessage(
                                    it, StringBuilder("Failed to delete device, ")
                                )
                            )
                        )
                    )
                }
                is SdkResult.Loading -> {}
            }
        }
    }else {
        emit(
            UnifiedIdentitySecureResult.Failure(
                UnifiedInfraError(
                    errorCode = "4014",
                    errorReason = "Failed to delete device, device not found"
                )
            )
        )
    }
}.flowOn(Dispatchers.IO)
