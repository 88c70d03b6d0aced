package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

/**
 * Holds two navigation buttons and the label between them. Each one is parsed separately and may
 * be null.
 */
class FTDateNavigatorMolecule : BaseTransferObject() {
    /**
     * @param leftNavigationButton use for the left navigation image
     */
    @SerializedName("leftNavigationButton")
    var leftNavigationButton: ImageButtonMolecule? = null

    /**
     * @param rightNavigationButton use for the right navigation image
     */
    @SerializedName("rightNavigationButton")
    var rightNavigationButton: ImageButtonMolecule? = null

    /**
     * @param label use for the current month and year label
     */
    @SerializedName("label")
    var label: LabelAtom? = null
}
