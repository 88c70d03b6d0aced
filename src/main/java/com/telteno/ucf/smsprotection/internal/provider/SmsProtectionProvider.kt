package com.telteno.ucf.smsprotection.internal.provider

import com.telteno.ucf.smsprotection.request.SmsProtectionCommand
import kotlinx.coroutines.flow.Flow

/**
 * Carries out the work of SMS protection for its use cases; each call returns the flow of its
 * results.
 */
interface SmsProtectionProvider {

    /** Carries out a command. */
    fun handle(command: SmsProtectionCommand): Flow<*>

    /** Takes the given action on the stored SMS with the given id. */
    fun execute(storedId: String, action: String): Flow<*>

    /** Runs the protection and reports its state. */
    fun run(): Flow<*>
}
