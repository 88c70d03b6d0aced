package com.telteno.ucf.backendsync.usecase

import com.telteno.ucf.backendsync.data.SyncRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * A [FlowUseCase] that returns the state flow of [SyncRepository] for the given string.
 */
class DeviceAdminStateUseCase(
    private val source: SyncRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<String, Any?>(
    dispatcher
) {

    /**
     * The string is passed to getState unchanged. No check is made here for an empty or unknown
     * key.
     */
    override fun execute(o: String): Flow<Any?> {
        return source.getState(o)
    }
}
