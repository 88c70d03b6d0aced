package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.domain.model.MessageEvent
import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionEvent
import com.telteno.ucf.scan.verdict.ScanVerdict
import com.telteno.ucf.ui.text.format.EventTypeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Turns the verdict on a message into a protection event on [flow]; returns whether one was
 * emitted.
 */
interface VerdictEmitter {
    suspend fun emitVerdict(
        permissions: ScanVerdict,
        event: MessageEvent,
        flow: MutableSharedFlow<ProtectionEvent>,
        formatter: EventTypeFormatter,
    ): Boolean
}
