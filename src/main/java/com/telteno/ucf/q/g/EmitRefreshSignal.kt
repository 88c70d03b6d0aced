/*
 * Refresh callback that pushes Unit into refreshRequests without suspending, ignoring whether
 * tryEmit succeeded.
 */
package com.telteno.ucf.q.g

internal class EmitRefreshSignal(
    private val receiver: VaultManager
) : () -> Unit {

    override fun invoke() =
        receiver.refreshRequests.tryEmit(Unit).let { Unit }
}
