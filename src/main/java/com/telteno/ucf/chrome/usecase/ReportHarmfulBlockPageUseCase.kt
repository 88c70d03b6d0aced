/*
 * Shares the guard pattern of the plain action use case, but each accepted call also sends one
 * event through the outgoing message repository. Later calls do nothing until the sleeping
 * coroutine from the last accepted call completes.
 */
package com.telteno.ucf.chrome.usecase

import com.telteno.ucf.interfaces.browser.BrowserController
import com.telteno.ucf.pedestal.interfaces.OutgoingMessageRepository
import com.telteno.ucf.pedestal.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the browser action and sends a harmful block page event for Google Chrome,
 * at most once per interval.
 */
class ReportHarmfulBlockPageUseCase constructor(
    private val browserController: BrowserController,
    dispatcher: CoroutineDispatcher,
    private val outgoingMessageRepository: OutgoingMessageRepository
) : UseCase<Unit, Unit>() {
    override fun execute(parameters: Unit) {
        if (job?.isActive != true) {
            browserController.performAction()
            // Runs only after performAction returns. If that call throws, no event is sent and no
            // job is started, so the next call is not blocked.
            outgoingMessageRepository.sendEvent(
                "block_page_harmful_event",
                outgoingMessageRepository.createPayload("browser", "Google Chrome"),
                null,
                true
            )
            // The job is started only after the event call returns, so the interval counts from
            // the end of both calls, not from entry.
            job = coroutineScope.launch {
                delay(RESTORE_INTERVAL_MILLIS)
            }
        }
    }

    private var job: Job? = null
    private val coroutineScope = CoroutineScope(dispatcher)

    companion object {
        private const val RESTORE_INTERVAL_MILLIS = 1000L
    }

}
