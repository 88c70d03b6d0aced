/*
 * Groups a label, a link button and a toggle parsed from JSON; all three are optional and stay
 * null when their key is missing, and toString prints them by reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * This class represents transfer object for [LabelToggleMolecule]
 */
open class LabelToggleMolecule : BaseTransferObject() {


    /**
     * The Kotlin name title differs from the JSON key label, so renaming the property does not
     * change parsing.
     */
    @SerializedName("label")
    var title: LabelAtom? = null

    @SerializedName("link")
    var link: ButtonAtom? = null

    @SerializedName("toggle")
    var toggle: ToggleAtom? = null


    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
