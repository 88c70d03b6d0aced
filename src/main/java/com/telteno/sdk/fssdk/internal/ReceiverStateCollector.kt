/*
 * Handles the upgrade step's events and finishes SDK initialization. On Success it attaches a
 * state observer to every feature binding, runs the owner's initialize steps in a fixed order,
 * stores Success in the shared result, and then sets the initialized flag. Failure and Canceled
 * write an error into the same result reference. InProgress and any other event change nothing.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.sdk.fssdk.TelteNoSdkInitError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.domain.initialization.UpgradeError
import com.telteno.ucf.logging.FSLogcatLog
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

internal class ReceiverStateCollector(
    private val owner: TelteNoSdkImpl,
    private val result: Ref.ObjectRef<SdkResult<Unit, TelteNoSdkInitError>>
) : FlowCollector<DeviceAdminEvents<Unit, UpgradeError>> {

    override suspend fun emit(value: DeviceAdminEvents<Unit, UpgradeError>) =
        handleUpgradeResult(value)

    private suspend fun handleUpgradeResult(receiver: DeviceAdminEvents<Unit, UpgradeError>) {
        when (receiver) {
            is DeviceAdminEvents.Success -> {
                // prepare runs before any observer is attached to a binding's feature state. The
                // observeForever registrations are never removed in this code.
                owner.featureBindings().forEach { binding ->
                    binding.prepare()
                    // Use the binding's own observer if it has one, otherwise a default one.
                    when (val status = binding.observer()) {
                        null ->
                            binding.feature()
                                .state()
                                .observeForever(ObserverCallbackAdapter(StateBindingHandler(binding)))

                        else -> binding.feature()
                            .state()
                            .observeForever(status)
                    }
                }

                // The subsystems start in this fixed sequence, and completeInitialization runs
                // only after all of them.
                owner.initializeCore()
                owner.initializeSettings()
                owner.initializeLicense()
                owner.initializeScanning()
                owner.initializeProtection()
                owner.initializeBrowsing()
                owner.initializeNetwork()
                owner.initializeMessaging()
                owner.initializeNotifications()
                owner.initializeReporting()
                owner.initializeScheduling()
                owner.initializeServices()
                owner.completeInitialization()
                // The Success result is written before the initialized flag becomes true.
                result.element = SdkResult.Success(Unit)
                owner.initializedFlag().set(true)
            }
            is DeviceAdminEvents.Failure -> {
                // The failure is logged before it is mapped, so the raw event text appears in
                // logcat.
                FSLogcatLog.error("TelteNoSdkImpl", "Init failed with error: $receiver")

                // The when is an expression, so its value is the error stored in result;
                // Unsupported maps to UnsupportedUpgradeError.
                when (receiver.error()) {
                    is UpgradeError.Unsupported ->
                        TelteNoSdkInitError.UnsupportedUpgradeError
                }.let { result.element = SdkResult.Error(it) }
            }
            is DeviceAdminEvents.Canceled ->
                result.element = SdkResult.Error(TelteNoSdkInitError.Canceled(receiver.reason().toString()))

            else -> Unit
        }
    }
}
