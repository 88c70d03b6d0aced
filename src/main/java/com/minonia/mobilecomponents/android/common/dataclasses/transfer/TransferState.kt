/*
 * Names the transfer states as string constants behind a source-only annotation; DataClassTransfer
 * starts in UNKNOWN.
 */
package com.minonia.mobilecomponents.android.common.dataclasses.transfer

import kotlin.annotation.AnnotationRetention

/**
 * The values are plain strings, so any string compiles where this marker is used; the marker only
 * documents intent.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TransferState {
    companion object {
        const val UNKNOWN = "UNKNOWN"
        const val PENDING = "PENDING"
        const val IN_PROGRESS = "IN_PROGRESS"
        const val PAUSED = "PAUSED"
        const val CANCELLED = "CANCELLED"
        const val COMPLETE = "COMPLETE"
        const val FAILED = "FAILED"
        const val NOT_SUPPORTED = "NOT_SUPPORTED"
        const val CONTENT_COMPLETE = "CONTENT_COMPLETE"
        const val UPDATING = "UPDATING"
    }
}
