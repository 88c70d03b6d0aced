/*
 * Applies the "bg_anr" flag from a features response to the availability stored by the provider.
 */
package com.instabug.bganr

import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.library.diagnostics.IBGDiagnostics
import org.json.JSONObject

internal class BackgroundAnrConfigurationsHandler(
    private val provider: IBackgroundAnrConfigurationsProvider
) : ConfigurationsHandler {

    override fun handleConfiguration(configuration: String?) {
        runCatching {
            // A null configuration, a missing "crashes" object or a "crashes" object without
            // "bg_anr" writes nothing, so the previously stored availability is kept.
            configuration?.let { features ->
                JSONObject(features)
                    .optJSONObject("crashes")
                    ?.takeIf { it.has("bg_anr") }
                    ?.let { crashes ->
                        provider.isAvailable = crashes.optBoolean("bg_anr")
                    }
            }
        }.onFailure {
            // Malformed JSON is caught here and reported rather than thrown to the caller.
            IBGDiagnostics.reportNonFatalAndLog(
                it,
                "Something went wrong while parsing BG ANRs configurations from features response",
                "IBG-CR"
            )
        }
    }

    /**
     * Intentionally does nothing.
     */
    override fun migrateCurrentConfiguration() {}
}
