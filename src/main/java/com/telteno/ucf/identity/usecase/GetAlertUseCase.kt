/*
 * Fetches one alert, picked by a ViewIdRequest, from SecurityRepository as a Flow of AlertStatus
 * results, but only when the repository reports that it is ready.
 */
package com.telteno.ucf.identity.usecase

import com.telteno.ucf.identity.data.SecurityRepository
import com.telteno.ucf.identity.data.model.ViewIdRequest
import com.telteno.ucf.identity.data.model.status.AccountStatus
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetAlertUseCase(
    private val repository: SecurityRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseUseCase<ViewIdRequest, AlertStatus>(dispatcher) {

    /**
     * Executes the use case when the repository is ready; otherwise emits a failure status.
     */
    override fun execute(id: ViewIdRequest): Flow<Result<AlertStatus, *>> {
        return if (repository.isReady()) {
            repository.getAlert(id)
        } else {
            // The single emitted failure carries an AccountStatus error rather than an AlertStatus
            // one, and the star-projected error slot of Result accepts it.
            flowOf(Result.Failure(AccountStatus.Errors.NotReady))
        }
    }
}
