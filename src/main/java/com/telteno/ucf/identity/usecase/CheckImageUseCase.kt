/*
 * Wraps SecurityRepository.checkImage for a string input and exposes its ImageStatus results as a
 * Flow. The work runs on the dispatcher handed to BaseUseCase, which is Dispatchers.IO unless
 * another is given.
 */
package com.telteno.ucf.identity.usecase

import com.telteno.ucf.identity.data.SecurityRepository
import com.telteno.ucf.identity.data.model.status.ImageStatus
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CheckImageUseCase(
    private val repository: SecurityRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseUseCase<String, ImageStatus>(dispatcher) {

    /**
     * Executes the use case when the repository is ready; otherwise emits a failure status.
     */
    override fun execute(text: String): Flow<Result<ImageStatus, *>> {
        // Readiness is read when execute builds the flow, not when the flow is collected.
        return if (repository.isReady()) {
            repository.checkImage(text)
        } else {
            flowOf(Result.Failure(ImageStatus.Errors.Unavailable))
        }
    }
}
