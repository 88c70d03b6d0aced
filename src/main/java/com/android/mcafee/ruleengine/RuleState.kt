/*
 * Keeps one process-wide map of string rule states and publishes EventStateChanged whenever a set
 * really changes a value. The event carries only the changed key and value, and RuleEngine reruns
 * all its rules on each one.
 */
package com.android.mcafee.ruleengine

import com.android.mcafee.fw.eventbus.debug.Debug

class RuleState private constructor() {

    companion object Factory {
        /**
         * Lives in the companion, so every caller shares one map, and RuleEngine reads it
         * directly.
         */
        val statePropertiesMap = HashMap<String, String>()
        const val TAG = "RuleState"
        val instance: RuleState = RuleState()
    }

    fun isEmpty() = statePropertiesMap.isEmpty()

    fun clear() {
        statePropertiesMap.clear()
    }

    fun setPropertyValue(key: String, value: String) {

        Debug.d(TAG, "setPropertyValue() key : $key , value : $value")


        // Blank keys are dropped without logging anything beyond the line above.
        if (key.isBlank())
            return

        // An absent key is compared as empty, so repeating the stored value writes nothing and
        // publishes no event.
        val existingValue = statePropertiesMap[key] ?: ""

        if (existingValue != value) {
            updateStateProperty(key, value)
        }
    }

    fun getPropertyValue(key: String): String? {
        return statePropertiesMap[key]
    }

    private fun updateStateProperty(key: String, value: String) {
        Debug.d(TAG, "updateStateProperty()  ")
        // Only the write is locked; publishing happens after the lock is released.
        synchronized(statePropertiesMap) {
            statePropertiesMap[key] = value
        }
        val eventClass = EventStateChanged()
        eventClass.data[key] = value
        eventClass.publish()

    }

}
