package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.configuration.AppFlowConfigurationProvider
import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.library.core.eventbus.AppStateEvent

/**
 * Use case for handling the app moving to the foreground.
 *
 * If the feature is enabled, it updates the active flows end state and background state
 * based on the provided app state events.
 *
 * @property handler The handler responsible for managing app flows.
 * @property configurationProvider The configuration provider to check if the feature is enabled.
 */
internal class AppFlowForegroundUseCase(
    private val handler: AppFlowHandler,
    private val configurationProvider: AppFlowConfigurationProvider
) :
    UseCase<Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent?>, Unit> {

    /**
     * Invokes the use case to handle foreground app flows.
     *
     * @param input A pair containing the foreground app state event and an optional background
     * app state event (present only if the app was backgrounded before).
     */
    override fun invoke(input: Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent?>) {
        // Ending flows runs before the background flag is cleared, so flows ended here still carry
        // the background state they had while the app was away.
        input.takeIf { configurationProvider.enabled }?.also {
            sanitizeParamsAndUpdateActiveFlowsEndState(it)
            updateActiveFlowsBackgroundState()
        }
    }

    private fun sanitizeParamsAndUpdateActiveFlowsEndState(
        params: Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent?>
    ) {
        // Without a background event there is no start of the background interval, so only the
        // background flag is reset and no flow is ended.
        params.takeIfBackgroundEventIsNotNull()?.let { (currentEvent, backgroundEvent) ->
            updateActiveFlowsEndState(currentEvent, backgroundEvent)
        }
    }

    private fun Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent?>.takeIfBackgroundEventIsNotNull():
            Pair<AppStateEvent.ForegroundAppStateEvent, AppStateEvent.BackgroundAppStateEvent>? {
        // Narrows the pair to a non-null background event; it returns null when the app was never
        // backgrounded before this foreground event.
        return second?.let { Pair(first, it) }
    }

    private fun updateActiveFlowsBackgroundState() =
        handler.setActiveFlowsBackgroundFlag(isBackground = false)

    private fun updateActiveFlowsEndState(
        currentEvent: AppStateEvent.ForegroundAppStateEvent,
        previousEvent: AppStateEvent.BackgroundAppStateEvent
    ) {
        // The background event's time is the end time and the foreground event's time is the
        // unpause time. Both are millisecond timestamps passed to parameters named in
        // microseconds.
        val endedSuccessfully = handler.endActiveFlowsWithReason(
            endTimeInMicro = previousEvent.timeStampMillis,
            unpausedTimeInMicro = currentEvent.timeStampMillis,
            reason = 1
        )

        // If no active flows were ended, reset the end reason of the active flows to 0.
        if (endedSuccessfully == false) {
            // A null result is not treated as failure here, so the end reason is only reset on an
            // explicit false.
            handler.setActiveFlowsEndReason(0)
        }
    }
}
