package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.LicenseStatus as SdkLicenseStatus
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Maps the SDK's license status onto this package's LicenseStatus.
internal class LicenseStatusCollector(private val manager: UnifiedIdentitySecureSdkManagerImpl) :
    FlowCollector<SdkLicenseStatus> {
    /**
     * All statuses share the "1001" code; only Valid is logged as info, the others as errors.
     */
    override suspend fun emit(sdkLicenseStatus: SdkLicenseStatus) {
        Timber.tag(manager.TAG).d("-->> Received sdk license status is $sdkLicenseStatus")
        when (sdkLicenseStatus) {
            SdkLicenseStatus.NotActivated -> {
                // Fully qualified to avoid a clash with the SDK LicenseStatus imported under an
                // alias.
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
