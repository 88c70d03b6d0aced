/*
 * Shared base of the validation rules; every property is nullable and filled by Gson.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

import com.google.gson.annotations.SerializedName

open class Rule {

    @SerializedName("type")
    val type : String? = null

    @SerializedName("errorMessage")
    val errorMessage : Map<String, String>? = null

    @SerializedName("ruleId")
    val ruleId : String? = null

    /**
     * Filled from JSON key "fields".
     */
    @SerializedName("fields")
    val fieldList : List<String>? = null

}
