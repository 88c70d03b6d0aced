/*
 * Holds a Gson-mapped dashboard payload: its metadata and a list of viewers.
 */
package com.android.mcafee.ui.dashboard.model

import com.google.gson.annotations.SerializedName

data class DashboardCardModel(
    @SerializedName("metadata")
    var metadata: Metadata,
    @SerializedName("viewers")
    var viewers: List<Viewer> = arrayListOf(),
)
