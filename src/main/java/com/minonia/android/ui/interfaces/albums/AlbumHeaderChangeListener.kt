package com.minonia.android.ui.interfaces.albums

/**
 * Change listener
 */
interface AlbumHeaderChangeListener {

    /**
     * On album header content changed
     * @param header Album header
     */
    fun onAlbumHeaderChanged(header: AlbumHeader)
}
