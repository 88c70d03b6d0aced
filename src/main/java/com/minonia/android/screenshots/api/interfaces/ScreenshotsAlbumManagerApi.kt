package com.minonia.android.screenshots.api.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.minonia.android.ui.interfaces.Callback
import com.minonia.android.ui.interfaces.albums.AlbumHeader
import com.minonia.android.ui.interfaces.albums.AlbumHeaderChangeListener
import com.minonia.android.ui.interfaces.albums.AlbumHeaderContent

/**
 * Screenshots album behind album header calls, with thumbnail, launch and intent helpers.
 */
interface ScreenshotsAlbumManagerApi {
    /**
     * Associates a prepared AlbumHeaderContent with this AlbumHeader
     *
     * @param callback Callback to call after completing prep
     * @param albumHeaderContent AlbumHeaderContent to use
     */
    fun prepare(callback: Callback<AlbumHeaderContent>, albumHeaderContent: AlbumHeaderContent)

    /**
     * Adds a listener to this header for AlbumHeaderChanges
     * @param listener AlbumHeaderChangeListener to add
     */
    fun addOnChangeListener(listener: AlbumHeaderChangeListener, albumHeader: AlbumHeader)

    /**
     * Remove a specific AlbumHeaderChangeListener from this header
     * @param listener AlbumHeaderChangeListener to remove
     */
    fun removeOnChangeListener(listener: AlbumHeaderChangeListener)

    /**
     * Loads a thumbnail for this album into the provide ImageView
     * @param view ImageView that should be used to load the thumbnail
     */
    fun loadThumbnail(view: ImageView)

    /**
     * Opens the screenshots album
     * @param activity Activity that is starting the screenshots album
     * @param feature feature identifier
     */
    fun launchScreenshotsAlbum(activity: Activity, feature: String)

    /**
     * Returns the album intent without starting it, so the caller controls how it is launched.
     */
    fun getScreenshotsAlbumIntent(context: Context): Intent
    /**
     * True when the album has no items to show.
     */
    fun isEmpty(): Boolean
}
