package com.telteno.ucf.domain.initialization

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Brings the SDK's stored data up to the running build. The SDK start runs it once the core is
 * initialized and attaches the features only when it succeeds.
 *
 * [execute] emits Loading, then one Success or Failure([UpgradeError]).
 */
abstract class UpgradeUseCase(protected val dispatcher: CoroutineDispatcher) {

    abstract fun execute(param: Unit): Flow<DeviceAdminEvents<Unit, UpgradeError>>
}
