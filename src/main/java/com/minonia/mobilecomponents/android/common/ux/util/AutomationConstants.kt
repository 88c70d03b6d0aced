/*
 * Holds fixed string labels as compile-time constants, so callers can inline them anywhere a
 * constant expression is needed.
 */
package com.minonia.mobilecomponents.android.common.ux.util

object AutomationConstants {
    const val LABEL_HERO_IMAGE: String = "HeroImage"
    const val LABEL_COUNT: String = "Count"

    const val LABEL_MUSIC: String = "Music"
    const val LABEL_PERSON: String = "Person"
    const val LABEL_VIDEO: String = "Video"
    const val LABEL_PHOTO: String = "Photo"
    const val LABEL_ALBUM: String = "Album"
    const val LABEL_STORY: String = "Story"
    const val LABEL_DOC: String = "Document"
}
