/*
 * Parses the raw features response, takes its "crashes" object and, when that object has an "rsa"
 * key, stores the key's boolean in the provider's isReproScreenshotsAvailable. Errors while
 * parsing are caught and reported with a tag rather than thrown. Repro runtime calls go to the
 * given delegate, and migration does nothing.
 */
package com.instabug.commons.configurations

import com.instabug.commons.logging.runOrReportError
import com.instabug.commons.preferences.PrefSpecs
import com.instabug.library.visualusersteps.ReproRuntimeConfigurationsHandler
import org.json.JSONObject

internal class CommonCrashesConfigurationsHandler(
    private val configurationsProvider: ConfigurationsProvider,
    private val reproRuntimeStateHandlerDelegate: ReproRuntimeConfigurationsHandler
) :
    CompositeConfigurationsHandler, ReproRuntimeConfigurationsHandler by reproRuntimeStateHandlerDelegate {

    override fun handleConfiguration(configuration: String?) {
        runCatching {
            configuration
                ?.let { JSONObject(it).optJSONObject("crashes") }
                ?.also { extractAndUpdateRSA(it) }
        }.runOrReportError(
            tag = "Error while parsing configurations"
        )
    }

    private fun extractAndUpdateRSA(crashesObj: JSONObject) {
        // The has check keeps the stored value when "rsa" is absent, so the preference default
        // applies only when the key exists but holds no usable boolean.
        crashesObj.takeIf { crashesObj.has("rsa") }?.apply {
            val rsa: Boolean = optBoolean(
                "rsa",
                PrefSpecs.reproAttachmentsAvailability.second
            )
            configurationsProvider.isReproScreenshotsAvailable = rsa
        }
    }

    override fun migrateCurrentConfiguration() = Unit
}
