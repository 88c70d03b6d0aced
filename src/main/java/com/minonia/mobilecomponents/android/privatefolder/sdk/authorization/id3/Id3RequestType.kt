/*
 * Source-only IntDef that limits annotated Int values to the four request-type constants below, so
 * lint flags any other value; at runtime they are plain ints.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3

import androidx.annotation.IntDef

/**
 * ID3 request type.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(Id3RequestType.LOGIN, Id3RequestType.REGISTRATION,
    Id3RequestType.RESET_PIN, Id3RequestType.RESET_SECURITY_QUESTIONS)
internal annotation class Id3RequestType {
    companion object {
        const val LOGIN = 0
        const val REGISTRATION = 1
        const val RESET_PIN = 2
        const val RESET_SECURITY_QUESTIONS = 3
    }
}
