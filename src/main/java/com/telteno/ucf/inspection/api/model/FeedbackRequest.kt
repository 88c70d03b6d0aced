/*
 * Carries whether the user agrees with an inspection's verdict. Gson writes it with the keys
 * inspection_id and feedback, the latter as a boolean.
 */
package com.telteno.ucf.inspection.api.model

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("inspection_id") val inspectionId: String,
    @SerializedName("feedback") val verdictAgreed: Boolean
) {
    override fun toString(): String =
        "onEnabled(inspectionId=$inspectionId, verdictAgreed=$verdictAgreed)"
}
