/*
 * Links one event's mapping to its optional failure record. hasInvalidMapping tells whether
 * validation found anything wrong.
 */
package com.android.mcafee.sdk.eventbus.validate

data class EventActionsResultMapping (
    val actualEventMapping: EventActions,
    val invalidEventMapping: InvalidEventActions? = null){

    val hasInvalidMapping : Boolean
        get() {
            // No failure record means the mapping is valid. Otherwise a bad event name or any bad
            // action makes it invalid.
            val invalid = invalidEventMapping ?: return false
            return !invalid.isEventValid || invalid.invalidActionsCount > 0
        }

    override fun toString(): String {
        return "EventActionsResultMapping(has Invalid mapping:${hasInvalidMapping}. Invalid ${invalidEventMapping})"
    }

}
