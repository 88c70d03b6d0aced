/*
 * Each Unit the flow emits sets the repository's lock state to LOCKED, and repeated emissions
 * leave it unchanged.
 */
package com.telteno.ucf.vault.repository

import kotlinx.coroutines.flow.FlowCollector

internal class LockedStateCollector(private val receiver: VaultRepository) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        receiver.lockState.value = VaultRepository.State.LOCKED
    }
}
