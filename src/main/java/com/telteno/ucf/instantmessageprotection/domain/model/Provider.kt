package com.telteno.ucf.instantmessageprotection.domain.model

import com.telteno.ucf.instantmessageprotection.domain.verdict.MessageProvider
import com.telteno.ucf.instantmessageprotection.model.verdict.ProviderApp

/** A messaging app whose notifications protection can check, with the package it posts from. */
enum class Provider(
    val packageName: String,
    val app: ProviderApp,
    val messageProvider: MessageProvider,
) {
    WhatsApp("com.whatsapp", ProviderApp.WhatsApp, MessageProvider.WHATSAPP),
    Messages("com.google.android.apps.messaging", ProviderApp.GoogleMessages, MessageProvider.GOOGLE_MESSAGES),
    ;

    /** The app this provider stands for. */
    fun entry(): ProviderApp = app

    companion object {
        /** The provider posting from the given package, or null for any other app. */
        fun ofPackage(packageName: String): Provider? = entries.firstOrNull { it.packageName == packageName }

        /** The provider stored under the given entry name (see Entry), or null. */
        fun ofEntry(name: String): Provider? = when (name) {
            "WHATSAPP" -> WhatsApp
            "GOOGLE_MESSAGES" -> Messages
            else -> null
        }
    }
}
