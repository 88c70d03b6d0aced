package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Row above a selectable list: the selected-count label on the left and the select-all /
 * deselect-all links on the right.
 */
class LeftRightLabelLinkMolecule : BaseTransferObject() {

    @SerializedName("selectAllLink")
    var selectAllLink: ButtonAtom? = null

    @SerializedName("deSelectAllLink")
    var deSelectAllLink: ButtonAtom? = null

    @SerializedName("selectedCountText")
    var selectedCountText: LabelAtom? = null

    @SerializedName("initialSelectedCount")
    var initialSelectedCount: Int? = null
}
