/*
 * Chooses between an experimental and a default implementation, based on a percentage config kept
 * in core preferences. handleConfigs updates that stored state, and provide reads it back on every
 * call.
 */
package com.instabug.library.internal.sdkexperiments

import com.instabug.library.internal.sharedpreferences.corePercentagePref
import com.instabug.library.percentagefeatures.resolvePercentages
import org.json.JSONObject

internal abstract class PercentageExperiment(
    prefKey: String,
    private val configKey: String,
    private val factory: ExperimentFactory
) : ExperimentConfig {
    private var expConfig by corePercentagePref(prefKey)

    override fun handleConfigs(configs: JSONObject) {
        // A missing or non-numeric key gives 0.0, which is still passed on to resolvePercentages.
        val percentage = configs.optDouble(configKey, 0.0)
        // Assigning through the delegate writes the result back to preferences. A null stored
        // config stays null and is not created here.
        expConfig = expConfig?.apply { resolvePercentages(percentage) }
    }

    override fun provide(): Any {
        // the experimental variant is only used while the experiment is enabled
        val feature = expConfig?.let {
            if (it.isEnabled) {
                factory.createExperimental()
            } else {
                null
            }
        }

        // A null stored config and a disabled one both fall back to the default variant.
        return feature ?: factory.createDefault()
    }
}
