package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * ListTwoColumnSubsectionDividerMolecule
 * This molecule represents a subsection divider.
 * {
"molecule":"ListTwoColumnSubsectionDivider",
"leftLabel":{ Atom Label },
"rightLabel":{ Atom Label }
}
 * **/
open class ListTwoColumnSubsectionDividerMolecule: BaseTransferObject() {
    /**
     * Gson sets this lateinit field by reflection; a missing "leftLabel" key leaves it unset, and
     * reading it throws.
     */
    @SerializedName("leftLabel")
    lateinit var leftLabel : LabelAtom

    /**
     * Same rule as leftLabel: both labels must be present in the JSON or first access throws.
     */
    @SerializedName("rightLabel")
    lateinit var rightLabel : LabelAtom
}
