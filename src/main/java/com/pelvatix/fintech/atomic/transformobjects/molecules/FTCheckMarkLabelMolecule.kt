package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * @param label - set the message against each check box
 * @param enableImage - image url for the enabled state
 * @param disableImage - image url for the disabled state
 */

class FTCheckMarkLabelMolecule : BaseTransferObject() {
    /**
     * The label is independent of the two image fields. Either image may be null on its own.
     */
    @SerializedName("label")
    var label: LabelAtom? = null

    /**
     * Holds a plain string rather than a parsed image object.
     */
    @SerializedName("disableImage")
    var disableImage: String? = null
    @SerializedName("enableImage")
    var enableImage: String? = null

}
