package com.telteno.ucf.vault.manager

import kotlinx.coroutines.flow.FlowCollector

/** Forwards values downstream only while the manager can sync. */
internal class SyncFilterCollector(
    private val downstream: FlowCollector<Unit>,
    private val r: VaultManager,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Values arriving while syncing is not possible are dropped, not buffered, so they are
        // lost rather than delayed.
        if (r.canSync()) downstream.emit(value)
    }
}
