/*
 * Resets the SDK. A registered device first asks the server to reset, and each upstream event then
 * triggers a local wipe of registration state, every Resettable, settings and storage. The
 * returned flow maps network errors to ResetError, so callers see one error type. An atomic flag
 * is raised in execute and lowered after a local reset attempt, which makes overlapping calls fail
 * fast.
 */
package com.telteno.ucf.domain.sdk

import com.telteno.ucf.domain.setup.ResetUseCase
import com.telteno.ucf.interfaces.RegistrationState
import com.telteno.ucf.interfaces.ResetApi
import com.telteno.ucf.interfaces.network.NetworkError
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.interfaces.Resettable
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.utils.AppInitializeHelper
import com.telteno.ucf.utils.AppStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import java.util.concurrent.atomic.AtomicBoolean

internal class ResetSdkUseCase(
    private val storage: AppStorage,
    private val visible: RegistrationState,
    private val helper: AppInitializeHelper,
    private val disables: List<Resettable>,
    private val globalBack: ResetApi,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ResetUseCase() {

    /**
     * Guards against overlapping resets. It is set in execute and cleared only in ResetAction's
     * finally block, so it stays set until a local reset attempt ends.
     */
    val running = AtomicBoolean(false)

    override fun execute(param: Unit): Flow<DeviceAdminEvents<String?, ResetError>> {
        Logger.debug("ResetForTelteNoSdkUseCase", "execute()")
        // getAndSet returns the old value. The first call sees false and proceeds; a second call
        // before the local reset finishes sees true and gets a one-element InProgress flow without
        // touching any state.
        if (running.getAndSet(true)) {
            return flowOf(DeviceAdminEvents.Failure(ResetError.InProgress))
        }

        // Unregistered devices skip the server and get a single Success(null), so the local reset
        // still runs once when the flow is collected.
        val sourceFlow: Flow<DeviceAdminEvents<String?, NetworkError>> = if (visible.isRegistered()) {
            globalBack.requestReset()
        } else {
            flowOf(DeviceAdminEvents.Success(null))
        }

        return ResetFlow(
            flow = sourceFlow,
            resetAction = ResetAction(),
        )
    }

    /**
     * Clears in a fixed order: registration state, then each Resettable in list order, then
     * settings, then storage. An exception from any step skips the remaining steps and becomes a
     * Generic error carrying its message or "Unknown error", and the flag is released either way.
     */
    private inner class ResetAction : () -> DeviceAdminEvents<Unit, ResetError> {
        override fun invoke(): DeviceAdminEvents<Unit, ResetError> {
            return try {
                visible.clear()
                for (disable in disables) {
                    disable.reset()
                }

                helper.deleteAllSettings()
                storage.clear()

                DeviceAdminEvents.Success(Unit)
            } catch (t: Exception) {
                Logger.error("ResetForTelteNoSdkUseCase", "Reset failed due to $t")
                DeviceAdminEvents.Failure(ResetError.Generic(t.message ?: "Unknown error"))
            } finally {
                running.set(false)
            }
        }
    }

    /**
     * Http keeps its status code; for example, an Http error with code 503 and no message becomes
     * Connection("Unknown http error", 503). Server and Unexpected keep their message with no
     * code, and any other subtype becomes Generic.
     */
    private fun toErrorState(value: NetworkError): ResetError {
        return when (value) {
            is NetworkError.Server -> ResetError.Connection(message = value.message, code = null)
            is NetworkError.Unexpected -> ResetError.Connection(message = value.message, code = null)
            is NetworkError.Http -> ResetError.Connection(
                message = value.message ?: "Unknown http error",
                code = value.code,
            )

            NetworkError.NoConnection -> ResetError.Connection(message = "No network connection", code = null)
            else -> ResetError.Generic("Unknown error")
        }
    }

    // Runs the local reset for upstream results and maps network errors to reset errors.
    private inner class ResetFlow(
        private val flow: Flow<DeviceAdminEvents<String?, NetworkError>>,
        private val resetAction: () -> DeviceAdminEvents<Unit, ResetError>,
    ) : Flow<DeviceAdminEvents<String?, ResetError>> {
        override suspend fun collect(collector: FlowCollector<DeviceAdminEvents<String?, ResetError>>) {
            flow.collect(object : FlowCollector<DeviceAdminEvents<String?, NetworkError>> {
                override suspend fun emit(value: DeviceAdminEvents<String?, NetworkError>) {
                    when (value) {
                        is DeviceAdminEvents.Failure -> {
                            // The local reset runs even when the server request failed.
                            resetAction()
                            // The local reset's own result is discarded here, so the caller sees
                            // only the mapped network error.
                            collector.emit(DeviceAdminEvents.Failure(toErrorState(value.error)))
                        }

                        is DeviceAdminEvents.Success -> {
                            val resetResult = resetAction()
                            // Upstream success is passed on with its string value only when the
                            // local reset also succeeds; otherwise the local error replaces it.
                            when (resetResult) {
                                is DeviceAdminEvents.Success -> collector.emit(DeviceAdminEvents.Success(value.value))
                                is DeviceAdminEvents.Failure -> collector.emit(DeviceAdminEvents.Failure(resetResult.error))
                                is DeviceAdminEvents.Error -> collector.emit(DeviceAdminEvents.Failure(resetResult.error))
                                is DeviceAdminEvents.Loading -> collector.emit(DeviceAdminEvents.Loading())
                            }
                        }

                        is DeviceAdminEvents.Loading -> collector.emit(DeviceAdminEvents.Loading())
                        is DeviceAdminEvents.Error -> {
                            // Each Error event also runs a full local reset and releases the
                            // flag, so several Error events reset several times.
                            resetAction()
                            collector.emit(DeviceAdminEvents.Failure(toErrorState(value.error)))
                        }
                    }
                }
            })
        }
    }
}
