package com.minonia.mobilecomponents.android.clientsync.extensions

import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile

/**
 * Extracted name of the file, which is the last path segment of [path].
 */
val StoreFile.name: String
    get() = getParentPathAndName(path).second

/**
 * Extracted parent path of the file, which is the path without the last path segment of [path].
 */
val StoreFile.parentPath: String
    get() = getParentPathAndName(path).first

fun getParentPathAndName(path: String): Pair<String, String> {
    // Relative or empty paths give empty parent and name rather than failing.
    if (path.isEmpty() || !path.startsWith("/")) return Pair("", "")

    val index = path.lastIndexOf('/')

    // A top-level path like "/a.jpg" has index 0, so its parent becomes "/"; "/x/a.jpg" gives
    // "/x".
    val parentPath = path.substring(0, index).ifEmpty { "/" }

    // A trailing slash, as in "/x/", yields an empty name.
    val name = path.substring(path.lastIndexOf('/') + 1)

    return Pair(parentPath, name)
}
