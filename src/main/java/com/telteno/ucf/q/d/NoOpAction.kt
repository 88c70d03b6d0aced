/*
 * Stateless action that does nothing, for callers needing no cleanup.
 */
package com.telteno.ucf.q.d

internal object NoOpAction : () -> Unit {
    private fun noOp() {
        // Intentionally empty
    }

    override fun invoke() = noOp()
}
