package com.minonia.mobilecomponents.android.assetscanner.observable

import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScanner
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

/**
 * Callback contract for asset scanners; implementations receive the scanner that raised each event
 * so one observer can serve several scanners.
 */
interface ScannerObservable {

    /**
     * Notifies that the scan of [assetScanner] has started.
     */
    fun scanStarted(assetScanner: AssetScanner)

    /**
     * Notifies that the scan of [assetScanner] has completed.
     */
    fun scanCompleted(assetScanner: AssetScanner)

    /**
     * Notifies that the scan of [assetScanner] has failed with the given [error].
     */
    fun scanFailed(assetScanner: AssetScanner, error: Long)

    /**
     * Notify observers about the incoming item list batch.
     */

    fun scanBatchCompleted(assetScanner: AssetScanner, folderItems: List<FolderItem>)
}
