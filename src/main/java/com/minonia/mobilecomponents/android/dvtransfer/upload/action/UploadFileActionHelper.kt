/*
 * Creates UploadFileAction instances through a provider-supplied factory, and for silent uploads
 * also adjusts the backup service's network rules. Silent creation builds the action first. Then,
 * only if the service reports no upload in progress, it clears the manual no-WiFi override and
 * sets the allowed network to "WiFi" or "Any". The plain variant passes both flags to the factory
 * and leaves the service untouched.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.action

import android.content.Context
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
open class UploadFileActionHelper @Inject constructor(
    private val digitalVaultBackUpService: Provider<DigitalVaultBackUpService>,
    private val uploadFileActionFactoryWrapperProvider: Provider<UploadFileActionFactoryWrapper>
) {
    fun newSilentUploadFileAction(
        context: Context,
        useWifiOnly: Boolean
    ): UploadFileAction {
        // Passing true selects the factory's two-argument overload with isSilent set.
        val uploadFileAction = uploadFileActionFactoryWrapperProvider.get()
            .create(context, true)
        val digitalVaultBackUpServiceInstance = digitalVaultBackUpService.get()
        // Network settings are only changed when no upload is running
        if (!digitalVaultBackUpServiceInstance.isUploading) {
            digitalVaultBackUpServiceInstance.setManualNoWiFiOverride(false)
            digitalVaultBackUpServiceInstance.setAllowedNetwork(
                if (useWifiOnly) "WiFi" else "Any")
        }
        return uploadFileAction
    }

    fun newUploadFileAction(context: Context,
                            useWifiOnly: Boolean,
                            manualNoWiFiOverride: Boolean
        ) = uploadFileActionFactoryWrapperProvider.get().create(context, useWifiOnly, manualNoWiFiOverride)

}
