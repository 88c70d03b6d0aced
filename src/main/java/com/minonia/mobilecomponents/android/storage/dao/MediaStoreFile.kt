/*
 * Holds one media-store entry: its relative path, URI, size and last-modified value.
 */
package com.minonia.mobilecomponents.android.storage.dao

import android.net.Uri

public data class MediaStoreFile(
    val relativePath: String?,
    val uri: Uri?,
    val size: Long,
    val lastModified: Long
)
