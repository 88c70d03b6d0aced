/*
 * Polls the keyguard's device-secure flag once a second on a coroutine started when the monitor is
 * built, and exposes the result as a StateFlow that starts at true. Only changes are published. A
 * change to not secure also sends a tracking event. An exception from the keyguard check is
 * swallowed and polling goes on after the next delay.
 */
package com.telteno.ucf.device.impl

import android.app.KeyguardManager
import com.telteno.ucf.pedestal.interfaces.EventTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class DevicePasscodeMonitor constructor(
    private val keyguardManager: KeyguardManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val eventTracker: EventTracker,
): PasscodeMonitor {
    private var passcodeJob: Job? = null

    /**
     * Starts at true, so collectors see a secure device until the first poll says otherwise.
     */
    private val deviceSecure = MutableStateFlow(true)
    private val state = deviceSecure

    init {
        // The scope has no parent job, so polling starts at construction and is tied to no
        // caller's lifetime.
        CoroutineScope(dispatcher).launch {
            restartPasscodePolling()
        }
    }

    override fun deviceSecureState(): StateFlow<Boolean> {
        return state
    }

    private suspend fun restartPasscodePolling() {
        passcodeJob?.cancel()

        passcodeJob = coroutineScope {
            launch(dispatcher) {
                // Checks the keyguard once a second and publishes each change of the secure state.
                var lastStatus: Boolean? = null
                while (isActive) {
                    try {
                        val isDeviceSecured = keyguardManager.isDeviceSecure
                        // lastStatus starts null, so the first read always passes; e.g. first read
                        // false tracks the event and sets the flow to false, while a second false
                        // does nothing.
                        if (lastStatus != isDeviceSecured) {
                            // The event fires once per change to insecure, not on every poll while
                            // the device stays unprotected.
                            if (!isDeviceSecured) {
                                reportPasscodeMissing()
                            }
                            deviceSecure.emit(isDeviceSecured)
                        }
                        lastStatus = isDeviceSecured
                    } catch (ex: Exception) {
                        ex.message
                    }
                    // The delay also ends the loop when the job is cancelled, because delay checks
                    // for cancellation.
                    delay(1000)
                }
            }
        }
    }

    private fun reportPasscodeMissing() {
        eventTracker.trackEvent("device_protection_passcode_missing_event", null, null, false)
    }

    companion object
}
