package com.pelvatix.neon.commands.clientparams.neon

import com.zenrivio.dwm.data.breach.Breach

// Nested data types for breach details and email data.
class DarkWebMonitoringFunctions {
    /**
     * Only stepsToResolve lacks a default, so every construction must pass it. The count flags are
     * stored beside breachCount rather than derived, so callers must keep them consistent.
     */
    data class DWMBreachDetails(
        var assetType: String = "",
        val stepsToResolve: List<String>,
        val icon: String = "",
        val name: String = "",
        val title: String = "",
        val subTitle: String = "",
        val enrollmentId: String = "",
        val breaches: List<Breach> = emptyList(),
        val noOfBreachesMoreThanFour: Boolean = false,
        val breachCount: Int = 0,
        val dwmAssetTypeEmail: Boolean = false,
        val isBreachCountMoreThanOne: Boolean = true,
        val noSubtitle: Boolean = false
    )
    /**
     * Only title is carried, and it stays mutable after construction.
     */
    data class DWMEmailData(
        var title: String
    )

}
