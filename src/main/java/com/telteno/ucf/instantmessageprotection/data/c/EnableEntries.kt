/*
 * Enables a list of entries and reports the result as a flow of outcomes. It first emits an error
 * for each unsupported entry, then asks the remote source to enable all entries, then saves them
 * locally and emits success. The local save runs only after the remote call succeeds.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.data.converters.toLocalEntry
import com.telteno.ucf.instantmessageprotection.data.converters.toRemoteEntry
import com.telteno.ucf.instantmessageprotection.domain.verdict.Entry
import com.telteno.ucf.instantmessageprotection.errors.EnableError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Nothing runs until the flow is collected, and only the remote source's first result is awaited.
 */
internal fun enableEntries(
    passwords: List<Entry>,
    behaviorAlertCategory: ProtectionRepository
): Flow<Outcome<Unit, EnableError>> = flow {
    val supportedEntries = Entry.supportedEntries()
    // Each unsupported entry is reported, but enabling still goes on
    for (password in passwords) {
        // For example, two unsupported entries give two Unsupported errors before the single
        // Success.
        if (password !in supportedEntries) {
            emit(Outcome.Error(EnableError.Unsupported))
        }
    }
    // A failed result from the remote source is rethrown here
    behaviorAlertCategory.remoteSource
        .enable(passwords.map { it.toRemoteEntry() }.toSet())
        .first()
        .getOrThrow()
    // Mapping into a set drops duplicate local entries before they are saved.
    behaviorAlertCategory.localSource.save(passwords.map { it.toLocalEntry() }.toSet())
    emit(Outcome.Success(Unit))
}
