/*
 * Wraps one breach view model with its Date, a date string and a today flag, all read-only.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafdgs.darkWebMonitoring.ResolvedBreachDataViewModel
import java.util.Date

data class ResolvedBreachRawData(
    val date: Date,
    val dateStr: String,
    val isToday: Boolean,
    val data: ResolvedBreachDataViewModel
)
