/*
 * Registers the private folder's four injected capabilities with the shared capability manager
 * when initialize runs, so one call makes all of them known at once.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.capability

import com.minonia.android.features.capsyl.capability.CapabilityInitializer
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.privatefolder.ux.PrivateFolderCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.content.PrivateFolderAllContentCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.capability.ManualUploadCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.PrivateFolderSettingsCapability
import javax.inject.Inject

/**
 * Each capability arrives through constructor injection, so this initializer only holds references
 * and creates none of them itself.
 */
class PrivateFolderCapabilityInitializer @Inject constructor(
    private val capabilityManager: CapabilityManager,
    private val privateFolderCapability: PrivateFolderCapability,
    private val privateFolderAllContentCapability: PrivateFolderAllContentCapability,
    private val privateFolderSettingsCapability: PrivateFolderSettingsCapability,
    private val manualUploadCapability: ManualUploadCapability
) :
    CapabilityInitializer {

    /**
     * Adds in a fixed order: folder, all content, settings, then manual upload; calling initialize
     * again passes each capability to add a second time.
     */
    override fun initialize() {
        capabilityManager.run {
            add(privateFolderCapability)
            add(privateFolderAllContentCapability)
            add(privateFolderSettingsCapability)
            add(manualUploadCapability)
        }
    }
}
