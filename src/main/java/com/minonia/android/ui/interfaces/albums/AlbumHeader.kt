package com.minonia.android.ui.interfaces.albums

import com.minonia.android.ui.interfaces.Callback

/**
 * AlbumHeader
 */
interface AlbumHeader {

    /**
     * Prepare
     * @param callback callback
     */
    fun prepare(callback: Callback<AlbumHeaderContent>)

    /**
     * Add on change listener
     * @param listener listener
     */
    fun addOnChangeListener(listener: AlbumHeaderChangeListener)

    /**
     * Remove on change listener
     * @param listener listener
     */
    fun removeOnChangeListener(listener: AlbumHeaderChangeListener)

    /**
     * Title id
     * @return int
     */
    val titleId: Int

    /**
     * Title icon id
     * @return int
     */
    val titleIconId: Int

    /**
     * Title icon string
     * @return String
     */
    val titleIconString: String

    /**
     * Empty icon id
     * @return int
     */
    val emptyIconId: Int
}
