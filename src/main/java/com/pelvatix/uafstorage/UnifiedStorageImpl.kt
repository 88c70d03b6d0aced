/*
 * Drives one LockedFolder. initializeLockedFolder builds it from an email-based config, and
 * launch, close and reset forward to it, catch any exception and report through the callback. The
 * folder and the device id live in the companion object, so all instances share them. Before
 * initialization the safe calls skip the folder, yet each operation still reports success.
 */
package com.pelvatix.uafstorage

import android.app.Activity
import android.app.Application
import android.content.Context

import com.minonia.verizon.lockedfolder.LockedFolder
import com.minonia.verizon.lockedfolder.snc.LockedFolderConfig
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventTPDLockedfolderSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnifiedStorageImpl : UnifiedStorage {
    /**
     * Kept per instance, unlike the shared folder it configures.
     */
    private lateinit var lockedFolderConfig: LockedFolderConfig

    private val unifiedInfraServicesImpl: UnifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()


    companion object {
        private var lockedFolder: LockedFolder? = null
        private var DEVICE_ID = ""
    }

    override fun initializeLockedFolder(context: Context, application: Application, email: String?) {
        Utils.log(context, message = "initialize invoked")
        lockedFolderConfig = object : LockedFolderConfig {
            // A null or empty email is reported as an empty string. The getter reads the captured
            // parameter on each access.
            override val email: String
                get() = if (email.isNullOrEmpty()) "" else email
        }
        // Replaces any folder from an earlier call, for every instance.
        lockedFolder = LockedFolder(application, lockedFolderConfig)
    }

    private fun sendLockedFolderOpenedEvent() {
        // An empty id, which is the initial value, means no event is sent.
        if (DEVICE_ID.isNotEmpty()) {
            // Fire-and-forget: the coroutine is not tied to a lifecycle and the empty callback
            // discards the feed result, so launch completes without waiting for it.
            CoroutineScope(Dispatchers.Default).launch {
                unifiedInfraServicesImpl.updateFeeds(
                    DEVICE_ID,
                    UpdateFeedType.EVENT_TPD_LOCKED_FOLDER_SUMMARY,
                    EventTPDLockedfolderSummary(
                        lockedfolderAccesstime = com.pelvatix.uafinfra.tpdApis.utils.Utils.currentTimestamp,
                        lockedfolderOpened = true
                    )
                ) {}
            }
        }
    }

    override fun launch(
        context: Context,
        application: Application,
        activity: Activity,
        deviceId: String,
        completion: (UnifiedStorageResult<String>) -> Unit
    ) {
        // Stored before the folder launches, so the event and later calls use it; it stays set
        // even if launching throws.
        DEVICE_ID = deviceId
        Utils.log(context, message = "launch invoked")
        try {
            lockedFolder?.launch(activity)
            sendLockedFolderOpenedEvent()
            completion(UnifiedStorageResult.success("success"))
        } catch (e: Exception) {
            // Failures carry error code "1" with the exception text as the reason. No event is
            // sent, because the throw happens before that step.
            completion(UnifiedStorageResult.failure(UnifiedInfraError(errorCode = "1", errorReason = e.toString())))
        }
    }

    override fun close(
        context: Context,
        application: Application,
        completion: (UnifiedStorageResult<String>) -> Unit
    ) {
        Utils.log(context, message = "close invoked")
        try {
            lockedFolder?.close()
            completion(UnifiedStorageResult.success("success"))
        } catch (e: Exception) {
            completion(UnifiedStorageResult.failure(UnifiedInfraError(errorCode = "1", errorReason = e.toString())))
        }
    }

    override fun reset(
        context: Context,
        application: Application,
        completion: (UnifiedStorageResult<String>) -> Unit
    ) {
        Utils.log(context, message = "reset invoked")
        try {
            lockedFolder?.reset()
            completion(UnifiedStorageResult.success("success"))
        } catch (e: Exception) {
            completion(UnifiedStorageResult.failure(UnifiedInfraError(errorCode = "1", errorReason = e.toString())))
        }
    }
}
