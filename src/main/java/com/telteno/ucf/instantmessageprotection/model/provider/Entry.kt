package com.telteno.ucf.instantmessageprotection.model.provider

/** The app a provider entry stands for (WhatsApp or Google Messages). */
typealias Entry = com.telteno.ucf.instantmessageprotection.model.verdict.ProviderApp
