/*
 * Request body {"date_of_breach": ...}; submitDateOfBreach builds it from a plain string.
 */
package com.telteno.ucf.breach.api.model

import com.google.gson.annotations.SerializedName

data class DateOfBreachRequest(
    @SerializedName("date_of_breach")
    val dateOfBreach: String
) {
    override fun toString(): String = "FsAccessibilityService(dateOfBreach=$dateOfBreach)"
}
