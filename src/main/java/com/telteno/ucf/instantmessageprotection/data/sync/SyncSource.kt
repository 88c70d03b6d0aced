package com.telteno.ucf.instantmessageprotection.data.sync

/**
 * Where a conversation sync reads the conversations from.
 */
interface SyncSource {
    /** Short name of the source, reported with the sync. */
    val name: String
}

/**
 * The conversations that the notification listener has seen on this device.
 */
object DefaultSyncSource : SyncSource {
    override val name: String = "notifications"
}
