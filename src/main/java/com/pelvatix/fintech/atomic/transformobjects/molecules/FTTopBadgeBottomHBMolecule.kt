/*
 * Gson-mapped data for a block with a badge on top and a headline-body molecule below, plus an
 * optional spacing value.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BadgeAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class FTTopBadgeBottomHBMolecule : BaseTransferObject() {
    @SerializedName("topBadge")
    var topBadge: BadgeAtom? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    /**
     * Nullable, so an absent key stays distinct from an explicit 0.
     */
    @SerializedName("hardSpacing")
    var hardSpacing: Int? = null
}
