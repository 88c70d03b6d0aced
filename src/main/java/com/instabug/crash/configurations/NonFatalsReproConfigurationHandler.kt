/*
 * Maps the repro mode under key 6 onto the non-fatal repro-step and screenshot flags, changing
 * nothing when that key is absent.
 */
package com.instabug.crash.configurations

import com.instabug.crash.di.CrashesServiceLocator
import com.instabug.library.visualusersteps.ReproRuntimeConfigurationsHandler

internal class NonFatalsReproConfigurationHandler : ReproRuntimeConfigurationsHandler {
    override fun handle(modesMap: Map<Int, Int>) {
        // For example, mode 1 enables steps only, 2 enables both, and 0 disables both.
        modesMap[6]?.let { nonFatalsMode ->
            CrashesServiceLocator.getNonFatalsConfigurationsProvider().apply {
                setReproStepsEnabledSDK(nonFatalsMode > 0)
                setReproScreenShotsEnabledSDK(nonFatalsMode > 1)
            }
        }
    }
}
