package com.cybemex.hss.myverizon.atomic.net.tos.rules

import com.google.gson.annotations.SerializedName

/**
 * This class defines the effect of the set of dependent rules on a form field.
 */
open class FormFieldEffect {
    /**
     * Lateinit: reading a key the JSON omitted throws UninitializedPropertyAccessException.
     */
    @SerializedName("type")
    lateinit var type : String
    @SerializedName("fieldKey")
    lateinit var fieldKey : String
    /**
     * The only nullable field here; may be absent from the JSON.
     */
    @SerializedName("activatedRuleIds")
    var activatedRuleIds : List<String>? = null
    @SerializedName("rules")
    lateinit var rules : List<Rule>
}
