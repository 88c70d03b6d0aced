package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.BreachID
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

/**
 * Finds a specific breach.
 *
 * @receiver Monitoring.
 * @param breachId ID of the breach to find.
 * @return The breach if found, otherwise `null`.
 */
internal suspend fun IdentityMonitoringSdkImpl.findBreach(breachId: BreachID): Breach? =
    BreachFilterFlow(breaches, breachId)
        .filterNotNull()
        .firstOrNull()
        ?.firstOrNull { it.id == breachId }
