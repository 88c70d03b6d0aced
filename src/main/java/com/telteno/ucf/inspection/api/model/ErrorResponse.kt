/*
 * Holds the error message Gson reads from the JSON "detail" key. The no-argument constructor
 * leaves it null.
 */
package com.telteno.ucf.inspection.api.model

import com.google.gson.annotations.SerializedName

data class ErrorResponse private constructor(@SerializedName("detail") val detail: String? = null) {
    constructor() : this(null)

    override fun toString(): String = "values(values=$detail)"
}
