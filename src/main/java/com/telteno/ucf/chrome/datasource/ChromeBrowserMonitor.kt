/*
 * Keeps the last address that a ChromeTabDataSource reports while monitoring is started. start
 * launches a collector in the class's own background scope that copies each non-null address into
 * a state flow, which is exposed as lastUrl. stop cancels that collector. A second start while one
 * is running does nothing, and stop without a running collector is harmless.
 */
package com.telteno.ucf.chrome.datasource

import android.content.Context
import com.telteno.ucf.interfaces.AccessibilityServiceController
import com.telteno.ucf.interfaces.ContentChecker
import com.telteno.ucf.interfaces.EventNotifier
import com.telteno.ucf.interfaces.browser.BrowserMonitor
import com.telteno.ucf.pedestal.interfaces.ServiceRegistry
import com.telteno.ucf.pedestal.interfaces.prefs.PedestalPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Follows the addresses that Chrome shows while monitoring is started. */
class ChromeBrowserMonitor(
    private val context: Context,
    private val contentChecker: ContentChecker,
    private val serviceController: AccessibilityServiceController,
    private val pedestalPreferences: PedestalPreferences,
    private val tabDataSource: ChromeTabDataSource,
    private val eventNotifier: EventNotifier,
    private val serviceRegistry: ServiceRegistry,
) : BrowserMonitor {
    /**
     * The SupervisorJob keeps a failing collector from cancelling the scope, so a later start can
     * still launch in it. Dispatchers.Default runs the collection off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null
    /**
     * The value survives stop, so lastUrl still gives the last address seen, or null if none was
     * seen.
     */
    private val visited = MutableStateFlow<String?>(null)

    /** The last address seen while monitoring. */
    val lastUrl: StateFlow<String?> get() = visited

    fun start() {
        // This guard stops a second collector from being launched in parallel.
        if (job != null) return
        job = tabDataSource.currentUrl.filterNotNull().onEach { visited.value = it }.launchIn(scope)
    }

    fun stop() {
        job?.cancel()
        // Clearing the job is what lets a later start launch a new collector.
        job = null
    }
}
