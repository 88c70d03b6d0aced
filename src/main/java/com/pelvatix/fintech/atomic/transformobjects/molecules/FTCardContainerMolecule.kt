package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ContainerMolecule

/**
 * FTCardContainerMolecule is used to render FTContainerCard component
 *
 * @param cardHeight this is used to define card height
 * @param action this object consists of actionType and action url and name
 * @param radius this field will represent the radius of the card
 * @param border this field is used check if the card have boundary or not
 *
 **/
open class FTCardContainerMolecule : ContainerMolecule() {
    /**
     * Every field is nullable, and Gson leaves it null when its key is absent from the JSON.
     */
    @SerializedName("cardHeight")
    var cardHeight: Float? = null

    /**
     * Parsed through ActionDeserializer instead of Gson's default reflection, so the concrete
     * Action type comes from that adapter.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("surface")
    var surface: String? = null

    /**
     * The JSON key is "cornerRadius", but the property is named radius, so renaming either one
     * breaks the mapping.
     */
    @SerializedName("cornerRadius")
    var radius: Float? = null

    @SerializedName("border")
    var border: Boolean? = null

    @SerializedName("hideArrow")
    var hideArrow: Boolean? = null

    @SerializedName("borderColor")
    var borderColor: String? = null
}
