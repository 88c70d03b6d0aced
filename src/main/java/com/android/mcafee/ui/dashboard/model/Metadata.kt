/*
 * Gson-mapped metadata that pairs the target segment with the session id string.
 */
package com.android.mcafee.ui.dashboard.model

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("target_segment")
    var targetSegment: TargetSegment,
    @SerializedName("session_id")
    var sessionId: String
)
