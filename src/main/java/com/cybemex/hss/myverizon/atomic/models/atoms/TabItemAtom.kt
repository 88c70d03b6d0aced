/*
 * Carries one tab item as it arrives in JSON, with Gson mapping fields by SerializedName and
 * reading the action through ActionDeserializer.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class TabItemAtom : BaseTransferObject() {

    @SerializedName("title")
    var title: String? = null

    /**
     * image and action are lateinit, so reading either one before Gson fills it throws.
     */
    @SerializedName("image")
    lateinit var image: String

    @SerializedName("accessibilityText")
    var accessibilityText: String? = null

    @SerializedName("action")
    @JsonAdapter(ActionDeserializer::class)
    lateinit var action: Action
}
