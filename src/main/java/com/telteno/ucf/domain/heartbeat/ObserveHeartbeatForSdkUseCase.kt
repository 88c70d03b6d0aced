/*
 * Relays heartbeat pulses to a reporter, but only after the app reports its initialisation as
 * complete. execute attaches the app-state LiveData to result(). On the completion state, it
 * detaches that source and attaches the heartbeat flow, converted to LiveData, with the shared
 * observer. Each successful pulse sends a heartbeat, followed by heartbeat details when
 * accessibility actions are present.
 */
package com.telteno.ucf.domain.heartbeat

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

import com.telteno.ucf.accessibility.actions.AccessibilityActions
import com.telteno.ucf.interfaces.AppStateProvider
import com.telteno.ucf.interfaces.HeartbeatSource
import com.telteno.ucf.logging.AppLogger
import com.telteno.ucf.pedestal.interfaces.HeartbeatReporter
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.telteno.ucf.pedestal.interfaces.outcome.handleOutcome
import com.telteno.ucf.pedestal.usecase.LiveDataUseCase
import com.telteno.ucf.pedestal.usecase.threading.MainThreadRunner

import java.util.Date

internal class ObserveHeartbeatForSdkUseCase (
    private val heartbeatSource: HeartbeatSource,
    private val accessibilityActions: AccessibilityActions?,
    private val reporter: HeartbeatReporter,
    private val deviceState: AppStateProvider
) : LiveDataUseCase<Unit, Outcome<Unit, Any?>>() {
    /**
     * The error branch and the third outcome branch do nothing, so only successful pulses reach
     * the reporter.
     */
    private val observer = Observer<Outcome<Date, Any?>> {
        handleOutcome(it,
            { date ->
            AppLogger.log("ObserveHeartbeatForTelteNoSdkUseCase", "Heartbeat sends a pulse, sending heartbeat events ${date}")
                reporter.sendHeartbeat()
                // run skips this block when accessibilityActions is null, and then only the plain
                // heartbeat is sent.
                accessibilityActions?.run {
                    reporter.sendHeartbeatDetails(homeAction(),backAction())
                }
            },
            {
                //Errors are ignored
            },
            {
                //Nothing to do for this state
            }
        )
    }

    override fun execute(parameters: Unit) {
        result().apply {
            deviceState.appState().run {
                addSource(this) {
                    if (it == AppStateProvider.AppState.APPLICATION_INIT_COMPLETED) {
                        // Removal is posted to the main thread rather than done inline, so the
                        // app-state source is detached after this callback returns.
                        MainThreadRunner.post {
                            result().removeSource(deviceState.appState())
                        }
                        //Start observing
                        result().addSource(this@ObserveHeartbeatForSdkUseCase.heartbeatSource.heartbeats().asLiveData(), observer)
                    }
                }
            }
        }
    }

    companion object
}
