/*
 * Polls the keyguard repository every three seconds and emits a Success event only when the value
 * read differs from the last value emitted. The dispatcher, Dispatchers.Default unless another is
 * given, is passed on to FlowUseCase. The last value is a field, not a local, so it is shared by
 * every collection of one instance: a later collection does not re-emit a value that is unchanged.
 */
package com.telteno.ucf.devicesecurity.usecase

import com.telteno.ucf.devicesecurity.data.KeyguardStateRepository
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive

class ObserveKeyguardStateUseCase(private val receiver: KeyguardStateRepository, dispatcher: CoroutineDispatcher = Dispatchers.Default) : FlowUseCase<Unit, DeviceAdminEvents<Boolean, Nothing>>(dispatcher) {

    companion object {
    }

    // Last value emitted, so only changes are reported
    private val state = MutableStateFlow<Boolean?>(null)

    override fun execute(app: Unit): Flow<DeviceAdminEvents<Boolean, Nothing>> {
        return kotlinx.coroutines.flow.flow {
            coroutineScope {

                // Polls the repository every 3 seconds while the scope is active
                while (isActive) {

                    // If a read or emit throws, the exception is caught, so the loop waits and
                    // polls again.
                    try {
                        val appState = receiver.keyguardState().value
                        // Example: the state starts null and the read gives true, so true is
                        // emitted. If the next read also gives true, nothing is emitted. A later
                        // read of false emits false.
                        if (appState != state.value) {
                            state.value = appState
                            DeviceAdminEvents.Success(appState).run {
                                emit(this)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.stackTrace
                    }

                    (delay(3000L))
                }

            }
        }
    }

}
