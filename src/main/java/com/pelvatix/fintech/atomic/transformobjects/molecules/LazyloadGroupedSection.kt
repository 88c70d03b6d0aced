/*
 * Gson-mapped section data with an image for its initial state and an action that opens a local
 * template.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.actions.OpenLocalTemplateAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class LazyloadGroupedSection : BaseTransferObject() {
    @SerializedName("initialState")
    var initialState: ImageAtom? = null

    @SerializedName("action")
    @JsonAdapter(ActionDeserializer::class)
    var action: OpenLocalTemplateAction? = null

}
