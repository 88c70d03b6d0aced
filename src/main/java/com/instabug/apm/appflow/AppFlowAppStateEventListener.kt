/*
 * Turns combined app state events into app flow use case calls, run on the given executor. A
 * background event runs the background use case. A foreground event runs the foreground use case
 * with the foreground event and the previous background event, but only when the previous event
 * was absent or a background one. Use cases come from their providers on each event and are
 * skipped when a provider yields null.
 */
package com.instabug.apm.appflow

import com.instabug.apm.appStateDispacher.AppStateEventListener
import com.instabug.apm.appStateDispacher.CombinedAppStateEvents
import com.instabug.apm.appflow.usecases.UseCase
import com.instabug.apm.di.Provider
import com.instabug.library.core.eventbus.AppStateEvent
import com.instabug.library.core.eventbus.AppStateEvent.BackgroundAppStateEvent
import com.instabug.library.core.eventbus.AppStateEvent.ForegroundAppStateEvent
import java.util.concurrent.Executor

internal class AppFlowAppStateEventListener(
    private val foregroundUseCaseProvider: Provider<UseCase<Pair<ForegroundAppStateEvent, BackgroundAppStateEvent?>, Unit>>,
    private val backgroundUseCaseProvider: Provider<UseCase<Unit,Unit>>,
    private val executor: Executor
): AppStateEventListener {

    override fun invoke(events: CombinedAppStateEvents) {
        executor.execute {
            events.currentAppStateEvent?.let { currentEvent ->
                when (currentEvent) {
                    is BackgroundAppStateEvent -> backgroundUseCaseProvider()?.invoke(Unit)
                    is ForegroundAppStateEvent -> {
                        delegateToForegroundUseCaseIfPossible(
                            events.previousAppStateEvent,
                            currentEvent
                        )
                    }
                }
            }
        }
    }

    private fun delegateToForegroundUseCaseIfPossible(
        previousEvent: AppStateEvent?,
        currentEvent: ForegroundAppStateEvent
    ) {
        // For example, a foreground event after a background one delegates, and so does a first
        // foreground event with no previous event, while a foreground event after any other
        // previous event does not.
        val shouldDelegateToForegroundUseCase = previousEvent == null || previousEvent is BackgroundAppStateEvent
        if(shouldDelegateToForegroundUseCase) {
            // The cast holds because the check above leaves only null or a background event; null
            // becomes a null second element.
            foregroundUseCaseProvider()?.invoke(currentEvent to previousEvent as BackgroundAppStateEvent?)
        }
    }
}
