/*
 * Builds one ProtectionEvent from a scan verdict and the message event it judged, then publishes
 * it on the shared flow the caller supplies.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.scan.verdict.ScanVerdict
import com.telteno.ucf.instantmessageprotection.domain.model.RestrictionReason
import com.telteno.ucf.instantmessageprotection.data.mapper.RestrictionReasonMapper
import com.telteno.ucf.instantmessageprotection.domain.model.MessageEvent as eventType
import com.telteno.ucf.ui.text.format.EventTypeFormatter as formatterType
import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionEvent
import kotlinx.coroutines.flow.MutableSharedFlow

object DefaultVerdictEmitter : VerdictEmitter {
    override suspend fun emitVerdict(
        permissions: ScanVerdict,
        event: eventType,
        flow: MutableSharedFlow<ProtectionEvent>,
        formatter: formatterType,
    ): Boolean {
        // The verdict's raw reason is translated into a RestrictionReason through the mapper, with
        // the companion passed as the receiver.
        val restrictionReason = RestrictionReasonMapper.fromValue(RestrictionReason.Companion, permissions.reason())
        // Emitting to a MutableSharedFlow may suspend here until subscribers make room, depending
        // on how the caller configured the flow's buffer.
        flow.emit(
            ProtectionEvent(
                packageName = event.app(),
                appName = event.appName(),
                eventTime = event.time(),
                eventTypeText = formatter.format(event.type()),
                restrictionReason = restrictionReason,
                sessionId = permissions.sessionId(),
            ),
        )
        permissions.sessionId()
        // The only value this method returns is true; a failure surfaces as an exception instead.
        return true
    }
}
