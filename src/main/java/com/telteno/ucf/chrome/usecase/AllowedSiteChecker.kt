package com.telteno.ucf.chrome.usecase

import com.telteno.ucf.pedestal.interfaces.EventTracker
import com.telteno.ucf.pedestal.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @param mySettings Tracker used to report the allowed site.
 * @param myDispatcher CoroutineDispatcher instance.
 */
class AllowedSiteChecker(
    private val mySettings: EventTracker,
    myDispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>() {
    companion object {}

    // Variable declarations.
    private var job: Job? = null
    /**
     * The scope belongs to this checker and lives as long as it does; no job is ever cancelled
     * here.
     */
    private val scope = CoroutineScope(myDispatcher)

    /**
     * No input execution function.
     */
    override fun execute(request: Unit) {
        // No guard job is running.
        if (job?.isActive == false || job == null) {
            // Report the allowed site.
            mySettings.track("allowed_site", null, null, true)
        }

        // Start a new guard job.
        job = scope.launch {
            // Suppress repeated reports for one second.
            delay(1000)
        }
    }
}
