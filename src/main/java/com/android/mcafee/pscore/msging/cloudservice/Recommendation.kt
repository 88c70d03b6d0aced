/*
 * One ranked recommendation item deserialized from JSON by Gson, with SerializedName mapping the
 * snake_case keys onto properties. The messageParams default applies only when the object is built
 * through its constructor.
 */
package com.android.mcafee.pscore.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class Recommendation(

    @SerializedName("recommendation_id")
    val recommendationsId : String,

    @SerializedName("message_id")
    val messageId : String,

    @SerializedName("normalized_improvement_score")
    val normalizedImprovemntScore : Int,

    @SerializedName("improvement_score")
    val improvementScore: Float,

    @SerializedName("action_id")
    val actionId : String,

    @SerializedName("rank")
    val rank : Int,

    @SerializedName("action_context")
    val actionContext: ActionContext,

    @SerializedName("message_params")
    val messageParams: MutableList<MessageParam> = arrayListOf()
)
