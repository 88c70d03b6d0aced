/*
 * Describes an audio item read from JSON: a url, a nested ImageButtonMolecule under
 * "deleteButton", and an action that ActionDeserializer parses in place of Gson's default field
 * mapping. All three stay null when absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule
import org.apache.commons.lang3.builder.ToStringBuilder

class AudioAtom : BaseTransferObject() {

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("deleteButton")
    var deleteButton: ImageButtonMolecule? = null

    @SerializedName("url")
    var url: String? = null

    /**
     * Lists the field values by reflection.
     */
    override fun toString(): String =
            ToStringBuilder.reflectionToString(this)
}
