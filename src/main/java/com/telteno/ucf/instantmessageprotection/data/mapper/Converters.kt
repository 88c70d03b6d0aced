/*
 * Maps Verdict values to Android package names and to lowercase labels, and maps package names
 * back. The when blocks have no else, so adding a Verdict value stops compilation here until it is
 * mapped.
 */
package com.telteno.ucf.instantmessageprotection.data.mapper

import com.telteno.ucf.instantmessageprotection.domain.model.Verdict

object Converters {

    fun toPackageName(verdict: Verdict): String = when (verdict) {
        Verdict.WhatsApp -> "com.whatsapp"
        Verdict.RcsGoogleMessages -> "com.google.android.apps.messaging"
    }

    /**
     * Declared as an extension inside Converters, so it is callable as Verdict.fromPackageName
     * only where Converters is in scope. Any other name gives null.
     */
    fun Verdict.Companion.fromPackageName(value: String): Verdict? = when (value) {
        "com.whatsapp" -> Verdict.WhatsApp
        "com.google.android.apps.messaging" -> Verdict.RcsGoogleMessages
        else -> null
    }

    fun toLabel(verdict: Verdict): String = when (verdict) {
        Verdict.WhatsApp -> "whatsapp"
        Verdict.RcsGoogleMessages -> "rcs_google_messages"
    }
}
