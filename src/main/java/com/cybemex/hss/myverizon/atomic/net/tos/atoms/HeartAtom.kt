/*
 * Transfer object for a heart toggle. Gson fills its accessibility text, its action through
 * ActionDeserializer, and its active and inactive colours.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class HeartAtom : BaseTransferObject() {

    @SerializedName("accessibilityText")
    var accessibilityText: String? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("activeColor")
    var activeColor: String? = null

    /**
     * Nullable, so an absent key stays null, whereas isActive is a plain Boolean that defaults to
     * false.
     */
    @SerializedName("enabled")
    var enabled: Boolean? = null

    @SerializedName("inActiveColor")
    var inActiveColor: String? = null

    @SerializedName("isActive")
    var isActive = false

}
