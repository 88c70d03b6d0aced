package com.minonia.android.screenshots.api.interfaces

/**
 * Updates Status of Screenshots Enabling Operations
 */
interface ScreenshotsScanStatusListener {
    /**
     * List elements are untyped, so receivers must check element types before use.
     */
    fun scanCompleted(descriptionItemList: List<*>, systemAttributeStatus: Int)
}
