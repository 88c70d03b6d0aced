/*
 * Submits a string through SecurityRepository and returns its Flow of SelfPostStatus results, or a
 * single Unavailable failure when the repository is not ready.
 */
package com.telteno.ucf.identity.usecase

import com.telteno.ucf.identity.data.SecurityRepository
import com.telteno.ucf.identity.data.model.status.SelfPostStatus
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SubmitTextUseCase(
    private val repository: SecurityRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseUseCase<String, SelfPostStatus>(dispatcher) {

    /**
     * Executes the use case when the repository is ready; otherwise emits a failure status.
     */
    override fun execute(text: String): Flow<Result<SelfPostStatus, *>> {
        // The readiness check happens once, when execute runs, so a later change in readiness does
        // not affect the returned flow.
        return if (repository.isReady()) {
            repository.submit(text)
        } else {
            flowOf(Result.Failure(SelfPostStatus.Errors.Unavailable))
        }
    }
}
