/*
 * Launches a coroutine on every execute call that collects the repository's scan events for the
 * life of the use case's scope. Completed events enter a branch that only touches the injected
 * values, and every other event is ignored.
 */
package com.telteno.ucf.scanhistory.usecase

import com.telteno.ucf.interfaces.scan.ScanEvent
import com.telteno.ucf.pedestal.interfaces.ScanSession
import com.telteno.ucf.pedestal.interfaces.request.Requested
import com.telteno.ucf.pedestal.usecase.Command
import com.telteno.ucf.scanhistory.data.ScanRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Collects the repository's scan events.
 */
class ObserveScanCompletionUseCase(
        private val repository: ScanRepository,
        private val scanSession: ScanSession,
        private val requested: Requested,
        dispatcher: CoroutineDispatcher = Dispatchers.Main
): Command<Unit>() {

    /**
     * A plain Job, not a SupervisorJob, so an exception in one collector cancels this scope and
     * every other collector launched from it. Dispatchers.Main is the default dispatcher.
     */
    private val scope = CoroutineScope(Job() + dispatcher)

    companion object {}

    override fun execute(param: Unit) {
        scope.launch {
            repository.scanEvents().collect {
                when (it) {
                    is ScanEvent.Completed -> {
                        // A completed scan only reads these values and takes no further action.
                        requested
                        Requested.Options
                        scanSession
                    }
                    else -> Unit
                }
            }
        }
    }
}
