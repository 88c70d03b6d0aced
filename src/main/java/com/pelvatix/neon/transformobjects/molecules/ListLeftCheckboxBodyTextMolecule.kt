package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

/**
 * An alert row of the alerts center: the alert id, a checkbox to select it, a headline-body block
 * and a time stamp label.
 */
class ListLeftCheckboxBodyTextMolecule : BaseTransferObject() {

    @SerializedName("alertID")
    var alertID: String? = null

    @SerializedName("checkbox")
    var checkbox: CheckboxAtom? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    @SerializedName("roundImageVerticalAlignment")
    var roundImageVerticalAlignment: String? = null

    @SerializedName("padding")
    var padding: Int? = null

    @SerializedName("timestamp")
    var timestamp: LabelAtom? = null
}
