package com.telteno.ucf.smsprotection

import kotlinx.coroutines.flow.Flow

/** The state of SMS protection under the name its observers use. */
typealias SmsProtectionResult = ProtectionState

/** Read access to the state of SMS protection. */
interface SmsProtectionAccessor {
    /** Emits the current state and each change. */
    fun observe(): Flow<SmsProtectionResult>
}
