/*
 * Message callback that forwards each string to messages via tryEmit, discarding whether it was
 * accepted.
 */
package com.telteno.ucf.q.g

internal class ForwardStringEvent(
    private val receiver: VaultManager
) : (String) -> Unit {

    override fun invoke(message: String) =
        receiver.messages.tryEmit(message).let { Unit }
}
