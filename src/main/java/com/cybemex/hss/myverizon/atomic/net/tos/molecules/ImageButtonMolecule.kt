/*
 * Maps the JSON of an image button onto fields by their annotated keys; the action field is parsed
 * by its own adapter instead of Gson's default, and toString lists every field by reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * This class represents transfer object for [ImageButtonMolecule]
 */
open class ImageButtonMolecule : BaseTransferObject() {

    /**
     * Lateinit, so reading it throws when the JSON had no image key.
     */
    @SerializedName("image")
    lateinit var image: ImageAtom

    @SerializedName("accessibilityText")
    var accessibilityText: String? = null
    /**
     * Stays true when the key is absent, because the no-argument constructor runs before Gson
     * fills fields.
     */
    @SerializedName("enabled")
    var enabled = true
    @SerializedName("enabledTintColor")
    var enabledTintColor: String? = null
    @SerializedName("disabledTintColor")
    var disabledTintColor: String? = null

    @SerializedName("action")
    @JsonAdapter(ActionDeserializer::class)
    lateinit var action: Action

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
