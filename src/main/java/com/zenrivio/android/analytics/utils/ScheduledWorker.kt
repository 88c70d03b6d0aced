/*
 * WorkManager worker that, each time it runs, publishes one fixed heartbeat event as a
 * SendAnalyticsEvent through the Command bus.
 */
package com.zenrivio.android.analytics.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

class ScheduledWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    private fun publishHeartbeat() {

        val params = HashMap<String, Any?>()
        params["hit_event_id"] = "pps_heartbeat"
        params["event"] = "pps_heartbeat"

        params["hit_category_0"] = "heartbeat"
        params["hit_feature"] = "life_cycle"
        params["hit_type"] = "event"
        // Zero marks the hit as not user-driven, which matches the scheduled trigger set below.
        params["hit_engagement_interactive"] = 0
        params["hit_action"] = "heartbeat"
        params["hit_trigger"] = "scheduled"
        Command.publish(SendAnalyticsEvent(params))
    }

    /**
     * Reports success unconditionally once the publish call returns, so WorkManager does not retry
     * this run.
     */
    override fun doWork(): Result {

        publishHeartbeat()
        return Result.success()
    }

}
