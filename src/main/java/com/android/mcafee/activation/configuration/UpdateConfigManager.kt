package com.android.mcafee.activation.configuration

/**
 * Downloads the event/action mapping file at the given URL and stores it.
 */
interface UpdateConfigManager {
    fun fetchAndUpdateMappingConfig(mappingUrl: String)
}
