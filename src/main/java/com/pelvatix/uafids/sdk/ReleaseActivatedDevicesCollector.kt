/*
 * Releases device licenses when the activated-device list reaches releaseDevicesAtLimit, keeping
 * the current device. Each release result flow is logged by ReleaseLicenseResultCollector and
 * collected to its end before the next release starts.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.ActivatedDevice
import com.telteno.sdk.fssdk.TelteNoSdk
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ReleaseActivatedDevicesCollector(
    val manager : UnifiedIdentitySecureSdkManagerImpl,
    val releaseDevicesAtLimit : Int?
): FlowCollector<List<ActivatedDevice>> {
    override suspend fun emit(value: List<ActivatedDevice>) {
        val currentDevice = value.firstOrNull {
            it.isCurrentDevice
        }

        Timber.tag(manager.TAG).d("-->> Received activated devices ${value.size}. Current device ${currentDevice?.name} ${currentDevice?.id}")

        // Only release devices if the device limit has been reached
        if (value.size < releaseDevicesAtLimit!!) {
            return
        }

        // Select all devices except the current device
        val releasableDevices = value.filter {
            ! it.isCurrentDevice
        }

        Timber.tag(manager.TAG).d("-->> Reached device limit, releasing all devices except current device.")

        for (releasableDevice in releasableDevices) {
            val result = TelteNoSdk.provisioning.releaseActivatedDeviceLicense(releasableDevice);
            result.collect(ReleaseLicenseResultCollector(manager));
        }
    }
}
