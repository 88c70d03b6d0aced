/*
 * Runs a backend sync and, once the sync reports success, fetches status and merges both into a
 * SyncResult; other events pass through as the same kind of event. execute launches that work in
 * its own scope and writes each event into a state flow seeded with Loading. It returns a view of
 * that flow that stops after the first non-Loading event. The work starts when execute is called,
 * not when the returned flow is collected.
 */
package com.telteno.ucf.backendsync.usecase

import com.telteno.ucf.backendsync.data.SyncError
import com.telteno.ucf.backendsync.data.SyncRepository
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * A [FlowUseCase] that syncs with the backend and, on success, combines the
 * sync result with the fetched status into a [SyncResult].
 */
class SyncWithBackendUseCase(
    private val source: SyncRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Unit, DeviceAdminEvents<SyncResult, SyncError>>(
    dispatcher
) {

    /**
     * The scope's job is not tied to any collector, so launched syncs keep running after the
     * returned flow stops being collected.
     */
    private val scope = CoroutineScope(dispatcher)

    override fun execute(o: Unit): Flow<DeviceAdminEvents<SyncResult, SyncError>> {
        // Seeding with Loading gives a collector an event at once. A state flow keeps only its
        // newest value, so a slow collector may skip steps: Loading(10) then a quick Failure can
        // arrive as Failure alone.
        val result =
            MutableStateFlow<DeviceAdminEvents<SyncResult, SyncError>>(
                DeviceAdminEvents.Loading()
            )
        scope.launch {
            source.sync().collect {
                when (it) {
                    is DeviceAdminEvents.Success -> {
                        // Status is fetched only after a sync Success. Here `it` is still the sync
                        // event, so its data joins the status and details in one SyncResult.
                        source.fetchStatus(false).collect { passwordStatus ->
                            when (passwordStatus) {
                                is DeviceAdminEvents.Failure ->
                                    result.emit(
                                        DeviceAdminEvents.Failure(
                                            passwordStatus.error
                                        )
                                    )

                                is DeviceAdminEvents.Success ->
                                    result.emit(
                                        DeviceAdminEvents.Success(
                                            SyncResult(
                                                it.data,
                                                passwordStatus.data.status,
                                                passwordStatus.data.details
                                            )
                                        )
                                    )

                                is DeviceAdminEvents.Loading ->
                                    result.emit(
                                        DeviceAdminEvents.Loading(passwordStatus.progress)
                                    )

                                is DeviceAdminEvents.Error ->
                                    result.emit(
                                        DeviceAdminEvents.Error(passwordStatus.error)
                                    )
                            }
                        }
                    }
                    is DeviceAdminEvents.Failure ->
                        result.emit(
                            DeviceAdminEvents.Failure(
                                it.error
                            )
                        )
                    is DeviceAdminEvents.Loading ->
                        result.emit(
                            DeviceAdminEvents.Loading(
                                it.progress
                            )
                        )
                    is DeviceAdminEvents.Error ->
                        result.emit(
                            DeviceAdminEvents.Error(
                                it.error
                            )
                        )
                }

                // This logs for Failure and Error as well as Success. For Success it runs only
                // after the status collection has finished.
                if (it !is DeviceAdminEvents.Loading)
                    Logger.debug("SyncWithBackendUseCase", "sync completed.")
            }
        }
        // Emits events up to and including the first one that is not Loading.
        return result.transformWhile {
            emit(it)
            // Returning true keeps collection going. Loading, Loading(50), Success yields all
            // three and then ends.
            it is DeviceAdminEvents.Loading
        }
    }

    companion object;
}
