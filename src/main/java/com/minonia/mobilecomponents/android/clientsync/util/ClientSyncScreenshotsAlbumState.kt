/*
 * Source-retained IntDef that limits annotated Int values to three states: unknown (0), screenshot
 * (1) and not a screenshot (2). The check applies only at lint time.
 */
package com.minonia.mobilecomponents.android.clientsync.util

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    ClientSyncScreenshotsAlbumState.UNKNOWN,
    ClientSyncScreenshotsAlbumState.SCREENSHOT,
    ClientSyncScreenshotsAlbumState.NOT_SCREENSHOT
)
@Retention(AnnotationRetention.SOURCE)
annotation class ClientSyncScreenshotsAlbumState {
    companion object {
        const val UNKNOWN = 0
        const val SCREENSHOT = 1
        const val NOT_SCREENSHOT = 2
    }
}
