/*
 * Reads the early-crash capture flag from a configuration JSON string and stores it through the
 * config provider. Parse errors are caught by runCatching and passed to runOrReportError.
 */
package com.instabug.early_crash.configurations

import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.logging.runOrReportError
import org.json.JSONObject

internal class EarlyCrashesConfigHandler(private val configProvider: IEarlyCrashesConfigProvider) : ConfigurationsHandler {

    override fun handleConfiguration(configuration: String?) {
        runCatching {
            configuration?.run {
                // A missing key stores false, and a null configuration skips the write entirely.
                JSONObject(this).optBoolean("an_crash_early_capture", false).let {
                    configProvider.setEarlyCrashesAvailable(it)
                    it
                }
            }
        }.runOrReportError("Error while parsing early crashes config")
    }

    override fun migrateCurrentConfiguration() = Unit
}
