package com.telteno.ucf.identity.api.model

/**
 * A breach that exposed some of the user's monitored items, as the identity monitoring server
 * lists it.
 *
 * @param monitoredItemIds ids of the user's monitored items found in the breach
 * @param riskScore server score of the breach's risk; higher is worse
 * @param breachDate date of the breach, ISO-8601
 * @param isResolved whether the user archived (resolved) the breach
 * @param records the exposed records, each a map of field name to value (with a "meta" map)
 * @param exposedFields names of all the fields the breach exposed
 */
data class BreachDetails(
    val breachId: String,
    val title: String,
    val monitoredItemIds: List<String>,
    val riskScore: Int,
    val breachDate: String,
    val status: BreachStatus = BreachStatus.VISIBLE,
    val isResolved: Boolean = false,
    val isSourceUndisclosed: Boolean = false,
    val isSourceComboList: Boolean = false,
    val isSourcePublicPaste: Boolean = false,
    val records: List<Map<String, Any>>? = null,
    val exposedFields: List<String>? = null,
)
