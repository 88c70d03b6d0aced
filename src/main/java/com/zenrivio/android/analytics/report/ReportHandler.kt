/*
 * Turns flat key-value maps into calls on the solnoVik screen, event and user-attribute trackers.
 * report() and the screen and card entry points tag each map, then sendEvent and sendScreen walk
 * its keys, calling a same-named tracker function by reflection or falling back to add(key,
 * string). Until the EULA is accepted those two queue the map in AnalyticsCachedEvents instead,
 * and reportCachedEvent later replays and clears that list. The screen sequence number and
 * previous screen name are companion state shared by all instances.
 */
package com.zenrivio.android.analytics.report

import android.app.Application

import com.zenrivio.android.analytics.report.ReportBuilderConstants.FIELD_HIT_TYPE
import com.zenrivio.android.analytics.report.ReportBuilderConstants.FIELD_LABEL5
import com.zenrivio.android.analytics.report.ReportBuilderConstants.FIELD_SCREEN
import com.zenrivio.android.analytics.report.ReportBuilderConstants.REPORT_EVENT
import com.zenrivio.android.analytics.report.ReportBuilderConstants.REPORT_USER_ATTRIBUTE
import com.zenrivio.android.analytics.utils.AnalyticsCachedEvents
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.analytics.utils.ValueAdapterImpl
import com.zenrivio.android.debug.McLog
import com.zenrivio.solnovik.api.Track
import com.zenrivio.solnovik.api.trackers.EventTracker
import com.zenrivio.solnovik.api.trackers.ScreenTracker
import com.zenrivio.solnovik.api.trackers.UserAttributes

import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ReportHandler {

    /**
     * Proceeds only when the SDK is already initialised or initSDK succeeds; it writes into the
     * caller's map, tagging label 5 with "screen" before trackScreen adds the screen fields.
     */
    fun reportScreenEvent(application: Application, data: MutableMap<String, Any>) {
        if (ensureSdkInitialized(application)) {
            data[FIELD_LABEL5] = SCREEN
            trackScreen(data[FIELD_SCREEN], data)
        }
    }

    /**
     * Same path as reportScreenEvent, but label 5 is set to "card".
     */
    fun reportCardEvent(application: Application, data: MutableMap<String, Any>) {
        if (ensureSdkInitialized(application)) {
            data[FIELD_LABEL5] = CARD
            trackScreen(data[FIELD_SCREEN], data)
        }
    }

    fun reportProductEvent(data: MutableMap<String, Any>) {

    }

    fun reportUserAttributeEvent(data: MutableMap<String, Any>) {

    }

    fun reportCardEvent(data: MutableMap<String, Any>) {

    }

    /**
     * Synchronized on this ReportHandler so the counter and previous name are read and advanced
     * together; for example, screens Home then Settings send label 2 "0" with label 7 "" and then
     * "1" with label 7 "Home".
     */
    @Synchronized
    private fun trackScreen(screenName: Any?, screenData: MutableMap<String, Any>) {
        screenData[ReportBuilderConstants.FIELD_HIT_TYPE] = ReportBuilderConstants.REPORT_SCREEN
        screenData[ReportBuilderConstants.FIELD_EVENT_ID] = PPS_SCREEN_LOAD
        screenData[ReportBuilderConstants.FIELD_ACTION] = PPS_SCREEN_LOAD
        screenData[ReportBuilderConstants.FIELD_LABEL2] = screenSequenceId.toString()
        screenData[ReportBuilderConstants.FIELD_LABEL7] = previousScreenName
        McLog.d(TAG, "reportScreenEvent() data  $screenData")
        sendScreen(Track.screen(screenName as? String), screenData)

        // The counters advance only after sending, so the map always carries the previous values;
        // a non-String name resets previousScreenName to an empty string.
        screenSequenceId++
        previousScreenName = (screenName as? String) ?: ""
    }

    /**
     * Schedules the heartbeat first, then resends each cached map by hit type: event maps by the
     * name under "event", screen maps by the name under "screen", without touching the screen
     * counters.
     */
    fun reportCachedEvent(application: Application) {
        AnalyticsUtils.scheduleHeartbeatEvent(application)
        val appScope = CoroutineScope(Dispatchers.IO)

        AnalyticsCachedEvents.cachedEvents.forEach { data ->
            McLog.d(TAG," cachedEvents  : $data")
            val hitType = data[FIELD_HIT_TYPE]
            if (hitType != null) {
                if(hitType == REPORT_EVENT) {
                    val eventName = data[REPORT_EVENT]
                    sendEvent(Track.event(eventName as? String), data)
                } else if(hitType == SCREEN) {
                    val screenName = data[SCREEN]
                    sendScreen(Track.screen(screenName as? String), data)
                }
            }
        }
        // Cleared after the loop, so maps with no hit type or any other type are discarded without
        // being sent.
        AnalyticsCachedEvents.cachedEvents.clear()
    }

    /**
     * Checks the event key first, then screen, then userAttribute, and ignores a map with none;
     * event and screen names must be Strings, and their keys are removed so they are not sent as
     * fields.
     */
    fun report(data: MutableMap<String, Any>) {
        if(data.containsKey(REPORT_EVENT)) {
            val eventName = data[REPORT_EVENT]
            data.remove(REPORT_EVENT)
            data[ReportBuilderConstants.FIELD_HIT_TYPE] = ReportBuilderConstants.REPORT_EVENT
            McLog.d(TAG, "report(), calling  sendEventReport()  $data")
            sendEvent(Track.event(eventName as String), data)
        } else if(data.containsKey(SCREEN)) {
            val screenName = data[SCREEN]
            data.remove(SCREEN)
            data[ReportBuilderConstants.FIELD_HIT_TYPE] = ReportBuilderConstants.REPORT_SCREEN
            data[ReportBuilderConstants.FIELD_EVENT_ID] = PPS_SCREEN_LOAD
            data[ReportBuilderConstants.FIELD_ACTION] = PPS_SCREEN_LOAD
            data[ReportBuilderConstants.FIELD_LABEL2] = screenSequenceId.toString()
            data[ReportBuilderConstants.FIELD_LABEL7] = previousScreenName
            // Unlike trackScreen, the counters advance before sending, so previousScreenName
            // already holds this screen's name when passed to Track.screen, while label 7 kept the
            // earlier one.
            screenSequenceId++
            previousScreenName = screenName as String
            McLog.d(TAG, "report(), calling  sendScreenReport()  $data")
            sendScreen(Track.screen(previousScreenName), data)
        } else if(data.containsKey(REPORT_USER_ATTRIBUTE)) {
            McLog.d(TAG, "report(), calling  sendUserAttributes()  $data")
            sendUserAttributes2(Track.userAttribute(), data)
        }
    }

    /**
     * Returns true at once if the flag is set; otherwise the result of initSDK decides whether the
     * caller reports.
     */
    private fun ensureSdkInitialized(application: Application) : Boolean {
        return if(AnalyticsUtils.isAnalyticsSDKInitialized().get()) {
            AnalyticsUtils.isAnalyticsSDKInitialized().get()
        } else {
           AnalyticsUtils.initSDK(application)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun sendEvent(eventTracker: EventTracker, data: MutableMap<String, Any>) {
         // Without EULA acceptance the map is queued in AnalyticsCachedEvents for
         // reportCachedEvent instead of being sent.
         if(AnalyticsUtils.isEulaAccepted().get()){
            data.keys.forEach {
                try {
                    val functions = eventTracker::class.functions
                    val matchedFunctions = mutableListOf<KFunction<*>>()
                    for (function in functions) {
                        // Keys are matched to tracker functions by exact name; the first match
                        // gets the value converted by adaptValue, otherwise the key is added with
                        // toString() of its value, "null" when absent.
                        if (function.name == it) {
                            matchedFunctions.add(function)
                        }
                    }

                    if (matchedFunctions.isNotEmpty()) {
                        matchedFunctions[0].call(eventTracker,
                            adaptValue(matchedFunctions[0], data[it])
                        )
                    } else {
                        eventTracker.add(it, data[it].toString())
                    }
                } catch (e: IllegalArgumentException) {
                    // An IllegalArgumentException skips only the current key; finish() still runs
                    // after the loop.
                    McLog.e(TAG, e.message)
                }
            }
            eventTracker.finish()

        } else {
            AnalyticsCachedEvents.cachedEvents.add(data)
        }
    }

    /**
     * A new ValueAdapterImpl is built per call to convert the raw value to the function's
     * argument.
     */
    private fun adaptValue(function: KFunction<*>, value: Any?): Any? {
        val valueAdapter = ValueAdapterImpl(function)
        return valueAdapter.getValue(value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun sendScreen(screenTracker: ScreenTracker, data: MutableMap<String, Any>) {
        if(AnalyticsUtils.isEulaAccepted().get()){
            data.keys.forEach {
                try {
                    val functions = screenTracker::class.functions
                    val matchedFunctions = mutableListOf<KFunction<*>>()
                    for (function in functions) {
                        if (function.name == it) {
                            matchedFunctions.add(function)
                        }
                    }

                    if (matchedFunctions.isNotEmpty()) {
                        matchedFunctions[0].call(screenTracker,
                            adaptValue(matchedFunctions[0], data[it])
                        )
                    } else {
                        screenTracker.add(it, data[it].toString())
                    }
                } catch (e: IllegalArgumentException) {
                    McLog.e(TAG, e.message)
                }
            }
            screenTracker.finish()


        } else {
            AnalyticsCachedEvents.cachedEvents.add(data)
        }
    }

    /**
     * No EULA check or caching here; every entry is added as a string, and a null tracker means
     * nothing is sent.
     */
    private fun sendUserAttributes2(userAttributeTracker: UserAttributes?, data: MutableMap<String, Any>) {
        data.keys.forEach {
             userAttributeTracker?.add(it, data[it].toString())
        }
        userAttributeTracker?.finish()
    }

    companion object {
        val instance = ReportHandler()
        var screenSequenceId: Int = 0
        var previousScreenName: String = ""
        const val PPS_SCREEN_LOAD = "pps_screen_load"
        const val SCREEN = "screen"
        const val CARD = "card"
        const val TAG = "ReportHandler"
    }
}
