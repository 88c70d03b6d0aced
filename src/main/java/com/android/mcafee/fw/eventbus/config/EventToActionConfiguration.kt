/*
 * Keeps one shared table that maps event ids to ordered action class names, and builds Action or
 * Event objects from it on request. refreshMappingConfigurations loads an optional list of mapping
 * files, then one required mapping file, and parses each through MappingJSonStringParser. It
 * merges the results by event id and swaps in the merged table only when it is non-empty, so a
 * failed refresh leaves the previous table in use. The table starts empty, so lookups return
 * nothing until initialize or a refresh succeeds.
 */
package com.android.mcafee.fw.eventbus.config

import com.android.mcafee.eventsbus.AndroidContext
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.EventsManager
import com.android.mcafee.eventsbus.Notification
import com.android.mcafee.fw.eventbus.Action
import com.android.mcafee.fw.eventbus.debug.Debug
import com.android.mcafee.fw.eventbus.reflection.ActionReflectionService
import com.android.mcafee.fw.eventbus.storage.Storage

import java.io.InputStream

import org.json.JSONException

class EventToActionConfiguration private constructor() {

    /**
     * Event id string to action class names in configured order; each successful refresh replaces
     * the whole map rather than editing it.
     */
    private var mappingsByEvent = mutableMapOf<String, List<String>>()

    /**
     * Appends mapOne's actions after any already stored in mapTwo for the same key, keeping
     * duplicates; e.g. mapTwo {"E":[A]} merged with {"E":[B]} becomes {"E":[A,B]}.
     */
    private fun mergeMappings(mapOne: Map<String, List<String>>, mapTwo: MutableMap<String, List<String>>) {
        for ((key, value) in mapOne) {
            val actions = mutableListOf<String>()
            if (mapTwo.containsKey(key)) {
                mapTwo[key]?.let { actions.addAll(it) }
            }
            actions.addAll(value)
            mapTwo[key] = actions
        }
     }

    /**
     * Malformed JSON gives null, so that source is skipped instead of stopping the load; only
     * JSONException is caught here, so other exceptions thrown by the parser still propagate.
     */
    private fun parseMappingContent(mappingContent: String, packageName: String): Map<String, List<String>>? {
        return try {
            MappingJSonStringParser(mappingContent, packageName).load()
        } catch (exception: JSONException) {
            null
        }
    }

    private fun loadMappingFiles(mappingFileList: List<EventsManager.MappingFile>, packageName: String): Map<String, List<String>> {
        Debug.d(TAG, "loadMappingListConfigurations: loading for mapping file list...")
        val mappings = mutableMapOf<String, List<String>>()
        for (mappingFile in mappingFileList) {
            val mappingFileContent = readMappingFile(mappingFile)
            // Closed right after reading and before parsing, whether or not any content came back.
            mappingFile.close()
            mappingFileContent?.let {
                val mapConfig = parseMappingContent(it, packageName)
                Debug.d(TAG, "loadMappingListConfigurations: loading for mapping done with size ${mapConfig?.size}")
                if (mapConfig != null && mapConfig.isNotEmpty()) {
                    mergeMappings(mapConfig, mappings)
                }
            }
        }
        Debug.d(TAG, "loadMappingListConfigurations: Loaded  mapping file with size:${mappings.size}")
        return mappings
    }

    /**
     * A path is used in preference to the input stream when both are set; null is returned when
     * neither is set.
     */
    private fun readMappingFile(mappingFile: EventsManager.MappingFile): String? {
        return if (mappingFile.mappingFilePath != null) {
            Debug.d(TAG, "loadMappingListConfigurations: loading mapping file ${mappingFile.mappingFilePath}")
            Storage.loadEvenToActionFromStorage(mappingFile.mappingFilePath as String)
        } else if (mappingFile.mappingFileInputStream != null) {
            Debug.d(TAG, "loadMappingListConfigurations: loading mapping input stream")
            Storage.loadEvenToActionFromStorage(mappingFile.mappingFileInputStream as InputStream)
        } else {
            Debug.w(TAG, "loadMappingListConfigurations: both path and input stream is null")
            null
        }
    }

    /**
     * An unknown event id gives an empty list; class names that reflection turns into null are
     * skipped, and index advances only on success, so the list keeps configuration order with no
     * gaps.
     */
    fun getActionsForEvent(event: Command, androidContext: AndroidContext? = null): List<Action> {
        val actionClassesForEvent = mappingsByEvent[event.toStringId()]
        val actions = mutableListOf<Action>()

        if (actionClassesForEvent != null) {
            var index = 0
            for (actionClassName in actionClassesForEvent) {
                val action = ActionReflectionService.actionFromString(actionClassName, event, androidContext)

                if (action != null) {
                    actions.add(index, action)
                    index++
                }
            }
        }

        Debug.d(TAG, "getActionsForEvent returns actions list of size:${actions.size}")
        return actions
    }

    /**
     * Returns a copy of the keys, so callers cannot change the table through it.
     */
    fun getEventsAsString(): List<String> {
        val keys = mappingsByEvent.keys
        Debug.d(TAG, "getMappedEventClasses key size:${keys.size}")
        val events = mutableListOf<String>()
        events.addAll(keys)
        return events
    }

    /**
     * Each key is rebuilt into an Event through Notification; keys that give null or throw are
     * left out, so this can be shorter than getEventsAsString.
     */
    fun getMappedEventClasses(): List<Event> {
        val keys = mappingsByEvent.keys
        Debug.d(TAG, "getMappedEventClasses key size:${keys.size}")
        val events = mutableListOf<Event>()
        for (eventClassName in keys) {
            Debug.d(TAG, "getMappedEventClasses creating event obj for key :$eventClassName")
            try {
                val event = Notification(eventClassName).toEvent()
                Debug.d(TAG, "getMappedEventClasses key :$eventClassName = $event")
                if (event != null) {
                    events.add(event)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Debug.e(TAG, "[ERROR]getMappedEventClasses exception:$e")
            }
        }
        return events
    }

    fun initialize(configuration: EventsManager.MappingConfig): Boolean {
        val success = refreshMappingConfigurations(configuration)
        Debug.d(TAG, "initialize: completed with status:$success")
        return success
    }

    /**
     * The file list is merged first and the main file second, so for a shared event the main
     * file's actions come last; if the main file cannot be read, false is returned even when the
     * list produced mappings, and the old table stays.
     */
    fun refreshMappingConfigurations(configuration: EventsManager.MappingConfig, startProcessing: (()->Unit)? = null): Boolean {
        val startTime = System.currentTimeMillis()
        val mappings = mutableMapOf<String, List<String>>()

        configuration.mappingFileList?.let {
            val mapConfig = loadMappingFiles(it, configuration.packageName)
            if (mapConfig.isNotEmpty()) {
                mappings.putAll(mapConfig)
            }
        }

        val mappingFileContent = Storage.loadEvenToActionFromStorage(configuration.mappingFilePath)
        mappingFileContent ?: return false

        val mapConfig = parseMappingContent(mappingFileContent, configuration.packageName)
        if (mapConfig != null && mapConfig.isNotEmpty()) {
            mergeMappings(mapConfig, mappings)
        }

        val endTime = System.currentTimeMillis()
        val durationSeconds = (endTime - startTime) / 1000F
        Debug.d(TAG, "refreshMappingConfigurations: Takes $durationSeconds Seconds to load the configurations")

        if (mappings.isEmpty()) {
            Debug.e(TAG, "[ERROR] error in loading mapping file:${configuration.mappingFilePath}")
            return false
        }
        // Runs only once a non-empty table is ready, just before it becomes visible.
        startProcessing?.invoke()
        synchronized(mappingsByEvent) {
            // The new map is fully built in a local before this single reference assignment, so
            // lookups see either the old table or the complete new one.
            mappingsByEvent = mappings
        }
        // Always true at this point, because the empty case returned false above.
        return mappings.isNotEmpty()
    }

    /**
     * One shared instance, created with the companion object; the private constructor keeps other
     * code from making more.
     */
    companion object Factory {
        private const val TAG = "EventToActionConfig"

        val instance: EventToActionConfiguration
            get() = sharedInstance

        private val sharedInstance: EventToActionConfiguration =
            EventToActionConfiguration()
    }
}
