/*
 * Pairs two optional label atoms read from the JSON keys leftText and rightText; either stays null
 * when its key is absent, and toString prints both fields by reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * This class represents transfer object for [LeftRightLabelMolecule]
 */
open class LeftRightLabelMolecule : BaseTransferObject() {


    @SerializedName("leftText")
    var leftText: LabelAtom? = null

    @SerializedName("rightText")
    var rightText: LabelAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
