package com.telteno.ucf.backendsync.usecase

/** Result of a sync: when it ran, and the password status the backend then reported. */
data class SyncResult(
    val syncedAt: Long,
    val status: String,
    val details: String?
)
