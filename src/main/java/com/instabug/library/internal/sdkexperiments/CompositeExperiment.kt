/*
 * Passes the same JSONObject to each contained entry, in list order.
 */
package com.instabug.library.internal.sdkexperiments

import org.json.JSONObject

internal class CompositeExperiment(
    private val experiments: List<AppEntry>
) : AppEntry {
    override fun handleConfigs(configs: JSONObject) {
        experiments.forEach {
            it.handleConfigs(configs)
        }
    }
}
