/*
 * Returns SecurityRepository's activated-device flow of AssetStatus results unchanged, on the
 * dispatcher given to BaseUseCase.
 */
package com.telteno.ucf.identity.usecase

import com.telteno.ucf.identity.data.SecurityRepository
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class GetActivatedDeviceUseCase(
    private val repository: SecurityRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseUseCase<Unit, AssetStatus>(dispatcher) {

    override fun execute(input: Unit): Flow<Result<AssetStatus, *>> {
        // No isReady check comes before this call, so the repository is asked whatever its
        // readiness.
        return repository.getActivatedDevice()
    }
}
