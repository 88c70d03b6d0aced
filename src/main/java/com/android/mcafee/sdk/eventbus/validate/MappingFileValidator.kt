/*
 * Checks a JSON event-to-actions mapping against the classes present at runtime. validate reads
 * the whole stream as text and parses it into a map from event names to action strings.
 * buildResult walks that map. For each event name it tries to build an Event through Notification.
 * It then asks ActionReflectionService to build each action string against that event, and each
 * failure is recorded in an EventActionsResult. An event whose name fails to resolve still has its
 * actions checked against substitute events, so both kinds of error show up for the same entry.
 */
package com.android.mcafee.sdk.eventbus.validate

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.AndroidContext
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Notification
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.fw.eventbus.config.MappingJSonStringParser
import com.android.mcafee.fw.eventbus.reflection.ActionReflectionService
import com.android.mcafee.sdk.eventbus.validate.util.ContentUtil
import com.zenrivio.android.debug.McLog

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Ready only mapping file validator.
 * This class will check if mapping is accurate to what is inside jar.
 * Builds the list of result after validation
 */
class MappingFileValidator(
        private val application: Application,
        private val inputStream: InputStream) {

    /**
     * The FileInputStream is opened here, so a missing path throws FileNotFoundException at
     * construction, not during validate.
     */
    @Throws(FileNotFoundException::class)
    constructor(application: Application, mappingFile: String) : this(application, FileInputStream(mappingFile))

    /**
     * One AndroidContext is shared by every reflection lookup.
     */
    private val androidContext : AndroidContext = AndroidContext(application)

    // Used by all actions when event is null
    private var liveEvent : EventWithLiveData? = null

    /**
     * The first call builds an EventWithLiveData around a MutableLiveData that holds an empty
     * Bundle. Later calls return that same instance.
     */
    private fun getOrCreateLiveEvent() : Event  {
        var evt = liveEvent
        if(evt == null) {
            evt = EventWithLiveData(MutableLiveData<Bundle>(Bundle()))
            liveEvent = evt
        }
        return evt
    }

    /**
     * This returns null, not an empty list, when every action resolves. For actions [a,b] where
     * only b fails, it returns [b]. A repeated failing string is listed once per occurrence.
     */
    private fun findInvalidActions(event : Event?, actionStrings : List<String>) : List<String>? {
        var invalidActions :MutableList<String>? = null
        var evtUsed : Event? = event
        var localLiveEvent : Event? = null

        // If event is null then create a NULL event
        if(evtUsed == null) {
            // A plain Event is tried first and the shared live event second. Actions built for
            // either kind of event can then resolve even though the real event is unknown.
            evtUsed = Event()
            localLiveEvent = getOrCreateLiveEvent()
        }
        for(actionStr in actionStrings) {
            var action = ActionReflectionService.actionFromString(actionStr, evtUsed, androidContext)
            if(action == null) {
                // Check if live event is available, then check if string is reffering to that
                if(localLiveEvent != null) {
                    action = ActionReflectionService.actionFromString(actionStr, localLiveEvent, androidContext)
                }
            }

             // An action string is recorded only after both the given or plain event and any
             // live-event fallback fail. The list is created on the first failure.
             if(action == null) {
                 if (invalidActions == null) {
                     invalidActions = mutableListOf()
                 }
                 invalidActions.add(actionStr)
             }
        }
        return invalidActions
    }

    /**
     * A null result here is what marks an event name invalid in buildResult.
     */
    private fun parseEvent(eventStr : String) : Event? {
        // Use of notification string to convert to event object as the string is fully qualified name.
        return Notification(eventStr).toEvent()
    }


    /**
     * Entries are visited in the parser map's iteration order, which sets the order of the
     * result's mappings.
     */
    private fun buildResult(mappingsConfig : Map<String, List<String>>) : EventActionsResult {
        val result = EventActionsResult()
        for(entry in mappingsConfig.entries) {
            val eventName = entry.key
            val actions = entry.value

            val eventActions = EventActions(eventName, actions)
            val event = parseEvent(eventName)
            val evtValid = event != null
            // This runs even when the event is null, because findInvalidActions substitutes its
            // own events.
            val invalidActions = findInvalidActions(event, actions)
            var invalidEventActions : InvalidEventActions? = null
            // A failure record is built only for a bad event or at least one bad action. For
            // example, event X that parses, with action b failing, becomes
            // InvalidEventActions("X", true, [b]). A fully valid entry gets null, so
            // hasInvalidMapping is false.
            if(!evtValid || (invalidActions != null && invalidActions.isNotEmpty())) {
                invalidEventActions = InvalidEventActions(eventName, evtValid, invalidActions)
            }
            val mapping = EventActionsResultMapping(eventActions, invalidEventActions)
            McLog.d(TAG,
                    "Adding Mapping evt:$eventName s valid:$evtValid has invalid mapping:${mapping.hasInvalidMapping}")
            result.add(mapping)
        }
        return result
    }

    fun validate() : EventActionsResult {
        McLog.d(TAG, "validate mapping file starts")
        val content = ContentUtil.readFromStream(inputStream)
        // The app package name is passed to the parser along with the text. The parser returns the
        // event-to-actions map that buildResult walks.
        val mappingConfig = MappingJSonStringParser(content, application.packageName).load()
        McLog.d(TAG, "validate mapping file of size:${mappingConfig.size}")
        val result = buildResult(mappingConfig)
        McLog.d(TAG, "validate mapping file completed")
        return result
    }


    companion object {
        private const val TAG = "MappingFileValidator"
    }
}
