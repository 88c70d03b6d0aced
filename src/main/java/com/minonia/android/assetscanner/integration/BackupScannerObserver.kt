/*
 * Relays asset-scanner callbacks to a backup ScannerObservable that may attach after a scan has
 * begun. scanStarted records the scanner, and until a backup observer registers, finished batches
 * are buffered in items. registerBackup works only while a scanner is recorded and replays
 * scanStarted to the newcomer, whose buffered items then arrive merged into the next batch or at
 * completion. scanCompleted and scanFailed forward the event, then reset everything.
 */
package com.minonia.android.assetscanner.integration

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScanner
import com.minonia.mobilecomponents.android.assetscanner.observable.ScannerObservable
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

open class BackupScannerObserver constructor(
    val log: Log,
) : ScannerObservable {

    companion object {
        val LOG_TAG: String = BackupScannerObserver::class.java.simpleName
    }

    internal var backupObservable: ScannerObservable? = null
    internal var assetScanner: AssetScanner? = null
    internal val items = ArrayList<FolderItem>()

    /**
     * Registering does not flush buffered items; they wait for the next batch or for
     * scanCompleted.
     */
    fun registerBackup(observable : ScannerObservable): Boolean {
        val scanner = assetScanner
        if (scanner != null) {
            observable.scanStarted(scanner)
            backupObservable = observable
            log.d(LOG_TAG, "registerBackup connected to existing scanning")
            return true
        }
        log.d(LOG_TAG, "registerBackup no scanning ongoing")
        return false
    }

    internal fun reset() {
        backupObservable = null
        assetScanner = null
        items.clear()
    }

    /**
     * Example: batches of 3 and 3 arrive before registration, so items holds 6; a later batch of 2
     * is appended and delivered as one batch of 8.
     */
    override fun scanBatchCompleted(assetScanner : AssetScanner, folderItems: List<FolderItem>) {
        log.d(LOG_TAG, "scanBatchCompleted")
        backupObservable?.let {observable ->
            // in case we have previous items, append the ones in folderItems, and pass them to observer
            if (items.isNotEmpty()) {
                items.addAll(folderItems)
                observable.scanBatchCompleted(assetScanner, items)
                items.clear()
            } else {
                observable.scanBatchCompleted(assetScanner, folderItems)
            }
        } ?: run {
            //otherwise, store them until observer is created
            items.addAll(folderItems)
        }
    }

    override fun scanCompleted(assetScanner: AssetScanner) {
        log.d(LOG_TAG, "scan completed ($assetScanner)")
        if (items.isNotEmpty()) {
            backupObservable?.scanBatchCompleted(assetScanner, items)
            items.clear()
        }
        backupObservable?.scanCompleted(assetScanner)
        // Clearing the recorded scanner means registerBackup returns false until the next
        // scanStarted.
        reset()
    }

    override fun scanFailed(assetScanner: AssetScanner, error: Long) {
        log.e(LOG_TAG, "scanFailed", error)
        backupObservable?.scanFailed(assetScanner, error)
        reset()
    }

    override fun scanStarted(assetScanner: AssetScanner) {
        log.d(LOG_TAG, "Scan Started ($assetScanner)")
        this.assetScanner = assetScanner
        items.clear()
    }
}
