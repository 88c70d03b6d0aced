/*
 * Runs JSON-defined rules against the string states in RuleState and publishes an event for each
 * rule whose conditions hold. start loads the rules file and subscribes to EventStateChanged, so
 * each state change reruns every rule in file order. reloadRulesData swaps in new rules later.
 * Each rule object supplies an operation name, a conditions object mapping state keys to expected
 * values, and an _event name that is turned into an Event whose data receives the rule's top-level
 * fields.
 */
package com.android.mcafee.ruleengine

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Notification
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.fw.eventbus.debug.Debug

import java.io.File

import org.json.JSONException
import org.json.JSONObject

class RuleEngine private constructor() {

    companion object Factory {
        /**
         * Shared by the companion and replaced whole on load; it is null when the file did not
         * parse, and then no rule runs.
         */
        private var rulesData: JSONObject? = null

        val instance: RuleEngine = RuleEngine()
    }

    private fun evaluateConditions(
        operation: String,
        conditionsMap: Map<String, Any>
    ): Boolean {

        // An operation name that is not in RuleOperationEnum, including one missing from the rule,
        // makes valueOf throw IllegalArgumentException, which nothing here catches.
        val ruleOperation = RuleOperationEnum.valueOf(operation)

        Debug.d(
            "RuleEngine",
            " evaluateConditions()  operation : " + operation + " , conditionsMap : " + conditionsMap
        )

        var status = false
        when (ruleOperation) {
            // AND and NOR start true, so an empty conditions map passes for them and fails for
            // every other operation.
            RuleOperationEnum.AND, RuleOperationEnum.NOR -> status = true
            else -> {}
        }

        for (i in conditionsMap.entries) {
            val key = i.key
            val currentRuleValue = RuleState.statePropertiesMap[key]
            val expectedRuleValue = i.value

            Debug.d(
                "RuleEngine",
                " evaluateConditions()  key : $key , value : $currentRuleValue, expectedValue : $expectedRuleValue"
            )

            when (ruleOperation) {
                RuleOperationEnum.AND -> {
                    // Values are compared with equals, so a JSON number such as 1 never matches
                    // the stored string "1". For conditions {A:"1",B:"2"} and states A="1", B="3",
                    // B fails and AND returns false.
                    status = currentRuleValue == expectedRuleValue

                    if (!status)
                        return false
                }

                RuleOperationEnum.NOR -> {
                    // NOR passes only when every listed key differs from its expected value, and
                    // an absent state counts as different.
                    status = (currentRuleValue != expectedRuleValue)

                    if (!status)
                        return false
                }

                RuleOperationEnum.NAND -> {
                    // NAND returns true at the first mismatch; if all values match, the loop ends
                    // with status false.
                    status = (currentRuleValue != expectedRuleValue)

                    if (status)
                        return true
                }

                RuleOperationEnum.OR -> {
                    // The expected string is split on "|", so "x|y" matches a current value of x
                    // or y. A non-string expected value never matches, and with no match OR ends
                    // false.
                    val conditionValues = expectedRuleValue as? String
                    if (conditionValues?.split("|")?.contains(currentRuleValue) == true) {
                        return true
                    }
                }

                else -> {}
            }
        }

        return status
    }


    /**
     * Copies only the top-level keys; a null object gives an empty map, and nested objects stay
     * JSONObject values.
     */
    private fun getMappedData(json: JSONObject?): Map<String, Any> {

        val result: MutableMap<String, Any> = mutableMapOf<String, Any>()

        if (json != null) {
            val keys = json.keys()
            if (keys != null) {
                while (keys.hasNext()) {
                    val key: String = keys.next()
                    val value = json.opt(key)
                    result[key] = value
                }
            }
        }

        Debug.d("RuleEngine", " getMappedData() data : " + result)

        return result
    }

    /**
     * Invalid JSON returns null, but I/O failures such as a missing file are not caught and
     * propagate to the caller.
     */
    private fun readRulesFile(filePath: String): JSONObject? {

        try {
            return JSONObject(File(filePath).readText())
        } catch (exception: JSONException) {
        }

        return null
    }

    fun reloadRulesData(filePath: String) {
        // Locks the same instance monitor as triggerRuleEngine, so a reload waits until a rule
        // pass that is running has finished.
        synchronized(this) {
            rulesData = readRulesFile(filePath)
        }
    }

    private fun triggerEvent(json: JSONObject?, eventName: String) {

        // Maps the whole rule object, so operation, conditions and _event are copied into the
        // event's data along with any other fields.
        val data = getMappedData(json)

        try {
            val eventClass = Notification(eventName).toEvent()
            Debug.d("RuleEngine", " triggerEvent() eventClass $eventClass")

            if (eventClass != null) {
                for (i in data.entries) {
                    eventClass.data[i.key] = i.value
                }

                eventClass.publish()
            }
        } catch (ce: ClassNotFoundException) {
            // A name that cannot be resolved to an event class is only logged; the remaining rules
            // still run.
            Debug.e("RuleEngine", "triggerEvent() ClassNotFoundException for eventName $eventName")

        }
    }

    @Synchronized
    private fun triggerRuleEngine() {

        // Reads the shared rules once, so the whole pass uses a single rule set.
        val currentRules = rulesData

        if (currentRules != null) {
            val rules = currentRules.optJSONArray("rules")

            if (rules != null) {
                val count = rules.length()
                for (i in 0 until count) {

                    // Entries that are not JSON objects are skipped.
                    val values = rules.optJSONObject(i)

                    if (values != null) {

                        val operation = values.optString("operation")
                        val data = getMappedData(values.optJSONObject("conditions"))
                        val eventName = values.optString("_event")

                        Debug.d("RuleEngine", " triggerRuleEngine() eventName $eventName")

                        if (evaluateConditions(operation, data)) {
                            triggerEvent(values, eventName)
                        }
                    }
                }
            }
        }
    }

    fun start(filePath: String) {

        // Loads the rules before subscribing, so the first state change already evaluates against
        // them.
        rulesData = readRulesFile(filePath)

        EventStateChanged().subscribe(object : Subscriber {
            override fun onHandle(event: Event) {
                Debug.d("RuleEngine", " triggerRuleEngine ")
                triggerRuleEngine()
            }
        }, false)
    }
}
