/*
 * Rewrites an external JSON map of event names to action-name arrays into an internal events list,
 * renaming every event and action through a lookup JSON object. convertToInternal loads that
 * lookup first, parses the input and passes it to convertEventActions, which calls mapEventAction
 * once per key of event_actions. The lookup field is shared state between these steps, so it must
 * be loaded before any mapping runs.
 */
package com.android.mcafee.activation.normalizedeventmap

import org.json.JSONArray
import org.json.JSONObject

internal class ExternalToInternalEventMapConverterImpl : ExternalToInternalEventMapConverter {

    /**
     * Set by loadNameMap at the start of each convertToInternal call; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var externalToInternalNameMap: JSONObject
    private val nameMappingJSONProvider : NameMappingJSONProvider

    constructor(nameMappingJSONProvider: NameMappingJSONProvider) {
        this.nameMappingJSONProvider = nameMappingJSONProvider
    }

    private fun mapEventAction(eventName: String, eventActions: JSONArray): JSONObject {
        val internalEvent = JSONObject()
        val externalEventName = eventName
        // JSONObject.get throws JSONException for a name absent from the lookup, so every event
        // and action name must be mapped or the whole conversion fails.
        val internalEventName = externalToInternalNameMap.get(externalEventName).toString()
        val internalEventActions = JSONArray()
        // An empty actions array gives the range 0..-1, so the event is emitted with an empty
        // actions list.
        for (index in 0 .. eventActions.length() - 1) {
            val externalEventActionName = eventActions.get(index).toString()
            val internalEventActionName = externalToInternalNameMap.get(externalEventActionName)
            internalEventActions.put(internalEventActionName)
        }
        internalEvent.put(EVENT_FIELD, internalEventName)
        internalEvent.put(ACTIONS_FIELD, internalEventActions)
        return internalEvent
    }

    private fun loadNameMap() {
        externalToInternalNameMap = nameMappingJSONProvider.provideNameMappingJSON()
    }

    /**
     * Example: {"event_actions":{"A":["x","y"]}} with A→a, x→p, y→q in the lookup yields
     * {"events":[{"event":"a","actions":["p","q"]}]}.
     */
    private fun convertEventActions(externalEventMap: JSONObject): String {
        val externalEventActionsJSON = externalEventMap
        val internalEventMap = JSONObject()
        val internalEventArray = JSONArray()
        // A missing event_actions key throws JSONException, and a non-object value throws
        // ClassCastException.
        val externalEventActions = externalEventActionsJSON.get(EVENT_ACTIONS_FIELD) as JSONObject
        val externalEventActionIterator = externalEventActions.keys()
        while (externalEventActionIterator.hasNext()) {
            val externalEvent = externalEventActionIterator.next()
            val externalActions = externalEventActions.get(externalEvent) as JSONArray
            val internalEvent = mapEventAction(externalEvent, externalActions)
            internalEventArray.put(internalEvent)
        }
        internalEventMap.put(EVENTS_FIELD, internalEventArray)
        return internalEventMap.toString()
    }

    override fun convertToInternal(externalMapJSONString: String): String{
        // The mapping resource is re-read and re-parsed on every call; nothing is cached between
        // conversions.
        loadNameMap()
        val externalMapJSON = JSONObject(externalMapJSONString)
        return convertEventActions(externalMapJSON)
    }

    companion object {
        private val EVENT_FIELD = "event"
        private val EVENTS_FIELD = "events"
        private val ACTIONS_FIELD = "actions"
        private val EVENT_ACTIONS_FIELD = "event_actions"
    }
}
