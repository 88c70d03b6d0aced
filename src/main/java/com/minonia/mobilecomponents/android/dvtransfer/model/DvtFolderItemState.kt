package com.minonia.mobilecomponents.android.dvtransfer.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Folder item states, checked by lint only; the annotation is kept only in source, so at runtime
 * these are plain Ints.
 */
@IntDef(
    DvtFolderItemState.UNDEFINED,
    DvtFolderItemState.UPLOADED,
    DvtFolderItemState.DOWNLOADED,
    DvtFolderItemState.SKIPPED,
    DvtFolderItemState.FAILED,
    DvtFolderItemState.PENDING
)

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class DvtFolderItemState {
    companion object {
        /**
         * Values start at 1, so 0 is not a valid state.
         */
        const val UNDEFINED = 1 // default state for all uploaded items
        const val UPLOADED = 2 // this state is applied to items just after upload succeeds
        const val DOWNLOADED = 3 // this state is applied to items just after download succeeds
        /**
         * Items found already on the server are skipped instead of uploaded.
         */
        const val SKIPPED = 4 // item already exists in remote server
        const val FAILED = 5 // this state is applied to items just after upload/download fails
        const val PENDING = 6 // this state is applied to all items which are ready for queue entry
    }
}
