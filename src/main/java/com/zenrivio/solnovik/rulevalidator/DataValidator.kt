/*
 * Applies per-attribute rules to string maps and builds a new result map. validateAttributes walks
 * the rules: each ruled key gets a value, evaluated from the data when present, otherwise the
 * rule's onMismatch fallback, unless the rule is optional. validateContextAttributes walks the
 * data instead: only keys that have a rule survive, each passed through Rules.evaluate.
 */
package com.zenrivio.solnovik.rulevalidator

import com.zenrivio.solnovik.data.AttributeConfig
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

object DataValidator {

    private const val TAG = "DataValidator"
    private const val NotAssigned = "[not assigned]"

    /**
     * Example: rules a, b (optional) and c with data {a=5} give a from Rules.evaluate on 5, no b,
     * and c from getValueAsString(onMismatch, "[ruleMismatch]").
     */
    fun validateAttributes(
        data: Map<String, String>,
        attributeRules: Map<String, AttributeConfig>):MutableMap<String, String> {
        val newAttributeList = HashMap<String, String>()

        for (rules in attributeRules) {
            val key = rules.key
            var newValue = NotAssigned

            val config = rules.value
            if(config == null) {
                AnalyticsLogging.d(TAG, "Rule is null, defaulting value to " + NotAssigned)
                newValue = NotAssigned
            }
            else
            {
                if (data.containsKey(key)) {
                    newValue = Rules.evaluate(data[key] ?: "", config!!)
                }
                else {
                    // If key is not present in data, then pick the default one from the failover rule.
                    if(config?.optional == true) {
                        // Skipping here keeps an optional key out of the result entirely instead
                        // of filling in a default.
                        continue
                    }
                    else {
                        newValue = config.getValueAsString(config.onMismatch, "[ruleMismatch]")

                    }
                }
            }
            newAttributeList.put(key, newValue)
        }
        AnalyticsLogging.i(TAG, "Data Before validation:$data Data After validation: $newAttributeList")
        return newAttributeList
    }

    /**
     * Keys in the data with no rule are dropped, and a key whose rule entry is null keeps its
     * original value unchanged.
     */
    fun validateContextAttributes(
        data: Map<String, String>,
        attributeRules: Map<String, AttributeConfig>):MutableMap<String, String> {
        var newAttributeList = HashMap<String, String>()

        for (keyValuePair in data) {
            val key = keyValuePair.key

            var newValue:String;
            // Check if key is present in the given rules.
            if(attributeRules.containsKey(key))
            {
                var config = attributeRules.get((key))

                newValue = keyValuePair.value
                if(config == null) {
                    AnalyticsLogging.i(TAG, "Config is null. adding given $key and $newValue")
                }
                else {
                    newValue = Rules.evaluate(keyValuePair.value, config!!)
                }
                newAttributeList.put(key, newValue)
            }
            else {
                AnalyticsLogging.i(TAG, key + " in not present in Attribute Rules, dropping it.")
            }
        }
        AnalyticsLogging.i(TAG, "Data Before validation:$data Data After validation: $newAttributeList")
        return newAttributeList
    }
}
