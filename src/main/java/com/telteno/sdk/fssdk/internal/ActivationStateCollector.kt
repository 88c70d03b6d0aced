/*
 * Collects the core initialization events and decides what happens next. On Success it runs the
 * upgrade use case and passes the upgrade's events to ReceiverStateCollector. On Failure or
 * Canceled it writes an error into the shared result reference. InProgress leaves the result as it
 * is. Both collectors write to the same Ref, so whichever one sees a terminal event sets the
 * outcome.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.sdk.fssdk.TelteNoSdkInitError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.domain.initialization.CoreInitError
import com.telteno.ucf.domain.initialization.UpgradeError
import com.telteno.ucf.domain.initialization.UpgradeUseCase
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformWhile

import org.koin.core.component.get

internal class ActivationStateCollector(
    private val owner: TelteNoSdkImpl,
    private val result: Ref.ObjectRef<SdkResult<Unit, TelteNoSdkInitError>>
) : FlowCollector<DeviceAdminEvents<Unit, CoreInitError>> {

    override suspend fun emit(value: DeviceAdminEvents<Unit, CoreInitError>) = handleInitResult(value)

    private suspend fun handleInitResult(receiver: DeviceAdminEvents<Unit, CoreInitError>) {
        // On Success the upgrade flow is collected inside this emit call, so it suspends until the
        // upgrade finishes. transformWhile with filterReceiver forwards every event, including the
        // first one that is not InProgress, and then stops.
        when (receiver) {
            is DeviceAdminEvents.Success ->
                owner.get<UpgradeUseCase>()
                    .execute(Unit)
                    .transformWhile<DeviceAdminEvents<Unit, UpgradeError>, DeviceAdminEvents<Unit, UpgradeError>> {
                        filterReceiver(it)
                    }
                    .collect(ReceiverStateCollector(owner, result))
            is DeviceAdminEvents.Failure ->
                result.element = SdkResult.Error(TelteNoSdkImpl.toInitError(receiver.error()))
            is DeviceAdminEvents.InProgress -> Unit
            is DeviceAdminEvents.Canceled ->
                result.element = SdkResult.Error(TelteNoSdkInitError.Canceled(receiver.reason().toString()))
        }
    }
}
