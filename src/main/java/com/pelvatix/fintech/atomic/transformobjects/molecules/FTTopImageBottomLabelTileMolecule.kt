/*
 * Gson-mapped data for a tile with an image on top and a label below, plus an action; every field
 * defaults to null.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Open, so subclasses inherit these three fields and their JSON keys.
 */
open class FTTopImageBottomLabelTileMolecule : BaseTransferObject() {

    /**
     * ActionDeserializer builds this field, so the concrete Action subtype comes from that
     * deserializer rather than from Gson's reflection.
     */
    @SerializedName("action")
    @JsonAdapter(ActionDeserializer::class)
    var action: Action? = null

    @SerializedName("topImage")
    var topImage: ImageAtom? = null

    @SerializedName("bottomLabel")
    var bottomLabel: LabelAtom? = null
}
