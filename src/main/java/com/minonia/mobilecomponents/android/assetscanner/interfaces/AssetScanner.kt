/*
 * Declares the contract for a scanner that acts as a folder-item source: it reports scan success
 * or a throwable to a completion callback, takes validators, looks up items by checksum and size,
 * and accepts observers.
 */
package com.minonia.mobilecomponents.android.assetscanner.interfaces

import com.minonia.mobilecomponents.android.assetscanner.observable.ScannerObservable
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating

interface AssetScanner : FolderItemSource {
    override fun request(completion: (Boolean, Throwable?) -> Unit)
    fun add(folderItemValidating: FolderItemValidating)
    /**
     * Returns null when no item matches both the checksum and the size.
     */
    fun findFolderItem(checkSum: String, size: Long): FolderItem?
    fun register(scannerObservable: ScannerObservable)
    fun unregister(scannerObservable: ScannerObservable)
}
