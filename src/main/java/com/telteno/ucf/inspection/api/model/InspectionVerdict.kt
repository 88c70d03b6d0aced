/*
 * Pairs a verdict string with the id of the inspection it belongs to, as Gson maps them from the
 * verdict and inspection_id keys.
 */
package com.telteno.ucf.inspection.api.model

import com.google.gson.annotations.SerializedName

data class InspectionVerdict(

    @SerializedName("verdict")
    val verdict: String,

    @SerializedName("inspection_id")
    val inspectionId: String
) {
    override fun toString(): String =
        "onDisableRequested(verdict=$verdict, inspectionId=$inspectionId)"
}
