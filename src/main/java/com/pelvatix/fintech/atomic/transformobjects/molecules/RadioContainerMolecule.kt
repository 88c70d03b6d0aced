/*
 * Gson-mapped radio option: a nested molecule kept as raw JSON and an action, with a
 * reflection-based toString.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

class RadioContainerMolecule : BaseTransferObject() {

    /**
     * Kept as an unparsed JsonObject, so any later code must decode the nested molecule itself.
     */
    @SerializedName("molecule")
    var molecule: JsonObject? = null

    @SerializedName("action")
    @JsonAdapter(ActionDeserializer::class)
    var action: Action? = null

    override fun toString(): String {
        // Builds the string by reflection over every field, so new fields show up without editing
        // this method.
        return ToStringBuilder.reflectionToString(this)
    }

}
