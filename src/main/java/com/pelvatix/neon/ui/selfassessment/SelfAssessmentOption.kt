/*
 * Holds one answer option, read by Gson from the JSON keys "oid" and "otxt".
 */
package com.pelvatix.neon.ui.selfassessment

import com.google.gson.annotations.SerializedName

data class SelfAssessmentOption(
    @SerializedName("oid") val id: Int,
    @SerializedName("otxt") val text: String,
)
