/*
 * Helpers for reading and adding folder item attributes and for working out a transfer's chunk
 * size.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadTransferStatus
import kotlin.math.ceil

object Util {
    /**
     * Silently adds nothing when attributes is not an ArrayList. Names are not checked for
     * duplicates, and getAttributeValue returns the first match.
     */
    fun addAttribute(name: String, value: Any?, folderItem: FolderItem) {
        (folderItem.attributes as? ArrayList<Attribute>)?.add(
            Attribute().apply {
                this.name = name
                this.value = value
            }
        )
    }

    fun getAttributeValue(name: String, folderItem: FolderItem): Any? =
        folderItem.attributes.find { attr -> name == attr.name }?.value

    fun getTransientAttributeValue(name: String, folderItem: FolderItem): Any? =
        folderItem.transientAttributes.find { name == it.name }?.value

    /**
     * Splits totalBytes evenly across the threads, rounding up, then clamps the result between
     * maxChunkSize and minChunkSize, with min winning if the bounds cross. For example, 10,000,001
     * bytes over 4 threads gives 2,500,001, which is kept if it lies within the bounds.
     */
    fun calculateChunkSize(uploadStatus: UploadTransferStatus): Int = kotlin.math.max(
        kotlin.math.min(
            ceil(uploadStatus.totalBytes.toDouble() / uploadStatus.uploadThreadCount).toLong(),
            uploadStatus.maxChunkSize.toLong()
        ),
        uploadStatus.minChunkSize.toLong()
    ).toInt()
}
