package com.telteno.ucf.instantmessageprotection.data.apps

import com.telteno.ucf.instantmessageprotection.domain.model.VerdictType

/**
 * Package names of the apps whose notifications are checked.
 */
object AppPackages {
    const val WHATSAPP = "com.whatsapp"
    const val GOOGLE_MESSAGES = "com.google.android.apps.messaging"

    fun packageNameOf(type: VerdictType): String = when (type) {
        VerdictType.MessagingApp -> WHATSAPP
        VerdictType.OtherApp -> GOOGLE_MESSAGES
    }
}
