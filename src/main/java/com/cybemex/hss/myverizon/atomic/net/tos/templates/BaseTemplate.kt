/*
 * Root of the template hierarchy; Gson fills its name, page type and form rules, while "behaviors"
 * stays an untyped JsonArray.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.templates

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.rules.FormRule
import org.apache.commons.lang3.builder.ToStringBuilder

open class BaseTemplate : BaseTransferObject() {

    @SerializedName("template")
    val template : String? = null

    @SerializedName("pageType")
    val pageType : String? = null

    @SerializedName("behaviors")
    val behaviors : JsonArray? = null

    @SerializedName("formRules")
    val formRuleList : List<FormRule>? = null

    /**
     * Reflection reads the runtime class, so subclass fields appear even without their own
     * override.
     */
    override fun toString() : String {
        return ToStringBuilder.reflectionToString(this)
    }

}
