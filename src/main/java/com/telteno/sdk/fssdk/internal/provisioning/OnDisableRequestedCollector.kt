/*
 * Turns activation events into SdkResult values published on a shared MutableStateFlow, which
 * keeps only the latest one. Success becomes ActivationData, Loading keeps an optional mapped
 * error, and Canceled becomes ActivationErrors.Canceled. A Failure whose error is NeedsCleanup
 * first runs the receiver's cleanup use case and collects it with a ReceiverEventCollector, which
 * publishes the original failure once cleanup reaches a final event. Any other Failure is
 * published at once.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.sdk.fssdk.ActivationData
import com.telteno.sdk.fssdk.ActivationErrors
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.domain.activation.ActivationFailure
import com.telteno.ucf.domain.a.ActivationResult
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class OnDisableRequestedCollector<T>(
    private val flow: MutableStateFlow<SdkResult<ActivationData, ActivationErrors>>,
    private val receiver: ProvisioningImpl
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        handleEvent(value as DeviceAdminEvents<ActivationResult, out ActivationFailure>)
    }

    private suspend fun handleEvent(event: DeviceAdminEvents<ActivationResult, out ActivationFailure>) {
        if (event is DeviceAdminEvents.Success) {
            // Copies the prompt title, prompt text and branding from ActivationResult into the
            // SDK's ActivationData.
            flow.emit(SdkResult.Success(event.data().let {
                ActivationData(it.adminPromptTitle(), it.adminPromptText(), it.branding())
            }))
        } else if (event is DeviceAdminEvents.Loading) {
            flow.emit(event.error()?.let {
                ProvisioningImpl.toActivationErrors(it)
            }.let { SdkResult.Loading(it) })
        } else if (event is DeviceAdminEvents.Failure) {
            // This collect runs inside emit, so the upstream activation source stays suspended
            // until the cleanup flow completes.
            if (event.error() is ActivationFailure.NeedsCleanup) {
                // Runs the follow-up action first; the failure is reported once it finishes.
                receiver.cleanupUseCase
                    .execute(Unit)
                    .collect(ReceiverEventCollector(flow, event))
            } else {
                val failure =
                    event.error()
                flow.emit(
                    SdkResult.Error(
                        ProvisioningImpl.toActivationErrors(
                            failure
                        )
                    )
                )
            }
        } else if (event is DeviceAdminEvents.Canceled) {
            flow.emit(SdkResult.Error(ActivationErrors.Canceled(event.onCancelled())))
        }
        // Logged for every non-Loading event, including a NeedsCleanup failure, where it comes
        // only after the cleanup flow has been fully collected.
        if (event !is DeviceAdminEvents.Loading) {
            Logger.log("ProvisioningImpl", "activate() completed.")
        }
    }
}
