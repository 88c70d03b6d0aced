package com.telteno.ucf.vault.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow that drops source values while the manager cannot sync. */
private class SyncFilterFlow(
    private val source: Flow<Unit>,
    private val r: VaultManager,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect wraps the downstream collector afresh, so the filter is checked per value
        // at emission time.
        source.collect(SyncFilterCollector(collector, r))
    }
}
