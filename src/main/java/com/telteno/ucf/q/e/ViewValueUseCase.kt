/*
 * Fetches a view value from the vault source for the given view info when the source is ready, and
 * otherwise returns a flow emitting one NotReady failure.
 */
package com.telteno.ucf.q.e

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.vault.data.VaultDataSource
import com.telteno.ucf.vault.data.model.ViewInfoData
import com.telteno.ucf.vault.data.model.error.ViewValueError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ViewValueUseCase(private val source: VaultDataSource, dispatcher: CoroutineDispatcher = Dispatchers.IO) : FlowUseCase<ViewInfoData, DeviceAdminEvents<*, *>>(dispatcher) {

    override fun execute(viewInfoData: ViewInfoData): Flow<DeviceAdminEvents<*, *>> = run {
        // The run block only wraps the if-else; return@run yields the chosen flow as execute's
        // result.
        return@run if (source.isReady()) {
            source.viewValue(viewInfoData)
        } else {
            flowOf(DeviceAdminEvents.Failure(ViewValueError.Failure.NotReady))
        }
    }

}
