/*
 * Records a heartbeat, a WorkManager job that does nothing and may only run with a network
 * connection, scheduled about once a day. When a job succeeds, the observer stores the time,
 * publishes it through heartbeatState and schedules the next job, so the chain started in init
 * keeps itself going. The delay is derived from the last stored heartbeat and the time source.
 * reset clears the store and starts a job with no delay.
 */
package com.telteno.ucf.services.heartbeat

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telteno.ucf.interfaces.HeartbeatService
import com.telteno.ucf.interfaces.TimeProvider
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.state.ValueState
import com.telteno.ucf.utils.LiveDataUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent

class HeartbeatManager(
    private val context: Context,
    private val store: HeartbeatStore,
    private val timeSource: TimeProvider
) :
    HeartbeatService, LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Empty until a job succeeds in this instance; heartbeats exposes the same flow as a read-only
     * StateFlow.
     */
    var heartbeatState: MutableStateFlow<ValueState<Date>> = MutableStateFlow(
        ValueState.Empty)
    init {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        scheduleHeartbeat()
    }

    override fun reset() {
        Logger.debug("HeartbeatManager", "reset()")
        store.reset()
        scheduleHeartbeat()
    }

    override fun heartbeats(): StateFlow<ValueState<Date>> = heartbeatState

    private fun scheduleHeartbeat() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequest.Builder(HeartbeatWorker::class.java).setConstraints(constraints)
        val lastHeartBeat = store.getDate(HeartbeatStore.Key.LAST_HEART_BEAT)
        lastHeartBeat?.let {
            val diff = timeSource.currentTime().time - lastHeartBeat.time
            // With no stored heartbeat, or a stored time that is not in the past, no delay is set
            // and the job runs as soon as the network allows.
            if (diff > 0) {
                // Next heartbeat roughly a day after the last one, jittered by -3h..+6h
                val randomDelay = (-3 * 60 * 60 * 1000..(6 * 60 * 60 * 1000)).random()
                // Last heartbeat 20 h ago with a jitter of +1 h gives 24 - 20 + 1 = 5 h of delay.
                val delayToUse = (24 * 60 * 60 * 1000).toLong() - diff + randomDelay
                Logger.debug("HeartbeatManager", "So our delay would be ${delayToUse} ms")
                // A delay of zero or less means the heartbeat is overdue, so the job runs without
                // delay.
                if (delayToUse > 0) {
                    request.setInitialDelay(
                        delayToUse, TimeUnit.MILLISECONDS
                    )
                }
            }
        }
        val oneTimeWorkRequest = request.build()


        // REPLACE cancels any pending heartbeat job, so each reschedule or reset leaves a single
        // job.
        WorkManager.getInstance(context).enqueueUniqueWork("action_heart_beat", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)

        // Each scheduling adds an observer for the new request id; the replaced job's observer
        // then only sees states that handleHeartbeat ignores.
        LiveDataUtils.observe(
            WorkManager
                .getInstance(context)
                .getWorkInfoByIdLiveData(oneTimeWorkRequest.id),
            this@HeartbeatManager,
            Observer<WorkInfo?> { info -> onWorkInfoChanged(this, info) })

    }

    class HeartbeatWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams), KoinComponent {

        /**
         * The work itself is empty: succeeding once the network constraint is met is the
         * heartbeat.
         */
        override fun doWork(): Result {
            return Result.success()
        }
    }

    companion object {
        private fun onWorkInfoChanged(
            manager: HeartbeatManager,
            info: WorkInfo?
        ) {
            info?.let { handleHeartbeat(manager, info) }
        }

        private fun handleHeartbeat(manager: HeartbeatManager, info: WorkInfo?) {
            // Only SUCCEEDED acts; every other state, including CANCELLED, is ignored.
            when (info?.state) {
                WorkInfo.State.SUCCEEDED -> {
                    Logger.info("HeartbeatManager", "Heartbeat()")
                    val heartBeatTime = manager.timeSource.currentTime()
                    manager.store.putDate(HeartbeatStore.Key.LAST_HEART_BEAT, heartBeatTime)
                    manager.heartbeatState.value = ValueState.Present(heartBeatTime)
                    // With a positive gap since the time just stored, the next delay is 24 h plus
                    // jitter, between 21 and 30 h.
                    manager.scheduleHeartbeat()
                }
                else -> {

                }
            }
        }
    }


}
