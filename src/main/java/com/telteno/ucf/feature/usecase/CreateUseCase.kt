/*
 * Gates a create request on the feature repository's availability but does the work through a
 * separate action repository. When the feature repository is unavailable, it returns a
 * single-value flow holding a CreateError NotAvailable failure.
 */
package com.telteno.ucf.feature.usecase

import com.telteno.ucf.feature.data.ActionRepository
import com.telteno.ucf.feature.data.FeatureRepository
import com.telteno.ucf.feature.data.model.RequestData
import com.telteno.ucf.feature.data.model.failure.CreateError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CreateUseCase private constructor(
    private val repository: FeatureRepository,
    private val secondRepository: ActionRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<RequestData.Create, Any>(coroutineDispatcher) {
    /**
     * Availability comes from one repository and the create flow from the other, and the check
     * runs once, when doWork is called.
     */
    override fun doWork(input: RequestData.Create): Flow<Any> =
        if (repository.isAvailable())
            secondRepository.create(input)
        else
            flowOf(Outcome.Failure(CreateError.Precondition.NotAvailable))
}
