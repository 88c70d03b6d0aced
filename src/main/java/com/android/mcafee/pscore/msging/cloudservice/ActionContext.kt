/*
 * Gson-mapped asset and vector strings, plus a flag read from the requires_action JSON field.
 */
package com.android.mcafee.pscore.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class ActionContext(
    @SerializedName("asset")
    val asset: String,
    @SerializedName("vector")
    val vector: String,
    @SerializedName("requires_action")
    val isActionRequired: Boolean
)
