/*
 * Gson model for response metadata, mapping the target_segment and session_id JSON keys.
 */
package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class Metadata(
        @SerializedName("target_segment")  var targetSegment: TargetSegment,
        @SerializedName("session_id")  var sessionId: String)
