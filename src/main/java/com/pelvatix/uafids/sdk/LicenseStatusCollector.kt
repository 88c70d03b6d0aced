/*
 * Drives SDK activation in two chained stages and mirrors the SDK's license status into the
 * manager. LicenseStatusCollector receives the license check result. On success it starts
 * activation and re-emits each converted activation result to the downstream collector. Failures
 * and loading states are mapped and forwarded directly. Both stages log their own durations
 * through a shared, mutable start time. SdkLicenseStatusCollector writes each received status into
 * manager.licenseStatusInternal.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.sdk.error.UAFActivationError
import com.pelvatix.uafids.sdk.error.unifiedIdentitySecureActivationError
import com.pelvatix.uafids.sdk.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import com.telteno.sdk.fssdk.LicenseStatus as SdkLicenseStatus

// Collects the license status check; on success it activates the SDK and forwards the activation result.
internal class LicenseStatusCollector(
    val manager: UnifiedIdentitySecureSdkManagerImpl,
    val startTime: kotlin.jvm.internal.Ref.LongRef,
    val collector: FlowCollector<UnifiedIdentitySecureResult<UAFActivationData, UAFActivationError>>,
    val activationId: String
) : FlowCollector<com.telteno.sdk.fssdk.SdkResult<String, com.telteno.sdk.fssdk.ProvisioningError>> {
    /**
     * The activation flow is collected inside this emit, so this call returns only after the
     * activation flow completes and all of its results have been forwarded to collector.
     */
    override suspend fun emit(result: com.telteno.sdk.fssdk.SdkResult<String, com.telteno.sdk.fssdk.ProvisioningError>) {
        when (result) {
            is com.telteno.sdk.fssdk.SdkResult.Success -> {
                Timber.tag(manager.TAG).d("-->> checkLicenseStatus Success ${result.data}")
                logInfo("1006", "checkLicenseStatus ${result.data}")
                // startTime.element is read as milliseconds, because it is compared against
                // System.currentTimeMillis.
                Timber.tag(manager.TAG).d("checkLicenseStatus - duration ${System.currentTimeMillis() - startTime.element} ms")
                // Resets the shared start time so the activate duration logged below counts from
                // here, not from the license check. For example, a check ending 300 ms after the
                // start followed by 200 ms of activation logs 300 and then 200.
                startTime.element = System.currentTimeMillis()
                TelteNoSdk.provisioning.activate(activationId).collect(object : FlowCollector<com.telteno.sdk.fssdk.SdkResult<com.telteno.sdk.fssdk.ActivationData, com.telteno.sdk.fssdk.ActivationErrors>> {
                    override suspend fun emit(result: com.telteno.sdk.fssdk.SdkResult<com.telteno.sdk.fssdk.ActivationData, com.telteno.sdk.fssdk.ActivationErrors>) {
                        when (result) {
                            is com.telteno.sdk.fssdk.SdkResult.Success -> {
                                Timber.tag(manager.TAG).d("-->> activateSdk Success ${result.data}")
                                logInfo("1007", "activate ${result.data}")
                                Timber.tag(manager.TAG).d("activate - duration ${System.currentTimeMillis() - startTime.element} ms")
                                // Converts the SDK's activation data to UAFActivationData before
                                // forwarding it; this is the only path that emits a success
                                // downstream.
                                collector.emit(UnifiedIdentitySecureResult.success(result.data.convertToUAFActivationData()))
                            }
                            is com.telteno.sdk.fssdk.SdkResult.Error<*> -> {
                                Timber.tag(manager.TAG).d("-->> activateSdk Error ${result.error}")
                                logError("1007", "activate ${result.error}")
                                Timber.tag(manager.TAG).d("activate - duration ${System.currentTimeMillis() - startTime.element} ms")

                                // The error is cast to ActivationErrors and mapped to this
                                // package's error type before being forwarded.
                                collector.emit(UnifiedIdentitySecureResult.failure((result.error as com.telteno.sdk.fssdk.ActivationErrors).getUnifiedIdentitySecureError()))
                            }
                            is com.telteno.sdk.fssdk.SdkResult.Loading<*> -> {
                                // Loading from the activation stage is forwarded exactly like
                                // loading from the license check, so downstream cannot tell the
                                // two stages apart.
                                collector.emit(UnifiedIdentitySecureResult.loading())
                            }
                        }
                    }
                })
            }
            is com.telteno.sdk.fssdk.SdkResult.Error<*> -> {
                Timber.tag(manager.TAG).d("-->> checkLicenseStatus Error ${result.error}")
                logError("1006", "checkLicenseStatus ${result.error}")

                Timber.tag(manager.TAG).d("checkLicenseStatus - duration ${System.currentTimeMillis() - startTime.element} ms")

                // A failed license check ends the chain: activate is never called, and the
                // ProvisioningError is mapped to its activation error.
                collector.emit(UnifiedIdentitySecureResult.failure((result.error as com.telteno.sdk.fssdk.ProvisioningError).unifiedIdentitySecureActivationError))
            }
            is com.telteno.sdk.fssdk.SdkResult.Loading<*> -> {
                // Loading states are passed on unchanged and do not reset or read the start time.
                collector.emit(UnifiedIdentitySecureResult.loading())
            }
        }
    }
}

// Maps the SDK's license status onto this package's LicenseStatus.
internal class SdkLicenseStatusCollector(private val manager: UnifiedIdentitySecureSdkManagerImpl) :
    FlowCollector<SdkLicenseStatus> {
    /**
     * Each emitted status overwrites licenseStatusInternal, so the last one received wins. Only
     * VALID is logged as info; the other three are logged as errors under the same code.
     */
    override suspend fun emit(sdkLicenseStatus: SdkLicenseStatus) {
        Timber.tag(manager.TAG).d("-->> Received sdk license status is $sdkLicenseStatus")
        when (sdkLicenseStatus) {
            SdkLicenseStatus.NotActivated -> {
                manager.licenseStatusInternal.value =
                    com.pelvatix.uafids.sdk.LicenseStatus.NOT_ACTIVATED
                logError("1001", "licenseStatus $sdkLicenseStatus")
            }

            SdkLicenseStatus.Invalid -> {
                manager.licenseStatusInternal.value = com.pelvatix.uafids.sdk.LicenseStatus.INVALID
                logError("1001", "licenseStatus $sdkLicenseStatus")
            }

            SdkLicenseStatus.Expired -> {
                manager.licenseStatusInternal.value = com.pelvatix.uafids.sdk.LicenseStatus.EXPIRED
                logError("1001", "licenseStatus $sdkLicenseStatus")
            }

            SdkLicenseStatus.Valid -> {
                manager.licenseStatusInternal.value = com.pelvatix.uafids.sdk.LicenseStatus.VALID
                logInfo("1001", "licenseStatus $sdkLicenseStatus")
            }
        }
    }
}
