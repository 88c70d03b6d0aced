package com.telteno.ucf.instantmessageprotection.domain.repository

import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionEntry
import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionRequest
import kotlinx.coroutines.flow.Flow

/**
 * Streams of the protection data that the flow use cases of this package expose.
 */
interface ProtectionRepository {

    /** Updates for the given items. */
    fun observeList(items: List<Any>): Flow<Any?>

    /** The current value of one protection entry and its later changes. */
    fun observeEntry(entry: ProtectionEntry): Flow<Any?>

    /** Only the later changes of one protection entry. */
    fun observeEntryUpdates(entry: ProtectionEntry): Flow<Any?>

    /** Progress and result of a protection request. */
    fun observeRequest(request: ProtectionRequest): Flow<Any?>

    fun observeSettings(): Flow<Any?>

    /** Emits each time protection gets disabled. */
    fun observeDisabled(): Flow<Unit?>

    fun observeState(): Flow<Any?>
}
