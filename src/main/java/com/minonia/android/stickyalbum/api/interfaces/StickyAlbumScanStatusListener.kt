/*
 * Callback contract for reporting the results of a finished sticky album scan.
 */
package com.minonia.android.stickyalbum.api.interfaces

interface StickyAlbumScanStatusListener {
    fun scanCompleted(descriptionItemList: List<*>, systemAttributeStatus: Int)
}
