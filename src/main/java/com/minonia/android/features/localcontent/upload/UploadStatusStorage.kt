/*
 * Keeps an in-memory map from folder-item key to upload status and tells weakly held observers
 * about each change. saveUploadStatus updates the map, then calls notifyObservers. notifyObservers
 * launches each callback on the main context, while uploadStatus only reads the map. The injected
 * singleton also publishes itself through the companion instance, so the FolderItem.uploadStatus
 * extension can reach it outside injection.
 */
package com.minonia.android.features.localcontent.upload

import android.annotation.SuppressLint
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.localcontent.key
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class UploadStatusStorage @Inject constructor(
    private val log: Log,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    init {
        log.d(LOG_TAG, "init")
        // The instance stays null until the injector first builds this class.
        instance = this
    }

    /**
     * Holds only statuses other than NONE, because saving NONE removes the key instead of storing
     * it.
     */
    val uriMap = HashMap<String, UploadStatus>()
    internal val weakRefObservables = mutableListOf<WeakReference<UploadStatusObserving>>()

    fun saveUploadStatus(folderItem: FolderItem, status: UploadStatus)  {
        val keyItem = folderItem.key()
        log.d(LOG_TAG, "saveUploadStatus ${keyItem}")
        // Items without a key are neither stored nor reported to observers.
        if (keyItem != null) {
            if (status == UploadStatus.UPLOAD_STATUS_NONE) {
                uriMap.remove(keyItem)
            } else {
                uriMap[keyItem] = status
            }
            notifyObservers(folderItem, status)
        }
    }

    fun uploadStatus(folderItem: FolderItem): UploadStatus {
        val keyItem = folderItem.key()
        log.d(LOG_TAG, "uploadStatus ${keyItem}")
        return if (keyItem != null) {
            // An unknown key and a missing key both read as PENDING, never NONE.
            return uriMap.get(keyItem) ?: UploadStatus.UPLOAD_STATUS_PENDING
        } else {
            UploadStatus.UPLOAD_STATUS_PENDING
        }
    }

    fun notifyObservers(folderItem: FolderItem, status: UploadStatus) {
        log.d(LOG_TAG, "notifyObservers ${folderItem.uri}")
        synchronized(weakRefObservables) {
            weakRefObservables.forEach { weakObservable ->
                GlobalScope.launch(coroutineContextProvider.main) {
                    weakObservable.get()?.onUploadStatusChange(folderItem, status)
                }
            }
        }
    }

    fun registerUploadStatusObserver(observable: UploadStatusObserving) {
        log.d(LOG_TAG, "registerUploadStatusObserver: $observable")
        synchronized(weakRefObservables) {
            // Compares the dereferenced objects, so registering the same observer twice keeps one
            // entry.
            val existingObservable = weakRefObservables.firstOrNull { it.get() == observable }
            if (existingObservable == null) {
                weakRefObservables.add(WeakReference(observable))
            }
        }
    }

    fun unregisterUploadStatusObserver(observable: UploadStatusObserving) {
        log.d(LOG_TAG, "unregisterUploadStatusObserver: $observable")
        synchronized(weakRefObservables) {
            // Removes only the first matching reference. Entries whose observer was collected stay
            // in the list.
            weakRefObservables.firstOrNull { it.get() == observable }?.let {
                weakRefObservables.remove(it)
            }
        }
    }

    enum class UploadStatus {
        UPLOAD_STATUS_NONE,
        UPLOAD_STATUS_PENDING,
        UPLOAD_STATUS_IN_PROGRESS,
        UPLOAD_STATUS_COMPLETED
    }

    companion object {
        const val LOG_TAG = "UploadStatusStorage"

        @SuppressLint("StaticFieldLeak")
        var instance: UploadStatusStorage? = null
    }
}
