/*
 * Gathers one EventActionsResultMapping per validated event, in the order add is called, and
 * derives read-only views from that list. Each getter and total scans the list again on every
 * call. getInvalidMapping and getInvalidActions share filterInvalidMappings. getInvalidMapping
 * keeps every flagged event, while getInvalidActions keeps only events with at least one
 * unresolved action. For example, with E1 invalid and no bad actions, and E2 valid with bad action
 * a, getInvalidMapping gives {E1:[], E2:[a]}, getInvalidActions gives {E2:[a]}, and
 * getInvalidEvents gives [E1].
 */
package com.android.mcafee.sdk.eventbus.validate

import androidx.annotation.VisibleForTesting

class EventActionsResult  {

    private val mappings : MutableList<EventActionsResultMapping> = mutableListOf()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getEventActionsResultMappings(): List<EventActionsResultMapping> {
        // This returns the backing list itself, so later add calls show through it.
        return this.mappings;
    }

    private fun filterInvalidMappings(excludeEmpty : Boolean) :Map<String, List<String>> {
        // LinkedHashMap keeps first-insertion order. A duplicate event name overwrites the earlier
        // entry's value but keeps its position.
        val invalidMap : MutableMap<String, List<String>> = LinkedHashMap()
        for (mapping in mappings) {
            if (mapping.hasInvalidMapping) {
                val invalidEventMapping = mapping.invalidEventMapping ?: continue
                var invalidActions = invalidEventMapping.invalidActions
                var include = true
                if(excludeEmpty) {
                    // A null action list counts as empty here, so events flagged only for an
                    // unparseable name are dropped.
                    include = invalidActions?.isNotEmpty() ?: false
                }
                if (include) {
                    if(invalidActions == null) {
                        // Null is replaced with an empty list so the map never holds null values.
                        invalidActions = mutableListOf()
                    }
                    invalidMap[invalidEventMapping.event] = invalidActions
                }
            }
        }
        return invalidMap
    }

    fun add(mapping : EventActionsResultMapping) {
        mappings.add(mapping)
    }

    fun getInvalidActions() : Map<String, List<String>> {
        return filterInvalidMappings(true)
    }

    fun getInvalidEvents() : List<String>{

        val invalidEvtList : MutableList<String> = mutableListOf()
        for (mapping in mappings) {
            if (mapping.hasInvalidMapping) {
                val invalidEventMapping = mapping.invalidEventMapping ?: continue
                // Events flagged only because of unresolved actions are left out. Only events
                // whose name failed to resolve are listed.
                if(!invalidEventMapping.isEventValid) {
                    invalidEvtList.add(invalidEventMapping.event)
                }
            }
        }
        return invalidEvtList
    }

    fun getInvalidMapping() : Map<String, List<String>> {
        return filterInvalidMappings(false)
    }

    val totalEvents : Int
        get(){
            return mappings.size
        }

    /**
     * This counts events, not actions. {E2:[a,b]} gives 1.
     */
    val totalInvalidActions : Int
        get(){
            return getInvalidActions().size
        }

    val totalInvalidEvents : Int
        get(){
            return getInvalidEvents().size
        }

    val totalInvalidMappings : Int
        get(){
            return getInvalidMapping().size
        }


}
