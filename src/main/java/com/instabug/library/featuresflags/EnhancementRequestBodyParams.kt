/*
 * Turns a list of state items into a key-to-value map for a request body, reshaping the item keyed
 * "ff" according to the mode passed in. Mode 0 drops that item. Mode 1 swaps its JSON array for
 * the result of featuresFlagsAsJson. Mode 2 removes it and appends each flag, formatted as a
 * string, to the "experiments" array, creating that array when no such item exists. Any other
 * mode, or a missing "ff" item in mode 2, only filters out null keys before mapping.
 */
package com.instabug.library.featuresflags

import com.instabug.library.featuresflags.constants.FFMode
import com.instabug.library.featuresflags.mappers.featuresFlagsAsJson
import com.instabug.library.model.State
import org.json.JSONArray

internal class EnhancementRequestBodyParams {
    fun getModifiedStateItemsList(
        stateItems: List<State.StateItem<*>>?,
        @FFMode featureFlagConfigMode: Int
    ): Map<String, Any?> {
        // A null list gives an empty map. The mutable copy lets the "ff" item be removed and
        // re-added without changing the caller's list itself.
        val modifiableStateItems = stateItems?.toMutableList() ?: return emptyMap()

        return when (featureFlagConfigMode) {
            // Drop the "ff" item
            0 -> {
                // Both filters run before toParamsMap, which needs every key to be non-null.
                modifiableStateItems
                    .filter { it.key != "ff" }
                    .filter { it.key != null }
                    .toParamsMap()
            }

            // Replace the "ff" array with its JSON object form
            1 -> {
                modifiableStateItems
                    .find { it.key == "ff" }
                    ?.let { ffItem ->
                        modifiableStateItems.remove(ffItem)
                        // The cast expects "ff" to hold a JSONArray; any other value type throws
                        // here.
                        val ffJSONArray = ffItem.value as JSONArray
                        val ffStateItem = State.StateItem("ff", featuresFlagsAsJson(ffJSONArray))

                        // The replacement goes to the end of the list, and associate keeps the
                        // last value for a key, so it wins over any other "ff" item still present.
                        modifiableStateItems.add(ffStateItem)
                        modifiableStateItems.toParamsMap()
                    } ?: modifiableStateItems.toParamsMap()
            }

            // Move the "ff" entries into "experiments"
            2 -> {
                modifiableStateItems
                    .find { it.key == "ff" }
                    ?.let { ffItem ->
                        modifiableStateItems.remove(ffItem)
                        val ffJSONArray = ffItem.value as JSONArray

                        modifiableStateItems
                            .find { it.key == "experiments" }
                            ?.let { experimentsItem ->
                                val experimentsJSONArray = experimentsItem.value as JSONArray
                                // Each flag becomes one string appended after the existing
                                // entries, e.g. key "a" with value "b" gives "a -> b", and key "a"
                                // with an empty value gives "a". The existing experiments array is
                                // extended in place.
                                for (i in 0 until ffJSONArray.length()) {
                                    val ffObject = ffJSONArray.getJSONObject(i)
                                    val ffObjectString =
                                        HelperMethods.formatFeaturesFlagList(ffObject)

                                    experimentsJSONArray.put(ffObjectString)
                                }
                            } ?: run {
                            // With no "experiments" item, a new array gets the same formatted
                            // strings and is added as a new item.
                            val experimentsList = JSONArray()
                            for (i in 0 until ffJSONArray.length()) {
                                val ffObject = ffJSONArray.getJSONObject(i)
                                val ffObjectString = HelperMethods.formatFeaturesFlagList(ffObject)

                                experimentsList.put(ffObjectString)
                            }

                            modifiableStateItems.add(
                                State.StateItem("experiments", experimentsList)
                            )
                        }
                        modifiableStateItems.filter { it.key != null }.toParamsMap()
                    }
                    ?: modifiableStateItems.filter { it.key != null }.toParamsMap()
            }

            else -> modifiableStateItems.filter { it.key != null }.toParamsMap()
        }
    }

    /**
     * A later item with a duplicate key overwrites an earlier one; a null key throws
     * NullPointerException.
     */
    private fun List<State.StateItem<*>>.toParamsMap(): Map<String, Any?> {
        return associate { it.key!! to it.value }
    }
}
