/*
 * Kinds of sticky album; SCREENSHOT is the default when launching one.
 */
package com.minonia.android.stickyalbum.api.interfaces

enum class StickyAlbumType {
    SCREENSHOT,
    CLIENT_GENERATED
}
