package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * Outcome of a conversation sync: how many conversations were added, updated and removed.
 */
data class SyncResult(val added: Int, val updated: Int, val removed: Int)
