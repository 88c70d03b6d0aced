/*
 * Keeps refreshing page content on a timer while the page is visible. onPageShown stores the
 * consumers and starts a coroutine loop, either at once or after one refresh interval through a
 * Timer. Each pass of the loop waits refreshInterval seconds, stamps the time and asks the
 * template delegate to run the model's refreshAction with the shared callback. onPageHidden
 * cancels the loop unless the model allows running while hidden. On an ERROR result the callback
 * uses the stored consumers to refresh the model's modules with the fallback response and redraw
 * them.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.content.Context
import android.util.Log
import com.cybemex.hss.myverizon.atomic.models.behaviors.PollingBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.templates.Result
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Executor to handle polling behavior. Consumes RefreshMolecule behavior
 */
internal open class PollingBehaviorExecutor(
    var model: PollingBehaviorModel? = null,
    var context: WeakReference<Context>,
    var templateDelegate: WeakReference<TemplateDelegate>
) : PageVisibilityBehaviorExecutor {
    /**
     * Handle of the most recently launched loop, which stopPolling cancels.
     */
    private var pollingJob: Job? = null
    /**
     * Epoch milliseconds of the last request sent, used only for logging.
     */
    private var lastRefreshTime: Long? = null
    /**
     * Replaced on each onPageShown and read by the callback, which runs from the request path.
     */
    private var consumerList: List<BehaviorConsumer> = mutableListOf()

    /**
     * nextRefreshTime is in epoch milliseconds: a value 60000 ms ahead arms a Timer for 60000 ms,
     * and a value at or before now starts polling on the calling thread.
     */
    private fun scheduleRefresh(nextRefreshTime: Long) {
        val timeDiff = nextRefreshTime - System.currentTimeMillis()
        if (timeDiff > 0) {
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    startPolling()
                }
            }, timeDiff)
        } else {
            startPolling()
        }
    }

    private fun startPolling() {
        // Runs on the IO dispatcher until cancelled; the cancellable delay and the isActive check
        // are what let stopPolling end it.
        pollingJob = CoroutineScope(Dispatchers.IO).launch {
            do {
                if (!isActive) {
                    return@launch
                }
                model?.let {
                    // refreshInterval is in seconds, so 300 waits 300000 ms; the first request
                    // also waits, and with a null model there is no wait at all.
                    delay((it.refreshInterval * 1000).toLong())
                }
                lastRefreshTime = System.currentTimeMillis()
                // If the delegate has been collected, the request is skipped but the loop keeps
                // going.
                templateDelegate.get()?.executeRequest(
                    (model?.refreshAction!!),
                    callback
                )
                Log.d(TAG, "Last RefreshTime is ${lastRefreshTime}")
                Log.d(TAG, "Polling......")
            } while (true)
        }
    }

    private fun stopPolling() {
        pollingJob?.let {
            if (it.isActive) {
                it.cancel()
                Log.d(TAG, "Polling Stopped")
            }
        }
    }

    override fun onPageHidden(list: List<BehaviorConsumer>) {
        // A null model or a null runWhileHidden counts as not allowed.
        if (model?.runWhileHidden != true) {
            stopPolling()
            Log.d(TAG, "Polling stopped..........")
        }
    }

    override fun onPageShown(list: List<BehaviorConsumer>) {
        model?.let { model ->
            consumerList = list
            // Seconds to minutes, so 300 logs 5.
            Log.d(TAG, "RefreshInterval is ${model.refreshInterval / 60} minutes")
            // consumerList is already updated before this early return.
            if (templateDelegate.get() == null || context.get() == null) return
            val now = System.currentTimeMillis()
            // With no module ids, nothing is started.
            if (model.moduleIds.isEmpty()) {
                return
            }
            if (model.refreshOnFirstLoad || model.refreshOnShown) {
                Log.d(TAG, "Refreshed immediately")
                startPolling()
            } else {
                // With a 60 s interval, the Timer fires at about 60 s and the loop's own delay
                // puts the first request at about 120 s.
                val nextRefreshTime = now + (model.refreshInterval * 1000).toLong()
                Log.d(TAG, "Refresh after ${nextRefreshTime}")
                scheduleRefresh(nextRefreshTime)
            }
        }
    }

    private val callback: (Result) -> Unit = { result ->
        Log.d(TAG, "Polling Result $result")
        when (result) {
            Result.SUCCESS -> {
                Log.d(TAG, "Polling Result Success")
            }

            Result.ERROR -> {
                Log.d(TAG, "Polling Result Fail")
                // Only RefreshMoleculeConsumer instances take part, and a null returned list
                // redraws nothing.
                consumerList.forEach {
                    if (it is RefreshMoleculeConsumer) {
                        model?.moduleIds?.let { moleculeIds ->
                            val updatedList =
                                it.refreshMolecules(moleculeIds, model?.fallbackResponse)
                            updatedList?.let { list ->
                                list.forEach { index ->
                                    templateDelegate.get()?.reDrawTemplateItem(index.toInt())
                                }
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    companion object {
        private const val TAG = "PollingBehaviorExecutor"
    }
}
