package com.telteno.ucf.vault.manager

import com.sdk.vault.client.VaultClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The session with the vault SDK: whether it is active, whether the vault is provisioned for the
 * user, and the client the vault calls run on, one call at a time.
 */
class VaultSession(private val client: VaultClient) {
    private val active = MutableStateFlow(false)
    private val callLock = Mutex()

    val activeState: StateFlow<Boolean> get() = active

    @Volatile
    var provisioned: Boolean = false

    fun setActive(value: Boolean) {
        active.value = value
    }

    suspend fun <T> execute(block: suspend (VaultClient) -> T): T = callLock.withLock { block(client) }
}
