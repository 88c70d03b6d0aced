/*
 * Gson model for a target segment, holding a numeric id and a name.
 */
package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class TargetSegment(@SerializedName("id") var id: Int,
                         @SerializedName("name") var name : String
)
