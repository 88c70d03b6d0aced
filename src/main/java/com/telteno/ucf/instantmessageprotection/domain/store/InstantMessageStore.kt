package com.telteno.ucf.instantmessageprotection.domain.store

import kotlinx.coroutines.flow.Flow

/**
 * The checked messages kept on the device.
 */
interface InstantMessageStore {

    /**
     * Deletes the scam messages kept longer than the given number of days; the result is the
     * number of messages deleted.
     */
    fun getScamMessagesOlderThan(retentionDays: Int): Flow<Result<Int>>
}
