package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * Asks to sync the saved conversations of the given apps (all apps when empty).
 */
data class SyncRequest(val apps: List<MessagingApp> = emptyList(), val force: Boolean = false)
