package com.zenrivio.pps.settings.providers

/**
 * Configuration values the settings feature reads.
 */
interface ConfigProvider {
    /** Base URL of the settings service. */
    val settingsUrl: String
}
