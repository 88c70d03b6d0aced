package com.telteno.ucf.vault.manager

import com.telteno.ucf.vault.api.model.VaultDocuments
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The documents last read from the vault; null until the first read. A snapshot keeps the state
 * before an optimistic change so the change can be undone.
 */
class DocumentCache {
    /** The cached documents at one time, and the version they had. */
    class Snapshot internal constructor(val documents: VaultDocuments?, internal val version: Long)

    private val state = MutableStateFlow<VaultDocuments?>(null)

    @Volatile
    private var version = 0L

    val documents: StateFlow<VaultDocuments?> get() = state

    @Synchronized
    fun update(documents: VaultDocuments) {
        version++
        state.value = documents
    }

    @Synchronized
    fun snapshot(): Snapshot = Snapshot(state.value, version)

    /**
     * Puts the snapshot's documents back. Returns false, and changes nothing, when the cache was
     * updated more than once since the snapshot, so the snapshot no longer applies.
     */
    @Synchronized
    fun restore(snapshot: Snapshot): Boolean {
        if (version - snapshot.version > 1) return false
        version++
        state.value = snapshot.documents
        return true
    }

    @Synchronized
    fun clear() {
        version++
        state.value = null
    }
}
