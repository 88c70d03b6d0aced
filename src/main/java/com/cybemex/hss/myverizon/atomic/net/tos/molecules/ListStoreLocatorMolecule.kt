/*
 * Gson-mapped data holder for a store-locator list row: three left-side labels and a right label
 * are required, while an action and a badge are optional.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BadgeAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListStoreLocatorMolecule : BaseTransferObject() {

    @SerializedName("leftHeadline")
    lateinit var leftHeadline: LabelAtom

    @SerializedName("leftSubBody")
    lateinit var leftSubBody: LabelAtom

    @SerializedName("leftBody")
    lateinit var leftBody: LabelAtom

    @SerializedName("rightLabel")
    lateinit var rightLabel: LabelAtom

    /**
     * Gson passes this field's JSON to ActionDeserializer instead of using its reflective mapping,
     * and an absent key leaves it null.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("badge")
    var badge: BadgeAtom? = null

}
