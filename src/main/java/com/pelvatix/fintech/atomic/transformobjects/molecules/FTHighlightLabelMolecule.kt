package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * @description Use this molecule to highlight specific letters in a text
 * @param text - the basic label atom, which will be rendered as the text
 * @param highlights - the highlighted list of strings. Make sure that the highlight strings are present inside text parameter
 * @param fontStyle - highlighted text font family
 */
class FTHighlightLabelMolecule : BaseTransferObject() {
    @SerializedName("text")
    var text: LabelAtom? = null

    /**
     * Plain strings. Nothing here checks that they occur inside text.
     */
    @SerializedName("highlights")
    var highlights: List<String>? = null

    /**
     * Only the highlighted parts use this font family.
     */
    @SerializedName("fontStyle")
    var fontStyle: String? = null
}
