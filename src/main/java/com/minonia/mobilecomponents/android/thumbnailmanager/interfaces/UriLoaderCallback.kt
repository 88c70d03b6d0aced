/*
 * Callback that receives the result of loading a Uri; either argument may be null.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.interfaces

import android.net.Uri

interface UriLoaderCallback {
    fun onUriLoaded(uri: Uri?, exception: Exception?)
}
