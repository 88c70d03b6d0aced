package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

/**
 * Completion for ProtectMoreDevices feed updates.
 */
object ProtectMoreDevicesFeedCompletion {
    
    /**
     * Shared no-op callback passed to feed updates whose outcome does not matter.
     */
    val ignoreCompletion: (ApiCompletion) -> Unit = { _ ->
        // The feed update result is ignored
    }
}
