/*
 * Triggers the browser controller's action at most once per interval. After each action it
 * launches a coroutine that only sleeps. Calls made while that coroutine is still active are
 * dropped, not queued.
 */
package com.telteno.ucf.chrome.usecase

import com.telteno.ucf.interfaces.browser.BrowserController
import com.telteno.ucf.pedestal.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PerformBrowserActionUseCase
constructor(
    private val context: BrowserController,
    dispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>() {

    companion object {
        /**
         * A call at 0 ms and one at 400 ms give one action. A call at 1100 ms gives a second one.
         */
        private const val RESTORE_INTERVAL_MILLIS = 1000L
    }

    override fun execute(parameters: Unit) {
        // the running job only blocks repeated calls for the interval
        if (job?.isActive != true) {
            context.performAction()
            job = coroutineScope.launch {
                delay(RESTORE_INTERVAL_MILLIS)
            }
        }
    }

    // Null before the first call. Both null and a finished job let the next call through.
    private var job: Job? = null
    private val coroutineScope = CoroutineScope(dispatcher)
}
