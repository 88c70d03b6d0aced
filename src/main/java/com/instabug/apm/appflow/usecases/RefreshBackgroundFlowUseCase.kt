package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.di.Provider
import com.instabug.library.core.eventbus.AppStateEvent

/**
 *  Use case responsible for refreshing the background app flow.
 *
 * @property appStateProvider provides the app state event.
 * @property handler handles the app flow events.
 */
internal class RefreshBackgroundFlowUseCase(
    private val appStateProvider: Provider<AppStateEvent?>,
    private val handler: AppFlowHandler
) : UseCase<Long, Boolean?> {

    /**
     * Active flows are ended only while the latest app state is background. The background
     * timestamp is the end time and the input is the unpause time. Any other or null state returns
     * false.
     */
    override fun invoke(input: Long): Boolean? = appStateProvider().let {
        if (it is AppStateEvent.BackgroundAppStateEvent) {
            handler.endActiveFlowsWithReason(it.timeStampMillis, input, 1)
        } else {
            false
        }
    }
}
