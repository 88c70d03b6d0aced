/*
 * Fetches all alerts from SecurityRepository as a Flow of AlertStatus results when the repository
 * is ready, needing no input beyond Unit.
 */
package com.telteno.ucf.identity.usecase

import com.telteno.ucf.identity.data.SecurityRepository
import com.telteno.ucf.identity.data.model.status.ServiceConnectionStatus
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetAlertsUseCase(
    private val repository: SecurityRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseUseCase<Unit, AlertStatus>(dispatcher) {

    /**
     * Executes the use case when the repository is ready; otherwise emits a failure status.
     */
    override fun execute(input: Unit): Flow<Result<AlertStatus, *>> {
        return if (repository.isReady()) {
            repository.getAlerts()
        } else {
            // Not-ready is reported as ServiceConnectionStatus NotConnected and emitted once,
            // after which the flow completes without touching the repository.
            flowOf(Result.Failure(ServiceConnectionStatus.Errors.NotConnected))
        }
    }
}
