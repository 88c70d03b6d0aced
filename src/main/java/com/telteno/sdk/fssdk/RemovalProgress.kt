/*
 * Snapshot of removal progress that maps each String key to its own RemovalState.
 */
package com.telteno.sdk.fssdk

data class RemovalProgress (
    val infectionStates: Map<String, RemovalState>
) {
    /**
     * Sealed with five payload-free states, so a when over them can be exhaustive.
     */
    sealed class RemovalState {
        data object InProgress: RemovalState()
        data object Success: RemovalState()
        data object PermissionError: RemovalState()
        data object UnknownError: RemovalState()
        data object Pending: RemovalState()
    }

    /** Holds the mapping from the scan engine's progress (internal/epp/RemovalProgressMapping.kt). */
    companion object
}
