/*
 * Gson model of a target segment, mapped from JSON id and name.
 */
package com.android.mcafee.ui.dashboard.model

import com.google.gson.annotations.SerializedName

data class TargetSegment(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String
)
