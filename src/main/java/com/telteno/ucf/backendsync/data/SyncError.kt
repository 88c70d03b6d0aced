package com.telteno.ucf.backendsync.data

/** Why a sync with the backend failed. */
sealed class SyncError {
    object NotLoggedIn : SyncError()
    object Offline : SyncError()
    data class Server(val code: Int, val message: String?) : SyncError()
    data class Unexpected(val throwable: Throwable) : SyncError()
}
