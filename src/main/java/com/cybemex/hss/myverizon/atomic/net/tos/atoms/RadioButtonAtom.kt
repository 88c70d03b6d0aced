/*
 * Gson-mapped radio button with selection, enabled flag, group name and action. The action is
 * parsed by ActionDeserializer instead of Gson's reflective mapping.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class RadioButtonAtom : BaseTransferObject() {
    /**
     * Gson fills this from either the state key or the selected key, and it stays null when
     * neither is present.
     */
    @SerializedName(value = "state", alternate = arrayOf("selected"))
    var state: Boolean? = null

    @SerializedName("enabled")
    var enabled: Boolean? = null

    // Defaults to the default radio group.
    @SerializedName("radioGroupName")
    var radioGroupName: String? = FormGroup.DEFAULTRADIOGROUP.toString()

    @SerializedName("action")
    @JsonAdapter(ActionDeserializer::class)
    var action: Action? = null

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
