package com.telteno.ucf.instantmessageprotection.data.converters

import com.telteno.ucf.instantmessageprotection.domain.verdict.Entry

/**
 * Converts a messaging app to the key under which the service and the analytics events know it.
 */
object VerdictConverter {
    fun convert(provider: Entry): String = provider.toRemoteEntry()
}
