/*
 * Public contract for activating the app install and managing its licensed devices.
 */
package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

public interface ProvisioningSdk {
    /**
     * Each operation returns a Flow of SdkResult, pairing its success payload type with that
     * call's own error type.
     */
    public fun activate(activationId: String): Flow<SdkResult<ActivationData, ActivationErrors>>
    public fun syncActivatedDevices(): Flow<SdkResult<ActiveDevicesSyncData, DevicesError>>
    public fun setActivatedDeviceName(device: ActivatedDevice, name: String): Flow<SdkResult<String, DevicesError>>
    public fun releaseActivatedDeviceLicense(device: ActivatedDevice): Flow<SdkResult<String, DevicesError>>
    public fun checkLicenseStatus(): Flow<SdkResult<String, ProvisioningError>>
    /**
     * StateFlow getters give the current value to a new collector at once, then each change.
     */
    public fun getLicenseStatus(): StateFlow<LicenseStatus>
    public fun isActivated(): StateFlow<Boolean>
    public fun getActivatedDevices(): StateFlow<List<ActivatedDevice>>
    public fun getAppInstallId(): String?
}
