/*
 * Summarises installations: a mobile install count plus desktop installs, tagged by type.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDSInstallationsSummary(
    var countOfMobileInstallations: Int,
    var desktopInstalls: DesktopInstalls,
    var type: String = "EventDSInstallationsSummary"
)
