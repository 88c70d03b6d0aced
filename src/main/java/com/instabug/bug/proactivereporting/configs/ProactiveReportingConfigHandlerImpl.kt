/*
 * Copies the proactive-reporting settings from the bug-reporting JSON object into the config
 * provider's backend fields. optBoolean and optLong fall back to each key's default when the key
 * is absent or cannot be coerced. A null object leaves the stored values untouched.
 */
package com.instabug.bug.proactivereporting.configs

import com.instabug.bug.di.ServiceLocator
import org.json.JSONObject

internal object ProactiveReportingConfigHandlerImpl : ProactiveReportingConfigHandler {

    /**
     * The provider is looked up from the service locator on every access.
     */
    private val configurationsProvider: ProactiveReportingConfigProvider
        get() = ServiceLocator.getProactiveReportingConfigProvider()

    override fun handle(bugReportingObj: JSONObject?) {
        bugReportingObj?.let { configObj ->
            configurationsProvider.proactiveReportingBEAvailability = configObj.optBoolean(ENABLED_KEY.first, ENABLED_KEY.second)
            configurationsProvider.shouldDropLogs = configObj.optBoolean(DROP_LOGS_KEY.first, DROP_LOGS_KEY.second)
            configurationsProvider.modalsGapBEValue = configObj.optLong(MODALS_GAP_KEY.first, MODALS_GAP_KEY.second)
            configurationsProvider.detectionGapBEValue = configObj.optLong(DETECTION_GAP_KEY.first, DETECTION_GAP_KEY.second)
        }
    }
}
