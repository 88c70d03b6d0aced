/*
 * Describes one validation failure as Gson reads it: the offending input, a message, a location
 * and a type, each possibly null.
 */
package com.telteno.ucf.inspection.api.model

import com.google.gson.annotations.SerializedName

data class ValidationErrorDetail private constructor(

    @SerializedName("input")
    val input: String? = null,

    @SerializedName("msg")
    val msg: String? = null,

    @SerializedName("loc")
    val loc: List<Any?>? = null,

    @SerializedName("type")
    val type: String? = null
) {
    /**
     * With every field defaulting to null, any key missing from the JSON stays null.
     */
    constructor() : this(null, null, null, null)

    /**
     * The loc elements are untyped, so a location path can mix strings and numbers.
     */
    override fun toString(): String =
        "OnDeviceAdminActionReceiver(values=$input, onEnabled=$msg, OnDeviceAdminActionReceiver=$loc, valueOf=$type)"
}
