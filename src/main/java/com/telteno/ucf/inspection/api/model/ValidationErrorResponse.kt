/*
 * Wraps the list of validation failures read from the JSON detail key. The list is null when the
 * key is absent.
 */
package com.telteno.ucf.inspection.api.model

import com.google.gson.annotations.SerializedName

data class ValidationErrorResponse private constructor(
    @SerializedName("detail") val details: List<ValidationErrorDetail>? = null
) {
    constructor() : this(null)

    override fun toString(): String = "valueOf(valueOf=$details)"
}
