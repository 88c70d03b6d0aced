/*
 * Turns mutable key-value maps into analytics hits on the tracking SDK. report routes a map to an
 * event, screen or user-attribute tracker by its marker key. The card and screen entry points
 * first make sure the SDK is initialized, then go through the synchronized screen path. Event and
 * screen trackers are filled by matching each map key against a tracker function of the same name
 * through reflection, falling back to a plain string add, and are then finished. Screen hits read
 * and advance the sequence counter and previous screen name held on ReportHandler.
 * reportCachedEvent initializes the SDK, publishes session attributes, schedules the heartbeat,
 * replays the static cached events and empties that list.
 */
package com.zenrivio.android.analytics.report

import android.app.Application

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.utils.AnalyticsCachedEvents
import com.zenrivio.android.analytics.utils.ValueAdapterImpl
import com.zenrivio.android.analytics.utils.AnalyticsUtils.initSDK
import com.zenrivio.android.analytics.utils.AnalyticsUtils.isAnalyticsSDKInitialized
import com.zenrivio.android.analytics.utils.AnalyticsUtils.scheduleHeartbeatEvent
import com.zenrivio.android.analytics.utils.AnalyticsUtils.setSessionIdAttribute
import com.zenrivio.android.debug.McLog
import com.zenrivio.solnovik.api.Track
import com.zenrivio.solnovik.api.trackers.EventTracker
import com.zenrivio.solnovik.api.trackers.ScreenTracker
import com.zenrivio.solnovik.api.trackers.UserAttributes

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Reports analytics hits and replays cached events once the analytics SDK is initialized.
 */
class ReportManagerImpl @Inject constructor(
    private val application: Application,
    var appStateManager: AppStateManager
) : ReportManager {

    companion object {
        // Date time formatter string
        const val HIT_CREATION_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
        const val TAG = "ReportManagerImpl"
        /**
         * Returns date and time according to ISO 8601, using UTC time zone
         */
        fun formatDate(millis: Long): String {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            // The pattern has no zone field, so the zone is forced to UTC and a literal Z is
            // appended; for example, millis 0 gives 1970-01-01T00:00:00.000Z.
            val sdf = SimpleDateFormat(HIT_CREATION_TIME_FORMAT, Locale.ROOT)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return StringBuilder(sdf.format(Date(millis))).append("Z").toString()
        }
    }

    /**
     * Adapts the value to the given tracker function using ValueAdapterImpl
     */
    private fun adaptValue(fn: KFunction<*>, value: Any?): Any {
        // The result becomes the single argument of fn's reflective call in sendEventHit and
        // sendScreenHit.
        val adapted = ValueAdapterImpl(fn)
        return adapted.getValue(value)
    }


    /**
     * Adds hit_creation_time with the current date-time in the UTC timezone,
     * unless the caller already defined it.
     */
    private fun addHitCreationTime(data: MutableMap<String, Any>) {
        val dateTime = formatDate(System.currentTimeMillis())
        // The timestamp is computed on every call but stored only when the caller has not supplied
        // hit_creation_time, so a caller value wins.
        if (!data.containsKey("hit_creation_time")) {
            McLog.d(TAG,"hit_creation_time_pp : $dateTime")
            data.put("hit_creation_time", dateTime)
        }
    }

    /**
     * Returns true at once when the flag is set. Otherwise initSDK runs, sets the flag and returns
     * true, so later calls skip initialization.
     */
    private fun ensureSdkInitialized(): Boolean {
        return if (isAnalyticsSDKInitialized().get()) {
            isAnalyticsSDKInitialized().get()
        } else {
            initSDK(application)
        }
    }
    /**
     * Serializes calls on this instance so that reading and advancing the ReportHandler counter
     * and name do not interleave between them.
     */
    @Synchronized
    private fun reportScreenView(screenName: Any?,
                                 data: MutableMap<String, Any>
    ) {
        data.put("hit_type", "screen")
        // A caller-provided hit_event_id also keeps its hit_action. Both are defaulted to
        // pps_screen_load only when the id is absent.
        if (!data.containsKey("hit_event_id")) {
            data.put("hit_event_id", "pps_screen_load")
            data.put("hit_action", "pps_screen_load")
        }
        // The current values are recorded before the update below. For example, with
        // screenSequenceId 3 and previousScreenName home, this hit carries hit_label_2 "3" and
        // hit_label_7 "home", and the fields then become 4 and this screen's name.
        data.put("hit_label_2", ReportHandler.screenSequenceId.toString())
        if (!data.containsKey("hit_label_7")) {
            data.put("hit_label_7", ReportHandler.previousScreenName)
        }

        McLog.d("ReportHandler",
            "reportScreenEvent() data  $data")
        // A non-String screen name is passed as null to Track.screen and is stored as an empty
        // previous name.
        sendScreenHit(Track.screen(screenName as? String), data)
        ReportHandler.screenSequenceId++
        ReportHandler.previousScreenName = if (screenName is String) screenName else ""
    }

    /**
     * Each key is looked up by name among the tracker class's functions. On a match, the first
     * match is called with the tracker as receiver and the adapted value as its one argument.
     * Otherwise the key and the value's string form are added as a generic field.
     */
    private fun sendEventHit(tracker: EventTracker, data: MutableMap<String, Any>) {
        for (key in data.keys) {
            try {
                val function = tracker::class.functions.filter { fn -> fn.name == key }
                if (function.isNotEmpty()) {
                    function[0].call(tracker, adaptValue(function[0], data[key]))
                } else {
                    tracker.add(key, data[key].toString())
                }
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from one key is logged and skipped, so the remaining
                // keys are still applied before finish.
                McLog.e("ReportHandler", e.message)
            }
        }
        tracker.finish()
    }

    /**
     * Applies the same reflective key-to-function mapping as sendEventHit, but to a ScreenTracker.
     */
    private fun sendScreenHit(tracker: ScreenTracker, data: MutableMap<String, Any>) {
        for (key in data.keys) {
            try {
                val function = tracker::class.functions.filter { fn -> fn.name == key }
                if (function.isNotEmpty()) {
                    function[0].call(tracker, adaptValue(function[0], data[key]))
                } else {
                    tracker.add(key, data[key].toString())
                }
            } catch (e: IllegalArgumentException) {
                McLog.e("ReportHandler", e.message)
            }
        }
        tracker.finish()
    }

    /**
     * No reflection is used here: every entry, including the userAttribute marker itself, is added
     * as a string. A null tracker makes the whole call do nothing.
     */
    private fun sendUserAttributeHit(tracker: UserAttributes?, data: MutableMap<String, Any>) {
        for (key in data.keys) {
            tracker?.add(key, data[key].toString())
        }
        tracker?.finish()
    }

    /**
     * The map is changed in place: hit_creation_time is added, the marker key is removed and hit
     * fields are set. Keys are checked in the order event, screen, userAttribute, so a map holding
     * both event and screen becomes an event. A map with none of them is only stamped and sends
     * nothing.
     */
    override fun report(data: MutableMap<String, Any>) {
        addHitCreationTime(data)
        when {
            data.containsKey("event") -> {
                val event = data["event"]
                data.remove("event")
                data["hit_type"] = "event"
                McLog.d("ReportHandler", " sendEventReport called, event:$event")
                // The event value must be a String for this cast.
                sendEventHit(Track.event(event as String), data)
            }
            data.containsKey("screen") -> {
                val screen = data["screen"]
                data.remove("screen")
                data["hit_type"] = "screen"
                data["hit_event_id"] = "pps_screen_load"
                data["hit_action"] = "pps_screen_load"
                // Unlike reportScreenView, these fields overwrite any caller values. The labels
                // capture the old counter and name before they advance below.
                data["hit_label_2"] = ReportHandler.screenSequenceId.toString()
                data["hit_label_7"] = ReportHandler.previousScreenName

                ReportHandler.screenSequenceId++
                ReportHandler.previousScreenName = screen as String
                McLog.d("ReportHandler", " sendScreenReport called, screen:$screen")
                sendScreenHit(Track.screen(screen as String), data)
            }
            data.containsKey("userAttribute") -> {
                McLog.d("ReportHandler", " sendUserAttributes called, data: $data")
                sendUserAttributeHit(Track.userAttribute(), data)
            }
        }
    }

    override fun reportCachedEvent() {
        // Session attributes are published and the daily heartbeat scheduled before any cached hit
        // is replayed.
        if (ensureSdkInitialized()) {
            setSessionIdAttribute(application, appStateManager.getAffId())
            scheduleHeartbeatEvent(application)
            CoroutineScope(Dispatchers.IO)
            // Iterates a copy of the shared list. Event replays take their name from hit_action
            // and screen replays from hit_screen, using an empty name when that value is not a
            // String. Entries with any other hit_type, or none, are skipped.
            AnalyticsCachedEvents.cachedEvents.toMutableList().forEach {
                McLog.d("ReportHandler", " cachedEvents  : $it")
                it["hit_type"]?.let { hitType ->
                    when (hitType) {
                        "event" -> {
                            sendEventHit(
                                Track.event(
                                    if (it["hit_action"] is String) (it["hit_action"] as String?).toString() else ""
                                ), it
                            )
                        }
                        "screen" -> {
                            sendScreenHit(
                                Track.screen(
                                    if (it["hit_screen"] is String) (it["hit_screen"] as String?).toString() else ""
                                ), it
                            )
                        }
                    }
                }
            }
            // Every cached entry is dropped after the pass, including skipped ones, which are not
            // retried.
            AnalyticsCachedEvents.cachedEvents.clear()
        }
    }

    /**
     * Sends nothing unless the SDK is already initialized or initSDK returns true; hit_screen
     * supplies the screen tracker's name.
     */
    override fun reportCardEvent(data: MutableMap<String, Any>) {
        if (ensureSdkInitialized()) {
            // hit_label_5 carries the hit kind
            data["hit_label_5"] = "card"
            reportScreenView(data["hit_screen"], data)
        }
    }

    /**
     * Shares the card path and differs only in the hit_label_5 value.
     */
    override fun reportScreenEvent(data: MutableMap<String, Any>) {
        if (ensureSdkInitialized()) {
            // hit_label_5 carries the hit kind
            data["hit_label_5"] = "screen"
            reportScreenView(data["hit_screen"], data)
        }
    }
}
