/*
 * Gson model extending BaseTransferObject with styling strings, a nullable size, two flags and an
 * Action; it only holds parsed JSON and has no behaviour of its own.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FABAtom : BaseTransferObject() {
    @SerializedName("surface")
    var surface: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("diameter")
    var diameter: Int? = null

    /**
     * Non-null with a false default, so an absent key reads as false; hide below follows the same
     * rule.
     */
    @SerializedName("chatActive")
    var chatActive: Boolean = false

    @SerializedName("borderColor")
    var borderColor: String? = null

    @SerializedName("hide")
    var hide: Boolean = false

    /**
     * Built through ActionDeserializer instead of default reflection.
     */
    @SerializedName("action")
    @JsonAdapter(ActionDeserializer::class)
    var action: Action? = null
}
