/*
 * Tri-state screenshot flag: UNKNOWN, or a definite yes or no answer.
 */
package com.minonia.android.stickyalbum.api.util

enum class ScreenshotsAlbumState {
    UNKNOWN,
    SCREENSHOT,
    NOT_SCREENSHOT
}
