/*
 * Declares how callers launch a sticky album, obtain its intent and thumbnail, prepare album
 * header content and track changes to that header.
 */
package com.minonia.android.stickyalbum.api.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView

import com.minonia.android.ui.interfaces.Callback
import com.minonia.android.ui.interfaces.albums.AlbumHeader
import com.minonia.android.ui.interfaces.albums.AlbumHeaderChangeListener
import com.minonia.android.ui.interfaces.albums.AlbumHeaderContent

interface StickyAlbumManagerApi {
    /**
     * Callers that omit albumType get StickyAlbumType.SCREENSHOT.
     */
    fun launchStickyAlbum(activity: Activity, feature: String, albumType: StickyAlbumType = StickyAlbumType.SCREENSHOT)
    fun getStickyAlbumIntent(context: Context): Intent
    fun loadThumbnail(view: ImageView)
    fun isEmpty(): Boolean
    fun prepare(callback: Callback<AlbumHeaderContent>, albumHeaderContent: AlbumHeaderContent, albumType: StickyAlbumType)
    /**
     * A listener is added together with an album header, but removal takes only the listener.
     */
    fun addOnChangeListener(listener: AlbumHeaderChangeListener, albumHeader: AlbumHeader)
    fun removeOnChangeListener(listener: AlbumHeaderChangeListener)
}
