/*
 * Gates a contained-in-view lookup on the vault source being ready: a ready source supplies the
 * event flow, and otherwise a single NotReady failure is emitted.
 */
package com.telteno.ucf.q.e

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.vault.data.VaultDataSource
import com.telteno.ucf.vault.data.model.ContainedInViewData
import com.telteno.ucf.vault.data.model.error.ContainedInViewError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The dispatcher, IO by default, is only passed up to FlowUseCase.
 */
class ContainedInViewUseCase(private val source: VaultDataSource, dispatcher: CoroutineDispatcher = Dispatchers.IO) : FlowUseCase<ContainedInViewData, DeviceAdminEvents<*, *>>(dispatcher) {

    override fun execute(containedInViewData: ContainedInViewData): Flow<DeviceAdminEvents<*, *>> = run {
        // Readiness is checked once, when execute runs, not when the returned flow is collected.
        return@run if (source.isReady()) {
            source.containedInView(containedInViewData)
        } else {
            flowOf(DeviceAdminEvents.Failure(ContainedInViewError.Failure.NotReady))
        }
    }

}
