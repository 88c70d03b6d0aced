package com.telteno.ucf.instantmessageprotection.data.model

import com.telteno.ucf.instantmessageprotection.data.entity.ScamMessage
import com.telteno.ucf.instantmessageprotection.domain.model.Provider
import com.telteno.ucf.instantmessageprotection.domain.verdict.Status
import com.telteno.ucf.instantmessageprotection.model.verdict.ProviderApp
import java.time.Instant

/** A checked message kept on the device, with the app it came from and its verdict. */
class MessageRecord(private val message: ScamMessage, private val provider: ProviderApp) {
    fun provider(): ProviderApp = provider
    fun sender(): String = message.sender
    fun time(): Instant = Instant.ofEpochMilli(message.timestamp)
    fun text(): String = message.originalMessage
    fun inspectionId(): String = message.inspectionId

    /** Suspicious and scam verdicts both count as unsafe. */
    fun verdict(): Verdict = when (message.verdict.verdict) {
        Status.SAFE -> Verdict.Safe
        Status.SUSPICIOUS, Status.SCAM -> Verdict.Unsafe
        Status.UNKNOWN -> Verdict.Unknown
    }

    override fun toString(): String = "MessageRecord(provider=$provider, message=$message)"

    companion object {
        /** The record of a kept message; null for a message of an app that is no provider. */
        @JvmStatic
        fun of(message: ScamMessage): MessageRecord? =
            Provider.ofPackage(message.packageName)?.let { MessageRecord(message, it.app) }
    }
}
