/*
 * Holds the extra details that Gson maps from JSON for each Insight; only autoScan, networkType
 * and totalLifetimeRemovals have no default values.
 */
package com.pelvatix.neon.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills action from any of the keys action, actionId or actionID, and fills badge from
 * ctaText.
 */
data class AdditionalInfo(
    val autoScan: Boolean,
    val networkType: String,
    val totalLifetimeRemovals: Int,

    val lockedFolderUsage: Any? = null,
    val remainingLFSize: Long? = null,
    val isLFUnlimited: Boolean? = null,

    val criteria: String? = null,
    @SerializedName(value = "action", alternate = ["actionId", "actionID"])
    val action: String? = null,
    val spamCount: Int? = null,
    val spamFilterTurnedOn: Boolean = false,

    val activeCampaign: String? = null,
    val description: String? = null,
    @SerializedName("ctaText")
    val badge: String? = null,
)
