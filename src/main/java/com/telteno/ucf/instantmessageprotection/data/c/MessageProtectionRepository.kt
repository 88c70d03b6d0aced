package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.data.entity.EventEntity
import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionEvent

/**
 * Turns stored protection events into the events shown to the user.
 */
internal interface MessageProtectionRepository {
    fun toProtectionEvent(entity: EventEntity): ProtectionEvent
}
