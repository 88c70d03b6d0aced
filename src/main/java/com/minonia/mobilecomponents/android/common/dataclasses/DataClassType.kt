/*
 * Lists data classes as single-bit Long flags, so several can be combined into one mask with or.
 */
package com.minonia.mobilecomponents.android.common.dataclasses

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class DataClassType {
    companion object {
        /**
         * -0x1L has every bit set, so it overlaps every flag instead of naming none.
         */
        const val UNKNOWN = -0x1L
        const val CALL_LOG = 0x1L
        const val CONTACT = 0x2L
        const val DOCUMENT = 0x4L
        const val MESSAGE = 0x8L
        const val MUSIC = 0x10L
        const val PHOTO = 0x20L
        const val VIDEO = 0x40L
        /**
         * These are combined masks; for example, PHOTO_VIDEO is 0x20 or 0x40, which gives 0x60.
         */
        const val PHOTO_VIDEO: Long = (PHOTO or VIDEO)
        const val MEDIA: Long = (PHOTO_VIDEO or MUSIC or DOCUMENT)
        const val MESSAGE_CALL_LOG = (MESSAGE or CALL_LOG)
        const val PHOTO_VIDEO_DOCUMENT: Long = (PHOTO_VIDEO or DOCUMENT)
    }
}
