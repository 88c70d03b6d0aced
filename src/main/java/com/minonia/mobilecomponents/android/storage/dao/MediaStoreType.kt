/*
 * Marks Long values as media-store type flags. Each flag is a distinct bit, so types combine with
 * or; for example, IMAGES or VIDEO is 3. The annotation is kept only in source.
 */
package com.minonia.mobilecomponents.android.storage.dao

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPE
)
public annotation class MediaStoreType {
    companion object {
        const val IMAGES = 1L shl 0
        const val VIDEO = 1L shl 1
        const val AUDIO = 1L shl 2
        const val FILES = 1L shl 3
        const val DOWNLOAD = 1L shl 4
    }
}
