/*
 * Keeps the results of a media scan in a synchronized list and serves them as a folder-item
 * source. It also tells an observer store when a scan starts, fails or completes, and when a batch
 * of items is added. A subclass supplies getLocalAssets, and request runs it synchronously through
 * triggerScan, which replaces the whole list only after the load succeeds. Items that arrive
 * between scans go through onItemAdded, which signals completion at once unless a full scan is
 * under way.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScanner
import com.minonia.mobilecomponents.android.assetscanner.observable.ScannerObservable
import com.minonia.mobilecomponents.android.assetscanner.observer.AddItemObserver
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractMediaAssetScanner(private val assetObserverStore: AssetObserverStore) : AssetScanner, AddItemObserver {
    /**
     * Holds the validators that every item must pass. The synchronized wrapper guards only single
     * calls, so compound steps lock on the list itself.
     */
    val folderItemValidatingList: MutableList<FolderItemValidating> = Collections.synchronizedList(ArrayList())
    internal val scannedAssets: MutableList<AssetFolderItem> = Collections.synchronizedList(ArrayList())
    private val isFullScanAllowed = AtomicBoolean(true)
    /**
     * Is true while triggerScan runs. onItemAdded reads it to hold back completion notices in the
     * middle of a scan.
     */
    internal val scanning = AtomicBoolean(false)

    override val count: Int
        get() = scannedAssets.size

    abstract fun getLocalAssets(): List<AssetFolderItem>

    override fun folderItem(identifier: Any): FolderItem? =
        scannedAssets.firstOrNull { identifier == it.identifier }

    override fun folderItem(index: Int): FolderItem = scannedAssets[index]

    override fun identifier(folderItem: FolderItem): Any = folderItem.identifier

    override fun add(folderItemValidating: FolderItemValidating) {
        // Locks the list so the contains check and the append happen as one step, which keeps each
        // validator registered at most once.
        synchronized(folderItemValidatingList) {
            if (!folderItemValidatingList.contains(folderItemValidating)) {
                folderItemValidatingList += folderItemValidating
            }
        }
    }

    fun getListFolderItemValidation(): List<FolderItemValidating> {
        return folderItemValidatingList
    }

    fun isValidFolderItem(folderItem: FolderItem): Boolean {
        // Returns true when no validators are registered, because all is vacuously true on an
        // empty list.
        return folderItemValidatingList.all { it.isValid(folderItem) }
    }

    @Synchronized
    override fun request(completion: (Boolean, Throwable?) -> Unit) {
        // When full scans are not allowed, the stored list is left as it is and the callback still
        // reports success.
        if (!isFullScanAllowed.get()) {
            completion.invoke(true, null)
        } else {
            try {
                triggerScan()
                completion.invoke(true, null)
            } catch (t: Throwable) {
                completion.invoke(false, t)
            }
        }
    }

    override fun findFolderItem(checkSum: String, size: Long): FolderItem? {
        // An item with a null checksum never matches, and a match also needs exactly the given
        // size.
        return scannedAssets.firstOrNull { it.checksum?.contentEquals(checkSum) == true && it.size == size }
    }

    override fun register(scannerObservable: ScannerObservable) {
        assetObserverStore.register(scannerObservable)
    }

    override fun unregister(scannerObservable: ScannerObservable) {
        assetObserverStore.unregister(scannerObservable)
    }

    /**
     * Appends a single item outside a full scan and reports completion right away. During a scan
     * the final notifyScanCompleted in triggerScan covers it.
     */
    internal fun onItemAdded(item: AssetFolderItem) {
        scannedAssets += item
        if (!scanning.get()) {
            notifyScanCompleted()
        }
    }

    /**
     * Forwards the batch to the store as a batch-completed event. It does not add these items to
     * scannedAssets.
     */
    override fun onItemsAdded(folderItems: List<AssetFolderItem>) {
        assetObserverStore.scanBatchCompleted(this, folderItems)
    }

    internal fun notifyScanCompleted() {
        assetObserverStore.scanCompleted(this)
    }

    fun resetFullScanAllowance() {
        isFullScanAllowed.set(true)
    }

    private fun triggerScan() {
        scanning.set(true)
        assetObserverStore.scanStarted(this)
        try {
            // Loads first and only then clears and refills the list, so a load that throws keeps
            // the previous results.
            val scanResult: List<AssetFolderItem> = getLocalAssets()
            scannedAssets.clear()
            scannedAssets.addAll(scanResult)
        } catch (throwable: Throwable) {
            // Clears the flag and reports failure before rethrowing, so the catch in request
            // passes the throwable to its completion.
            scanning.set(false)
            assetObserverStore.scanFailed(this, 705)
            throw throwable
        }
        scanning.set(false)
        notifyScanCompleted()
    }
}
