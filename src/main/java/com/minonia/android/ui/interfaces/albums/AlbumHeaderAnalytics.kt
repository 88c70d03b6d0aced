package com.minonia.android.ui.interfaces.albums

/**
 * AlbumHeaderAnalytics
 */
interface AlbumHeaderAnalytics {

    /**
     * Tag event
     * @param albumHeader albumHeader
     */
    fun tagEvent(albumHeader: AlbumHeader)
}
