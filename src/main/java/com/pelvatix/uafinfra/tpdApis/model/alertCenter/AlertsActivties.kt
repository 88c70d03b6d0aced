/*
 * Wraps a list of ActivityDetails in a single data holder.
 */
package com.pelvatix.uafinfra.tpdApis.model.alertCenter

data class AlertsActivties(
    val activities: List<ActivityDetails>
)
