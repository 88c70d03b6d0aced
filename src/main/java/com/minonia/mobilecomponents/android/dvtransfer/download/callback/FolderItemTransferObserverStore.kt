package com.minonia.mobilecomponents.android.dvtransfer.download.callback

import androidx.camera.camera2.internal.a_2

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Store for storing download progress observabel for all download api operations.
 */
class FolderItemTransferObserverStore @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
) :
    CoroutineScope {
    /**
     * Resolved on each access, so every launch with no explicit context runs on the provider's
     * main context.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.main
    /**
     * Writes go through register and unregister, which lock on this list.
     */
    internal val folderItemTransferObservers: MutableList<FolderItemTransferObservable> = a_2.B()

    /**
     * Called when item is in progress state
     *
     * @param folderItem Item that started processing
     */
    fun notifyTransferStarted(folderItem: FolderItem) {
        synchronized(folderItemTransferObservers) {
            // Observers are called from a coroutine on the main context rather than on the
            // caller's thread, so this method returns before any observer runs.
            launch {
                folderItemTransferObservers.forEach {
                    it.transferStarted(folderItem)
                }
            }
        }
    }

    /**
     * Called when progress state is updated
     *
     * @param folderItem Item that started processing
     * @param transferState Details about the state of operation for item
     * @param progress Percentage complete of operation for item
     */
    fun notifyTransferProgress(folderItem: FolderItem, transferState: String, progress: Float) {
        synchronized(folderItemTransferObservers) {
            // Passes the same main context that coroutineContext already supplies, so observers
            // run on the same context as transferStarted and transferFailed.
            launch(coroutineContextProvider.main) {
                folderItemTransferObservers.forEach {
                    it.transferProgress(folderItem, transferState, progress)
                }
            }
        }
    }

    /**
     * Called when item is in completed state
     *
     * @param folderItem Item that started processing
     */
    fun notifyTransferCompleted(folderItem: FolderItem) {
        synchronized(folderItemTransferObservers) {
            launch(coroutineContextProvider.main) {
                folderItemTransferObservers.forEach {
                    it.transferCompleted(folderItem)
                }
            }
        }
    }

    /**
     * Called when item is in error state
     *
     * @param folderItem Item that started processing
     * @param exception Error state of type [Exception] that contains the details of error.
     */
    fun notifyTransferFailed(folderItem: FolderItem, exception: Exception) {
        synchronized(folderItemTransferObservers) {
            launch {
                folderItemTransferObservers.forEach {
                    it.transferFailed(folderItem, exception)
                }
            }
        }
    }

    /**
     * Registering an observer that is already present does nothing, so each observer gets one
     * callback per event.
     */
    fun register(folderItemTransferObservable: FolderItemTransferObservable) {
        synchronized(folderItemTransferObservers) {
            if (!folderItemTransferObservers.contains(folderItemTransferObservable)) {
                folderItemTransferObservers.add(folderItemTransferObservable)
            }
        }
    }

    /**
     * Removing an observer that is not registered does nothing.
     */
    internal fun unregister(folderItemTransferObservable: FolderItemTransferObservable) {
        synchronized(folderItemTransferObservers) {
            if (folderItemTransferObservers.contains(folderItemTransferObservable)) {
                folderItemTransferObservers.remove(folderItemTransferObservable)
            }
        }
    }
}
