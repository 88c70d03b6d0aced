/*
 * Builds Android framework objects on request behind an injectable singleton, so dependent code
 * can receive substitute objects in tests instead of constructing framework classes directly. Each
 * method returns a new object; nothing is cached or shared between calls.
 */
package com.minonia.mockable.providers

import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.Surface

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidClassesProvider @Inject constructor() {

    fun createIntent(context: Context, clazz: Class<*>): Intent = Intent(context, clazz)

    fun createBundle(): Bundle = Bundle()

    fun parseUri(uriString: String): Uri = Uri.parse(uriString)

    fun <T> createSparseArray(): SparseArray<T> = SparseArray<T>()

    fun createMediaPlayer(): MediaPlayer = MediaPlayer()

    /**
     * Starts empty, so match() returns NO_MATCH (-1) for every URI until paths are added.
     */
    fun createUriMatcher(): UriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    fun createNetworkRequestBuilder(): NetworkRequest.Builder = NetworkRequest.Builder()

    fun createSurface(surfaceTexture: SurfaceTexture) = Surface(surfaceTexture)
}
